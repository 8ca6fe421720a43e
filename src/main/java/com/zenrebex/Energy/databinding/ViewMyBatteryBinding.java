/*
 * Holds typed references to the fifteen child views of the view_my_battery layout under a
 * FrameLayout root, so callers reach each one without their own lookups. Either inflate overload
 * builds the layout and hands its root to bind. bind can also be called directly on a view already
 * inflated from the same layout. bind resolves every required id in a fixed order and then either
 * builds the binding or throws. All lookups happen once, when the binding is built, and the final
 * fields never change afterwards.
 */
package com.zenrebex.Energy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.TextureMapView;
import com.zenrebex.Energy.R;
import com.zenrebex.Energy.battery.view.BatterySocView;
import com.zenrebex.Energy.custom.view.BatteryStateView;
import com.zenrebex.Energy.custom.view.CustomSwitchView;
import com.zenrebex.Energy.custom.view.ForcedTextView;
import com.zenrebex.Energy.custom.view.ScrollUnLockView;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Instances come only from bind because the constructor is private, and each binding stays tied to
 * the single view tree it was built from.
 */
public final class ViewMyBatteryBinding implements ViewBinding {
  /**
   * The layout's outermost view, returned by getRoot; bind casts the given view to FrameLayout, so
   * a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BatterySocView batterySocView;

  @NonNull
  public final BatteryStateView batteryStateView;

  @NonNull
  public final CustomSwitchView ivFenceSwitch;

  @NonNull
  public final ImageView ivMapFullScreen;

  @NonNull
  public final LinearLayout llRuntext;

  @NonNull
  public final LinearLayout llSelectBattery;

  @NonNull
  public final TextureMapView mapview;

  @NonNull
  public final ClassicsHeader refreshHeader;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final TextView tvBatteryName;

  @NonNull
  public final TextView tvFenceSet;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final ForcedTextView tvRuntext;

  @NonNull
  public final ScrollUnLockView unLockView;

  /**
   * Stores the references as given and checks nothing itself, relying on bind to have rejected a
   * null for each one.
   */
  private ViewMyBatteryBinding(@NonNull FrameLayout rootView,
      @NonNull BatterySocView batterySocView, @NonNull BatteryStateView batteryStateView,
      @NonNull CustomSwitchView ivFenceSwitch, @NonNull ImageView ivMapFullScreen,
      @NonNull LinearLayout llRuntext, @NonNull LinearLayout llSelectBattery,
      @NonNull TextureMapView mapview, @NonNull ClassicsHeader refreshHeader,
      @NonNull NestedScrollView scrollView, @NonNull SmartRefreshLayout smartRefresh,
      @NonNull TextView tvBatteryName, @NonNull TextView tvFenceSet, @NonNull TextView tvLocation,
      @NonNull ForcedTextView tvRuntext, @NonNull ScrollUnLockView unLockView) {
    this.rootView = rootView;
    this.batterySocView = batterySocView;
    this.batteryStateView = batteryStateView;
    this.ivFenceSwitch = ivFenceSwitch;
    this.ivMapFullScreen = ivMapFullScreen;
    this.llRuntext = llRuntext;
    this.llSelectBattery = llSelectBattery;
    this.mapview = mapview;
    this.refreshHeader = refreshHeader;
    this.scrollView = scrollView;
    this.smartRefresh = smartRefresh;
    this.tvBatteryName = tvBatteryName;
    this.tvFenceSet = tvFenceSet;
    this.tvLocation = tvLocation;
    this.tvRuntext = tvRuntext;
    this.unLockView = unLockView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to resolve the root's layout parameters against,
   * so those from the XML root are not applied.
   */
  @NonNull
  public static ViewMyBatteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters suited to the parent
    // while leaving attachment to the next step; if attachToParent is true, parent must not be
    // null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_my_battery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each id among the descendants of rootView, in the order written below, and stops at
   * the first one that is not found.
   */
  @NonNull
  public static ViewMyBatteryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this block with id still holding the id that was not
    // found, and only when all fifteen lookups succeed does control reach the return inside.
    missingId: {
      id = R.id.batterySocView;
      BatterySocView batterySocView = ViewBindings.findChildViewById(rootView, id);
      if (batterySocView == null) {
        break missingId;
      }

      id = R.id.batteryStateView;
      BatteryStateView batteryStateView = ViewBindings.findChildViewById(rootView, id);
      if (batteryStateView == null) {
        break missingId;
      }

      id = R.id.iv_fence_switch;
      CustomSwitchView ivFenceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivFenceSwitch == null) {
        break missingId;
      }

      id = R.id.iv_map_full_screen;
      ImageView ivMapFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivMapFullScreen == null) {
        break missingId;
      }

      id = R.id.ll_runtext;
      LinearLayout llRuntext = ViewBindings.findChildViewById(rootView, id);
      if (llRuntext == null) {
        break missingId;
      }

      id = R.id.ll_select_battery;
      LinearLayout llSelectBattery = ViewBindings.findChildViewById(rootView, id);
      if (llSelectBattery == null) {
        break missingId;
      }

      id = R.id.mapview;
      TextureMapView mapview = ViewBindings.findChildViewById(rootView, id);
      if (mapview == null) {
        break missingId;
      }

      id = R.id.refreshHeader;
      ClassicsHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.smartRefresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.tv_battery_name;
      TextView tvBatteryName = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryName == null) {
        break missingId;
      }

      id = R.id.tv_fence_set;
      TextView tvFenceSet = ViewBindings.findChildViewById(rootView, id);
      if (tvFenceSet == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_runtext;
      ForcedTextView tvRuntext = ViewBindings.findChildViewById(rootView, id);
      if (tvRuntext == null) {
        break missingId;
      }

      id = R.id.unLockView;
      ScrollUnLockView unLockView = ViewBindings.findChildViewById(rootView, id);
      if (unLockView == null) {
        break missingId;
      }

      // The root is cast only after every child has been found, so a missing child is reported
      // before a root of the wrong type.
      return new ViewMyBatteryBinding((FrameLayout) rootView, batterySocView, batteryStateView,
          ivFenceSwitch, ivMapFullScreen, llRuntext, llSelectBattery, mapview, refreshHeader,
          scrollView, smartRefresh, tvBatteryName, tvFenceSet, tvLocation, tvRuntext, unLockView);
    }
    // Example: if tv_location is absent, id equals R.id.tv_location at the break, the message
    // names that resource in package:id/tv_location form, and the two views after it are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
