/*
 * Holds typed references to the twelve child views of the activity_geofence_set layout, under a
 * ConstraintLayout root. Creation goes from inflate to bind. bind searches the inflated tree for
 * each ID in turn and builds the holder only if all twelve are present; otherwise it throws a
 * NullPointerException naming the first one absent. The layout mixes platform widgets with
 * CustomSwitchView and RadiusCardView, and each view found must match its field's type for the
 * assignment after each lookup to succeed.
 */
package com.zenrebex.Energy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrebex.Energy.R;
import com.zenrebex.Energy.custom.view.CustomSwitchView;
import com.zenrebex.Energy.custom.view.RadiusCardView;

public final class ActivityGeofenceSetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btCommit;

  @NonNull
  public final RadiusCardView cardView;

  @NonNull
  public final EditText etRadius;

  @NonNull
  public final LinearLayout llSelectCenter;

  @NonNull
  public final LinearLayout llSelectTime;

  @NonNull
  public final CustomSwitchView switchAllday;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvSelectCenter;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTitlebarLeft;

  @NonNull
  public final TextView tvTitlebarRight;

  @NonNull
  public final TextView tvTitlebarTitle;

  /**
   * Private; only bind calls it, after finding all twelve children, so the arguments are never
   * null.
   */
  private ActivityGeofenceSetBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btCommit,
      @NonNull RadiusCardView cardView, @NonNull EditText etRadius,
      @NonNull LinearLayout llSelectCenter, @NonNull LinearLayout llSelectTime,
      @NonNull CustomSwitchView switchAllday, @NonNull TextView tvEndTime,
      @NonNull TextView tvSelectCenter, @NonNull TextView tvStartTime,
      @NonNull TextView tvTitlebarLeft, @NonNull TextView tvTitlebarRight,
      @NonNull TextView tvTitlebarTitle) {
    this.rootView = rootView;
    this.btCommit = btCommit;
    this.cardView = cardView;
    this.etRadius = etRadius;
    this.llSelectCenter = llSelectCenter;
    this.llSelectTime = llSelectTime;
    this.switchAllday = switchAllday;
    this.tvEndTime = tvEndTime;
    this.tvSelectCenter = tvSelectCenter;
    this.tvStartTime = tvStartTime;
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
  public static ActivityGeofenceSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root's layout attributes are not turned into layout
    // params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGeofenceSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflation from attaching; the parent is used only to build layout params
    // for the root.
    View root = inflater.inflate(R.layout.activity_geofence_set, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGeofenceSetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported below.
    int id;
    missingId: {
      // Each step assigns id before its lookup. If, say, tv_start_time is not found, the eight
      // earlier lookups have succeeded and id still equals R.id.tv_start_time when control breaks
      // to the throw.
      id = R.id.bt_commit;
      TextView btCommit = ViewBindings.findChildViewById(rootView, id);
      if (btCommit == null) {
        break missingId;
      }

      id = R.id.cardView;
      // The result is assigned to RadiusCardView, so a view with this ID of another type fails
      // with ClassCastException rather than being reported as missing.
      RadiusCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.et_radius;
      EditText etRadius = ViewBindings.findChildViewById(rootView, id);
      if (etRadius == null) {
        break missingId;
      }

      id = R.id.ll_select_center;
      LinearLayout llSelectCenter = ViewBindings.findChildViewById(rootView, id);
      if (llSelectCenter == null) {
        break missingId;
      }

      id = R.id.ll_select_time;
      LinearLayout llSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (llSelectTime == null) {
        break missingId;
      }

      id = R.id.switch_allday;
      CustomSwitchView switchAllday = ViewBindings.findChildViewById(rootView, id);
      if (switchAllday == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_select_center;
      TextView tvSelectCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCenter == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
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

      // Reachable only after all twelve lookups return non-null; the root must be a
      // ConstraintLayout or the cast throws.
      return new ActivityGeofenceSetBinding((ConstraintLayout) rootView, btCommit, cardView,
          etRadius, llSelectCenter, llSelectTime, switchAllday, tvEndTime, tvSelectCenter,
          tvStartTime, tvTitlebarLeft, tvTitlebarRight, tvTitlebarTitle);
    }
    // getResourceName gives the full package:id/entry name, so the message names the layout child
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
