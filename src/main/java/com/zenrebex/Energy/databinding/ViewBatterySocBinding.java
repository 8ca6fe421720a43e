/*
 * Binds the view_battery_soc layout, whose root is a FrameLayout, to one holder of typed view
 * references that never change after construction. Both inflate overloads build the view tree and
 * pass its root to bind. bind looks up eight descendants by id in a fixed order and constructs the
 * holder only when all of them are present. Otherwise it throws a NullPointerException carrying
 * the resource name of the first id whose lookup returned null.
 */
package com.zenrebex.Energy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrebex.Energy.R;

public final class ViewBatterySocBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public field is non-null because the constructor is reached only after all eight lookups
   * in bind succeed.
   */
  @NonNull
  public final FrameLayout flAnimation;

  @NonNull
  public final TextView tvBatterySocTips;

  @NonNull
  public final TextView tvBatteryUpdateTime;

  @NonNull
  public final TextView tvElectricCurrent;

  @NonNull
  public final TextView tvElectricQuantity;

  @NonNull
  public final TextView tvVoltage;

  @NonNull
  public final View viewGreenTop;

  @NonNull
  public final View viewProcess;

  private ViewBatterySocBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flAnimation,
      @NonNull TextView tvBatterySocTips, @NonNull TextView tvBatteryUpdateTime,
      @NonNull TextView tvElectricCurrent, @NonNull TextView tvElectricQuantity,
      @NonNull TextView tvVoltage, @NonNull View viewGreenTop, @NonNull View viewProcess) {
    this.rootView = rootView;
    this.flAnimation = flAnimation;
    this.tvBatterySocTips = tvBatterySocTips;
    this.tvBatteryUpdateTime = tvBatteryUpdateTime;
    this.tvElectricCurrent = tvElectricCurrent;
    this.tvElectricQuantity = tvElectricQuantity;
    this.tvVoltage = tvVoltage;
    this.viewGreenTop = viewGreenTop;
    this.viewProcess = viewProcess;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBatterySocBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBatterySocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root instead of the parent, which
    // bind needs; the parent, if any, still shapes the root's layout params.
    View root = inflater.inflate(R.layout.view_battery_soc, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBatterySocBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.fl_animation;
      // Lookups stop at the first null, so only the first absent id in this order is reported even
      // if several are missing.
      FrameLayout flAnimation = ViewBindings.findChildViewById(rootView, id);
      if (flAnimation == null) {
        break missingId;
      }

      id = R.id.tv_battery_soc_tips;
      TextView tvBatterySocTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBatterySocTips == null) {
        break missingId;
      }

      id = R.id.tv_battery_updateTime;
      TextView tvBatteryUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryUpdateTime == null) {
        break missingId;
      }

      id = R.id.tv_electric_current;
      TextView tvElectricCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvElectricCurrent == null) {
        break missingId;
      }

      id = R.id.tv_electric_quantity;
      TextView tvElectricQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvElectricQuantity == null) {
        break missingId;
      }

      id = R.id.tv_voltage;
      TextView tvVoltage = ViewBindings.findChildViewById(rootView, id);
      if (tvVoltage == null) {
        break missingId;
      }

      id = R.id.view_green_top;
      View viewGreenTop = ViewBindings.findChildViewById(rootView, id);
      if (viewGreenTop == null) {
        break missingId;
      }

      id = R.id.view_process;
      View viewProcess = ViewBindings.findChildViewById(rootView, id);
      if (viewProcess == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root class throws
      // ClassCastException here.
      return new ViewBatterySocBinding((FrameLayout) rootView, flAnimation, tvBatterySocTips,
          tvBatteryUpdateTime, tvElectricCurrent, tvElectricQuantity, tvVoltage, viewGreenTop,
          viewProcess);
    }
    // Reached only by a break, with id still holding the failed lookup; if tv_voltage were absent,
    // the message would end with its resource name in package:id/tv_voltage form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
