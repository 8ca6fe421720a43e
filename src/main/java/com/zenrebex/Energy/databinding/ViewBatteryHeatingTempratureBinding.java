/*
 * Binds the view_battery_heating_temprature layout, a FrameLayout root containing an ImageView and
 * a TextView. inflate creates the tree and passes it to bind. bind requires both children by id
 * and throws a NullPointerException naming the first one missing. Once built, the binding exposes
 * the two children as final fields and getRoot returns the FrameLayout.
 */
package com.zenrebex.Energy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrebex.Energy.R;

public final class ViewBatteryHeatingTempratureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivTemp;

  @NonNull
  public final TextView tvTemperature;

  private ViewBatteryHeatingTempratureBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivTemp, @NonNull TextView tvTemperature) {
    this.rootView = rootView;
    this.ivTemp = ivTemp;
    this.tvTemperature = tvTemperature;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBatteryHeatingTempratureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBatteryHeatingTempratureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is held back from the inflater, so parent affects only layout params here.
    // Attaching happens separately just below.
    View root = inflater.inflate(R.layout.view_battery_heating_temprature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBatteryHeatingTempratureBinding bind(@NonNull View rootView) {
    int id;
    // iv_temp is looked up before tv_temperature. If iv_temp is absent the block exits at once
    // with id at R.id.iv_temp, and tv_temperature is not checked.
    missingId: {
      id = R.id.iv_temp;
      ImageView ivTemp = ViewBindings.findChildViewById(rootView, id);
      if (ivTemp == null) {
        break missingId;
      }

      id = R.id.tv_temperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      return new ViewBatteryHeatingTempratureBinding((FrameLayout) rootView, ivTemp, tvTemperature);
    }
    // getResourceName converts the id left by the failed lookup into its full resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
