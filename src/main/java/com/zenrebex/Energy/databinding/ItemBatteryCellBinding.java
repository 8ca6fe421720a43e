/*
 * Wraps a ConstraintLayout-rooted layout and its two TextViews, tvCellNumber and tvCellVoltage, in
 * a holder that only bind builds; both inflate overloads call bind.
 */
package com.zenrebex.Energy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrebex.Energy.R;

public final class ItemBatteryCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCellNumber;

  @NonNull
  public final TextView tvCellVoltage;

  private ItemBatteryCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCellNumber, @NonNull TextView tvCellVoltage) {
    this.rootView = rootView;
    this.tvCellNumber = tvCellNumber;
    this.tvCellVoltage = tvCellVoltage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBatteryCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBatteryCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the layout root comes back rather than parent. parent only
    // supplies LayoutParams here, and the root is added to it afterwards when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_battery_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBatteryCellBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: if tv_cell_number is found but tv_cell_voltage is not, id still holds
    // tv_cell_voltage's ID at the break, and the exception message names that view.
    missingId: {
      id = R.id.tv_cell_number;
      TextView tvCellNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCellNumber == null) {
        break missingId;
      }

      id = R.id.tv_cell_voltage;
      TextView tvCellVoltage = ViewBindings.findChildViewById(rootView, id);
      if (tvCellVoltage == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ItemBatteryCellBinding((ConstraintLayout) rootView, tvCellNumber, tvCellVoltage);
    }
    // The name is looked up only on this failure path; a successful bind never reaches it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
