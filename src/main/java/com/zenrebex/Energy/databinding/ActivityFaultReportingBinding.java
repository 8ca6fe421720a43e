/*
 * Builds a holder for the activity_fault_reporting layout, exposing its ScrollView root and six
 * child views as final fields. Both inflate overloads pass the inflated tree to bind. bind looks
 * up each child by ID and builds the holder only when every one is found; otherwise it throws,
 * naming the first ID it could not find. The fields never change after construction, so callers
 * can read them without null checks.
 */
package com.zenrebex.Energy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrebex.Energy.R;
import com.zenrebex.Energy.battery.view.SelecteImgsView;

public final class ActivityFaultReportingBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView btCommit;

  @NonNull
  public final EditText etErrorContent;

  @NonNull
  public final LinearLayout llErrorType;

  @NonNull
  public final SelecteImgsView selecteImgsView;

  @NonNull
  public final TextView tvErrorType;

  @NonNull
  public final TextView tvPhone;

  /**
   * Private, so instances come only from bind, which has already found every child before calling
   * it.
   */
  private ActivityFaultReportingBinding(@NonNull ScrollView rootView, @NonNull TextView btCommit,
      @NonNull EditText etErrorContent, @NonNull LinearLayout llErrorType,
      @NonNull SelecteImgsView selecteImgsView, @NonNull TextView tvErrorType,
      @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.btCommit = btCommit;
    this.etErrorContent = etErrorContent;
    this.llErrorType = llErrorType;
    this.selecteImgsView = selecteImgsView;
    this.tvErrorType = tvErrorType;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaultReportingBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent, so the root's own layout attributes are not turned into layout params,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaultReportingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the view is never attached here. The parent, if
    // given, is used only to build the root's layout params, and attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.activity_fault_reporting, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaultReportingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported below.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null. For example, if et_error_content is
      // absent, the bt_commit lookup succeeds and id holds R.id.et_error_content when the break
      // happens.
      id = R.id.bt_commit;
      TextView btCommit = ViewBindings.findChildViewById(rootView, id);
      if (btCommit == null) {
        break missingId;
      }

      id = R.id.et_error_content;
      EditText etErrorContent = ViewBindings.findChildViewById(rootView, id);
      if (etErrorContent == null) {
        break missingId;
      }

      id = R.id.ll_error_type;
      LinearLayout llErrorType = ViewBindings.findChildViewById(rootView, id);
      if (llErrorType == null) {
        break missingId;
      }

      id = R.id.selecteImgsView;
      SelecteImgsView selecteImgsView = ViewBindings.findChildViewById(rootView, id);
      if (selecteImgsView == null) {
        break missingId;
      }

      id = R.id.tv_error_type;
      TextView tvErrorType = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorType == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ScrollView; any other root type fails here with
      // ClassCastException.
      return new ActivityFaultReportingBinding((ScrollView) rootView, btCommit, etErrorContent,
          llErrorType, selecteImgsView, tvErrorType, tvPhone);
    }
    // Turns the numeric ID into its full resource name, of the form package:id/entry, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
