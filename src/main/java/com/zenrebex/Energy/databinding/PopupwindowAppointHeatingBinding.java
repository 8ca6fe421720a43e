/*
 * Binds the popupwindow_appoint_heating layout, whose FrameLayout root holds a FrameLayout, a
 * LinearLayout and four TextViews, all exposed as public final fields. inflate builds the view
 * tree and hands it to bind. bind looks up each child by id in turn and creates the binding only
 * when all six are present; otherwise it throws before any binding is made. getRoot returns the
 * root FrameLayout so the caller can place the whole tree.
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

public final class PopupwindowAppointHeatingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flRunset;

  @NonNull
  public final LinearLayout llSelectTime;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvRunsetLoop;

  @NonNull
  public final TextView tvRunsetOnce;

  @NonNull
  public final TextView tvSelectTime;

  private PopupwindowAppointHeatingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flRunset, @NonNull LinearLayout llSelectTime, @NonNull TextView tvCommit,
      @NonNull TextView tvRunsetLoop, @NonNull TextView tvRunsetOnce,
      @NonNull TextView tvSelectTime) {
    this.rootView = rootView;
    this.flRunset = flRunset;
    this.llSelectTime = llSelectTime;
    this.tvCommit = tvCommit;
    this.tvRunsetLoop = tvRunsetLoop;
    this.tvRunsetOnce = tvRunsetOnce;
    this.tvSelectTime = tvSelectTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowAppointHeatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowAppointHeatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. The tree is not attached at this step, whatever
    // attachToParent says.
    View root = inflater.inflate(R.layout.popupwindow_appoint_heating, parent, false);
    // When attachToParent is true the view is added with addView after inflation, so parent must
    // be non-null in that case or this line throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowAppointHeatingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block serves as the single exit for failures. Lookups run in the order
    // fl_runset, ll_select_time, tv_commit, tv_runset_loop, tv_runset_once, tv_select_time, and
    // the first null breaks out with id still set to that view's id. Later views are never
    // searched.
    missingId: {
      id = R.id.fl_runset;
      FrameLayout flRunset = ViewBindings.findChildViewById(rootView, id);
      if (flRunset == null) {
        break missingId;
      }

      id = R.id.ll_select_time;
      LinearLayout llSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (llSelectTime == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      TextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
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

      // The root is cast to FrameLayout, so a root of any other type fails here with
      // ClassCastException, even after all six lookups have passed.
      return new PopupwindowAppointHeatingBinding((FrameLayout) rootView, flRunset, llSelectTime,
          tvCommit, tvRunsetLoop, tvRunsetOnce, tvSelectTime);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception message
    // shows which view is absent instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
