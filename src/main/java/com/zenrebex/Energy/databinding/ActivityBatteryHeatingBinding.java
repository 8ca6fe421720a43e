/*
 * Binds the activity_battery_heating layout to an object holding its LinearLayout root and eleven
 * child views, two of them the custom types BatteryHeatingTempratureView and CustomSwitchView.
 * Control runs from inflate to bind, which checks the ids one after another in a fixed order and
 * builds the object only when none is missing. A missing view ends the lookup at once and becomes
 * a NullPointerException carrying that view's resource name. After construction the object only
 * hands out its final references and keeps no other state.
 */
package com.zenrebex.Energy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrebex.Energy.R;
import com.zenrebex.Energy.battery.view.BatteryHeatingTempratureView;
import com.zenrebex.Energy.custom.view.CustomSwitchView;

/**
 * 电池加热界面
 */
public final class ActivityBatteryHeatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btCancelHeating;

  @NonNull
  public final TextView btHeating;

  @NonNull
  public final CustomSwitchView customSwitchView;

  @NonNull
  public final FrameLayout flRunset;

  @NonNull
  public final LinearLayout llHeatingHistory;

  @NonNull
  public final LinearLayout llSelectTime;

  @NonNull
  public final BatteryHeatingTempratureView temperatureView;

  @NonNull
  public final TextView tvRunsetLoop;

  @NonNull
  public final TextView tvRunsetOnce;

  @NonNull
  public final TextView tvSelectTime;

  @NonNull
  public final TextView tvTempTips;

  private ActivityBatteryHeatingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btCancelHeating, @NonNull TextView btHeating,
      @NonNull CustomSwitchView customSwitchView, @NonNull FrameLayout flRunset,
      @NonNull LinearLayout llHeatingHistory, @NonNull LinearLayout llSelectTime,
      @NonNull BatteryHeatingTempratureView temperatureView, @NonNull TextView tvRunsetLoop,
      @NonNull TextView tvRunsetOnce, @NonNull TextView tvSelectTime,
      @NonNull TextView tvTempTips) {
    this.rootView = rootView;
    this.btCancelHeating = btCancelHeating;
    this.btHeating = btHeating;
    this.customSwitchView = customSwitchView;
    this.flRunset = flRunset;
    this.llHeatingHistory = llHeatingHistory;
    this.llSelectTime = llSelectTime;
    this.temperatureView = temperatureView;
    this.tvRunsetLoop = tvRunsetLoop;
    this.tvRunsetOnce = tvRunsetOnce;
    this.tvSelectTime = tvSelectTime;
    this.tvTempTips = tvTempTips;
  }

  /**
   * Narrows the ViewBinding return type from View to LinearLayout, so callers get the layout type
   * without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout parameters from a parent and is returned
   * unattached.
   */
  @NonNull
  public static ActivityBatteryHeatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBatteryHeatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, the view is added by addView
    // instead, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_battery_heating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBatteryHeatingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order the fields are declared. Example: with bt_cancel_heating and
    // bt_heating present but customSwitchView absent, the break leaves id at R.id.customSwitchView
    // and the eight later ids are skipped.
    missingId: {
      id = R.id.bt_cancel_heating;
      TextView btCancelHeating = ViewBindings.findChildViewById(rootView, id);
      if (btCancelHeating == null) {
        break missingId;
      }

      id = R.id.bt_heating;
      TextView btHeating = ViewBindings.findChildViewById(rootView, id);
      if (btHeating == null) {
        break missingId;
      }

      id = R.id.customSwitchView;
      CustomSwitchView customSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (customSwitchView == null) {
        break missingId;
      }

      id = R.id.fl_runset;
      FrameLayout flRunset = ViewBindings.findChildViewById(rootView, id);
      if (flRunset == null) {
        break missingId;
      }

      id = R.id.ll_heating_history;
      LinearLayout llHeatingHistory = ViewBindings.findChildViewById(rootView, id);
      if (llHeatingHistory == null) {
        break missingId;
      }

      id = R.id.ll_select_time;
      LinearLayout llSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (llSelectTime == null) {
        break missingId;
      }

      id = R.id.temperatureView;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view of another class under this id throws ClassCastException here instead of breaking
      // out.
      BatteryHeatingTempratureView temperatureView = ViewBindings.findChildViewById(rootView, id);
      if (temperatureView == null) {
        break missingId;
      }

      id = R.id.tv_runset_loop;
      TextView tvRunsetLoop = ViewBindings.findChildViewById(rootView, id);
      if (tvRunsetLoop == null) {
        break missingId;
      }

      id = R.id.tv_runset_once;
      TextView tvRunsetOnce = ViewBindings.findChildViewById(rootView, id);
      if (tvRunsetOnce == null) {
        break missingId;
      }

      id = R.id.tv_select_time;
      TextView tvSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTime == null) {
        break missingId;
      }

      id = R.id.tv_temp_tips;
      TextView tvTempTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTempTips == null) {
        break missingId;
      }

      // The root cast happens only after all eleven views are found; a root that is not a
      // LinearLayout throws ClassCastException.
      return new ActivityBatteryHeatingBinding((LinearLayout) rootView, btCancelHeating, btHeating,
          customSwitchView, flRunset, llHeatingHistory, llSelectTime, temperatureView, tvRunsetLoop,
          tvRunsetOnce, tvSelectTime, tvTempTips);
    }
    // Any break lands here with id set to the view that was not found, and that view's resource
    // name becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
