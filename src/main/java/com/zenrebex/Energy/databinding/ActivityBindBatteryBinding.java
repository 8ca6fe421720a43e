/*
 * Binds the activity_bind_battery layout to an object holding its ConstraintLayout root and eight
 * child views, two of them EditTexts. Callers either inflate the layout here or pass an existing
 * root to bind, and both paths end in the same fixed-order lookup. The object is built only when
 * every id resolves; otherwise a NullPointerException names the first one that did not.
 */
package com.zenrebex.Energy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrebex.Energy.R;

/**
 * ClassName:ActivityBindBatteryBinding
 * Description: 绑定电池
 */
public final class ActivityBindBatteryBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the incoming root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btCommit;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etMode;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final LinearLayout llScan;

  @NonNull
  public final TextView tvTitlebarLeft;

  @NonNull
  public final TextView tvTitlebarRight;

  @NonNull
  public final TextView tvTitlebarTitle;

  private ActivityBindBatteryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btCommit, @NonNull EditText etCode, @NonNull EditText etMode,
      @NonNull ImageView ivScan, @NonNull LinearLayout llScan, @NonNull TextView tvTitlebarLeft,
      @NonNull TextView tvTitlebarRight, @NonNull TextView tvTitlebarTitle) {
    this.rootView = rootView;
    this.btCommit = btCommit;
    this.etCode = etCode;
    this.etMode = etMode;
    this.ivScan = ivScan;
    this.llScan = llScan;
    this.tvTitlebarLeft = tvTitlebarLeft;
    this.tvTitlebarRight = tvTitlebarRight;
    this.tvTitlebarTitle = tvTitlebarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindBatteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent is used for layout parameters only. addView attaches the view afterwards if
   * attachToParent is set, and a null parent in that case throws.
   */
  @NonNull
  public static ActivityBindBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bind_battery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindBatteryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if et_code is found but et_mode is missing, id is R.id.et_mode at the break. By
    // then bt_commit and et_code have been checked, while iv_scan and the four ids after it have
    // not.
    missingId: {
      id = R.id.bt_commit;
      TextView btCommit = ViewBindings.findChildViewById(rootView, id);
      if (btCommit == null) {
        break missingId;
      }

      id = R.id.et_code;
      // The generic lookup casts its result to EditText on assignment, so a different view class
      // under this id throws ClassCastException instead of breaking out.
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_mode;
      EditText etMode = ViewBindings.findChildViewById(rootView, id);
      if (etMode == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.ll_scan;
      LinearLayout llScan = ViewBindings.findChildViewById(rootView, id);
      if (llScan == null) {
        break missingId;
      }

      id = R.id.tv_titlebar_left;
      TextView tvTitlebarLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlebarLeft == null) {
        break missingId;
      }

      id = R.id.tv_titlebar_right;
      TextView tvTitlebarRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlebarRight == null) {
        break missingId;
      }

      id = R.id.tv_titlebar_title;
      TextView tvTitlebarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlebarTitle == null) {
        break missingId;
      }

      // Reached after all eight lookups; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new ActivityBindBatteryBinding((ConstraintLayout) rootView, btCommit, etCode, etMode,
          ivScan, llScan, tvTitlebarLeft, tvTitlebarRight, tvTitlebarTitle);
    }
    // Turns the id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
