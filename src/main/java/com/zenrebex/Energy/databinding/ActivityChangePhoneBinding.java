/*
 * Binds the activity_change_phone layout to an object holding its LinearLayout root and five child
 * views. inflate loads the layout and passes the root to bind. bind looks up bt_commit, et_code,
 * et_phone, iv_x and tv_code in that order and builds the object only if all five exist.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrebex.Energy.R;

/**
 * ClassName:ActivityChangePhoneBinding
 * Description:  更换手机号界面
 */
public final class ActivityChangePhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btCommit;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivX;

  @NonNull
  public final TextView tvCode;

  /**
   * Only bind calls this, and only with views it has already found, so no field is ever null.
   */
  private ActivityChangePhoneBinding(@NonNull LinearLayout rootView, @NonNull TextView btCommit,
      @NonNull EditText etCode, @NonNull EditText etPhone, @NonNull ImageView ivX,
      @NonNull TextView tvCode) {
    this.rootView = rootView;
    this.btCommit = btCommit;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.ivX = ivX;
    this.tvCode = tvCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent with attachToRoot false lets it set layout parameters without attaching.
   * The explicit addView then attaches only when asked, and throws if the parent is null.
   */
  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_change_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePhoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: a root holding only bt_commit and et_code breaks at the third lookup with id set to
    // R.id.et_phone, and the error names et_phone.
    missingId: {
      id = R.id.bt_commit;
      TextView btCommit = ViewBindings.findChildViewById(rootView, id);
      if (btCommit == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_x;
      ImageView ivX = ViewBindings.findChildViewById(rootView, id);
      if (ivX == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new ActivityChangePhoneBinding((LinearLayout) rootView, btCommit, etCode, etPhone,
          ivX, tvCode);
    }
    // The same resource-name lookup serves every break, since each one leaves id at the view that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
