/*
 * Binds the activity_battery_info layout to an object holding its FrameLayout root and thirteen
 * child views, twelve of them TextViews. inflate loads the layout, optionally adds it to a parent,
 * and hands the root to bind. bind looks the ids up one by one and constructs the object only when
 * all thirteen are present. The first absent id stops the lookup and is reported in a
 * NullPointerException. The root is the only private field and is read through getRoot; the other
 * references are public and final.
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

/**
 * ClassName:ActivityBatteryInfoBinding
 * Description: 电池信息界面
 */
public final class ActivityBatteryInfoBinding implements ViewBinding {
  /**
   * Unlike the child views, this is the layout's top-level view, which bind receives rather than
   * looks up.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btCommit;

  @NonNull
  public final LinearLayout llEndTime;

  @NonNull
  public final TextView tvBatteryMode;

  @NonNull
  public final TextView tvBatteryNumber;

  @NonNull
  public final TextView tvCarMode;

  @NonNull
  public final TextView tvIccid;

  @NonNull
  public final TextView tvMsisdn;

  @NonNull
  public final TextView tvTboxMode;

  @NonNull
  public final TextView tvTboxNumber;

  @NonNull
  public final TextView tvTitlebarLeft;

  @NonNull
  public final TextView tvTitlebarRight;

  @NonNull
  public final TextView tvTitlebarTitle;

  @NonNull
  public final TextView tvWarrantyExpirationTime;

  /**
   * Private, so bind is the one way to get an instance, and every argument it receives has already
   * been checked for null.
   */
  private ActivityBatteryInfoBinding(@NonNull FrameLayout rootView, @NonNull TextView btCommit,
      @NonNull LinearLayout llEndTime, @NonNull TextView tvBatteryMode,
      @NonNull TextView tvBatteryNumber, @NonNull TextView tvCarMode, @NonNull TextView tvIccid,
      @NonNull TextView tvMsisdn, @NonNull TextView tvTboxMode, @NonNull TextView tvTboxNumber,
      @NonNull TextView tvTitlebarLeft, @NonNull TextView tvTitlebarRight,
      @NonNull TextView tvTitlebarTitle, @NonNull TextView tvWarrantyExpirationTime) {
    this.rootView = rootView;
    this.btCommit = btCommit;
    this.llEndTime = llEndTime;
    this.tvBatteryMode = tvBatteryMode;
    this.tvBatteryNumber = tvBatteryNumber;
    this.tvCarMode = tvCarMode;
    this.tvIccid = tvIccid;
    this.tvMsisdn = tvMsisdn;
    this.tvTboxMode = tvTboxMode;
    this.tvTboxNumber = tvTboxNumber;
    this.tvTitlebarLeft = tvTitlebarLeft;
    this.tvTitlebarRight = tvTitlebarRight;
    this.tvTitlebarTitle = tvTitlebarTitle;
    this.tvWarrantyExpirationTime = tvWarrantyExpirationTime;
  }

  /**
   * Returns FrameLayout rather than View, matching the cast bind applies to the root.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with no parent and no attaching, so the root keeps
   * no parent-derived layout parameters.
   */
  @NonNull
  public static ActivityBatteryInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBatteryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding afterwards means root is always the inflated
    // layout itself, which is the view bind expects. If attachToParent is true, a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.activity_battery_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBatteryInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: a layout that lacks tv_iccid but holds the five views checked before it breaks here
    // with id equal to R.id.tv_iccid. The message names tv_iccid, and the seven later ids are not
    // checked.
    missingId: {
      id = R.id.bt_commit;
      TextView btCommit = ViewBindings.findChildViewById(rootView, id);
      if (btCommit == null) {
        break missingId;
      }

      id = R.id.ll_end_time;
      // This is the only child that is not a TextView. A view of another class under this id fails
      // the generic cast with ClassCastException rather than breaking out.
      LinearLayout llEndTime = ViewBindings.findChildViewById(rootView, id);
      if (llEndTime == null) {
        break missingId;
      }

      id = R.id.tv_battery_mode;
      TextView tvBatteryMode = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryMode == null) {
        break missingId;
      }

      id = R.id.tv_battery_number;
      TextView tvBatteryNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryNumber == null) {
        break missingId;
      }

      id = R.id.tv_car_mode;
      TextView tvCarMode = ViewBindings.findChildViewById(rootView, id);
      if (tvCarMode == null) {
        break missingId;
      }

      id = R.id.tv_iccid;
      TextView tvIccid = ViewBindings.findChildViewById(rootView, id);
      if (tvIccid == null) {
        break missingId;
      }

      id = R.id.tv_msisdn;
      TextView tvMsisdn = ViewBindings.findChildViewById(rootView, id);
      if (tvMsisdn == null) {
        break missingId;
      }

      id = R.id.tv_tbox_mode;
      TextView tvTboxMode = ViewBindings.findChildViewById(rootView, id);
      if (tvTboxMode == null) {
        break missingId;
      }

      id = R.id.tv_tbox_number;
      TextView tvTboxNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTboxNumber == null) {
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

      id = R.id.tv_warranty_expiration_time;
      TextView tvWarrantyExpirationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWarrantyExpirationTime == null) {
        break missingId;
      }

      // Reached after all thirteen lookups; the cast throws ClassCastException if bind was given a
      // root that is not a FrameLayout.
      return new ActivityBatteryInfoBinding((FrameLayout) rootView, btCommit, llEndTime,
          tvBatteryMode, tvBatteryNumber, tvCarMode, tvIccid, tvMsisdn, tvTboxMode, tvTboxNumber,
          tvTitlebarLeft, tvTitlebarRight, tvTitlebarTitle, tvWarrantyExpirationTime);
    }
    // id still holds the value set just before the failed lookup, so the resource name matches the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
