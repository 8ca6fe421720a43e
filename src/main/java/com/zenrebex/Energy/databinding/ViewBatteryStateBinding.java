/*
 * Binds the view_battery_state layout, rooted in a CardView, to a holder of twenty typed
 * references to views nested inside it. These mix framework widgets with AndroidX ConstraintLayout
 * and RecyclerView. The inflate overloads create the tree and delegate to bind, which resolves
 * every id in a fixed order and calls the private constructor only when none is missing. The first
 * failed lookup ends binding with a NullPointerException naming that id's resource, so a caller
 * either gets a fully populated holder or none.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrebex.Energy.R;

public final class ViewBatteryStateBinding implements ViewBinding {
  /**
   * The same object bind receives, narrowed to CardView; getRoot hands it back unchanged.
   */
  @NonNull
  private final CardView rootView;

  /**
   * None of the public fields can be null: bind only calls the constructor after all twenty
   * lookups return a view.
   */
  @NonNull
  public final LinearLayout btBatteryStart;

  @NonNull
  public final LinearLayout btHeating;

  /**
   * Each lookup's generic result is cast to the declared type on assignment, so if the layout
   * gives this id another class, bind fails with ClassCastException rather than the missing-view
   * error.
   */
  @NonNull
  public final ConstraintLayout clStateTemp;

  @NonNull
  public final FrameLayout flStateCell;

  @NonNull
  public final FrameLayout flStateTemp;

  @NonNull
  public final ImageView ivBatteryStart;

  @NonNull
  public final ImageView ivHeating;

  @NonNull
  public final LinearLayout llStateCell;

  @NonNull
  public final LinearLayout llStateTop;

  @NonNull
  public final LinearLayout llTempBg;

  @NonNull
  public final RecyclerView rvStateCell;

  @NonNull
  public final TextView tvBatteryStart;

  @NonNull
  public final TextView tvHeating;

  @NonNull
  public final TextView tvStateCellNor;

  @NonNull
  public final TextView tvStateCellSel;

  @NonNull
  public final TextView tvStateTemp;

  @NonNull
  public final TextView tvStateTempNor;

  @NonNull
  public final TextView tvStateTempSel;

  @NonNull
  public final TextView tvStateTempTips;

  @NonNull
  public final TextView tvStateTempUnit;

  /**
   * Private: instances come only from bind, which passes the arguments in its own lookup order.
   */
  private ViewBatteryStateBinding(@NonNull CardView rootView,
      @NonNull LinearLayout btBatteryStart, @NonNull LinearLayout btHeating,
      @NonNull ConstraintLayout clStateTemp, @NonNull FrameLayout flStateCell,
      @NonNull FrameLayout flStateTemp, @NonNull ImageView ivBatteryStart,
      @NonNull ImageView ivHeating, @NonNull LinearLayout llStateCell,
      @NonNull LinearLayout llStateTop, @NonNull LinearLayout llTempBg,
      @NonNull RecyclerView rvStateCell, @NonNull TextView tvBatteryStart,
      @NonNull TextView tvHeating, @NonNull TextView tvStateCellNor,
      @NonNull TextView tvStateCellSel, @NonNull TextView tvStateTemp,
      @NonNull TextView tvStateTempNor, @NonNull TextView tvStateTempSel,
      @NonNull TextView tvStateTempTips, @NonNull TextView tvStateTempUnit) {
    this.rootView = rootView;
    this.btBatteryStart = btBatteryStart;
    this.btHeating = btHeating;
    this.clStateTemp = clStateTemp;
    this.flStateCell = flStateCell;
    this.flStateTemp = flStateTemp;
    this.ivBatteryStart = ivBatteryStart;
    this.ivHeating = ivHeating;
    this.llStateCell = llStateCell;
    this.llStateTop = llStateTop;
    this.llTempBg = llTempBg;
    this.rvStateCell = rvStateCell;
    this.tvBatteryStart = tvBatteryStart;
    this.tvHeating = tvHeating;
    this.tvStateCellNor = tvStateCellNor;
    this.tvStateCellSel = tvStateCellSel;
    this.tvStateTemp = tvStateTemp;
    this.tvStateTempNor = tvStateTempNor;
    this.tvStateTempSel = tvStateTempSel;
    this.tvStateTempTips = tvStateTempTips;
    this.tvStateTempUnit = tvStateTempUnit;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBatteryStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone: no parent is used for layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBatteryStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the card itself rather than the parent; attaching happens
    // separately below so bind still receives the layout root.
    View root = inflater.inflate(R.layout.view_battery_state, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBatteryStateBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // findChildViewById searches the subtree under each child of the root, so views at any depth
      // are found but the root's own id is never matched.
      id = R.id.bt_battery_start;
      LinearLayout btBatteryStart = ViewBindings.findChildViewById(rootView, id);
      if (btBatteryStart == null) {
        break missingId;
      }

      id = R.id.bt_heating;
      LinearLayout btHeating = ViewBindings.findChildViewById(rootView, id);
      if (btHeating == null) {
        break missingId;
      }

      id = R.id.cl_state_temp;
      ConstraintLayout clStateTemp = ViewBindings.findChildViewById(rootView, id);
      if (clStateTemp == null) {
        break missingId;
      }

      id = R.id.fl_state_cell;
      FrameLayout flStateCell = ViewBindings.findChildViewById(rootView, id);
      if (flStateCell == null) {
        break missingId;
      }

      id = R.id.fl_state_temp;
      FrameLayout flStateTemp = ViewBindings.findChildViewById(rootView, id);
      if (flStateTemp == null) {
        break missingId;
      }

      id = R.id.iv_battery_start;
      ImageView ivBatteryStart = ViewBindings.findChildViewById(rootView, id);
      if (ivBatteryStart == null) {
        break missingId;
      }

      id = R.id.iv_heating;
      ImageView ivHeating = ViewBindings.findChildViewById(rootView, id);
      if (ivHeating == null) {
        break missingId;
      }

      id = R.id.ll_state_cell;
      LinearLayout llStateCell = ViewBindings.findChildViewById(rootView, id);
      if (llStateCell == null) {
        break missingId;
      }

      id = R.id.ll_state_top;
      LinearLayout llStateTop = ViewBindings.findChildViewById(rootView, id);
      if (llStateTop == null) {
        break missingId;
      }

      id = R.id.ll_temp_bg;
      LinearLayout llTempBg = ViewBindings.findChildViewById(rootView, id);
      if (llTempBg == null) {
        break missingId;
      }

      // The RecyclerView is looked up like any other view; bind sets no adapter or layout manager
      // on it, so it shows nothing until a caller configures it.
      id = R.id.rv_state_cell;
      RecyclerView rvStateCell = ViewBindings.findChildViewById(rootView, id);
      if (rvStateCell == null) {
        break missingId;
      }

      id = R.id.tv_battery_start;
      TextView tvBatteryStart = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryStart == null) {
        break missingId;
      }

      id = R.id.tv_heating;
      TextView tvHeating = ViewBindings.findChildViewById(rootView, id);
      if (tvHeating == null) {
        break missingId;
      }

      // Lookups proceed in this fixed order and halt at the first null, so with both
      // tv_state_cell_nor and tv_state_temp absent only the former is reported.
      id = R.id.tv_state_cell_nor;
      TextView tvStateCellNor = ViewBindings.findChildViewById(rootView, id);
      if (tvStateCellNor == null) {
        break missingId;
      }

      id = R.id.tv_state_cell_sel;
      TextView tvStateCellSel = ViewBindings.findChildViewById(rootView, id);
      if (tvStateCellSel == null) {
        break missingId;
      }

      id = R.id.tv_state_temp;
      TextView tvStateTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvStateTemp == null) {
        break missingId;
      }

      id = R.id.tv_state_temp_nor;
      TextView tvStateTempNor = ViewBindings.findChildViewById(rootView, id);
      if (tvStateTempNor == null) {
        break missingId;
      }

      id = R.id.tv_state_temp_sel;
      TextView tvStateTempSel = ViewBindings.findChildViewById(rootView, id);
      if (tvStateTempSel == null) {
        break missingId;
      }

      id = R.id.tv_state_temp_tips;
      TextView tvStateTempTips = ViewBindings.findChildViewById(rootView, id);
      if (tvStateTempTips == null) {
        break missingId;
      }

      id = R.id.tv_state_temp_unit;
      TextView tvStateTempUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvStateTempUnit == null) {
        break missingId;
      }

      // Reached only when all twenty views resolved; the cast requires the inflated root to be a
      // CardView or a subclass, else ClassCastException.
      return new ViewBatteryStateBinding((CardView) rootView, btBatteryStart, btHeating,
          clStateTemp, flStateCell, flStateTemp, ivBatteryStart, ivHeating, llStateCell, llStateTop,
          llTempBg, rvStateCell, tvBatteryStart, tvHeating, tvStateCellNor, tvStateCellSel,
          tvStateTemp, tvStateTempNor, tvStateTempSel, tvStateTempTips, tvStateTempUnit);
    }
    // Only a break reaches here, with id still set to the failed lookup; getResourceName turns it
    // into package:type/entry form, for example ending in id/tv_state_temp_unit if that last view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
