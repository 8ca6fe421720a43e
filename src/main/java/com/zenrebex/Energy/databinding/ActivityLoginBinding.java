/*
 * Binds the activity_login layout, a LinearLayout root with ten required children: two EditTexts,
 * two ImageViews, a nested LinearLayout and five TextViews. inflate creates the tree, and bind
 * resolves each child by ID in declaration order. bind stops at the first child not found and
 * throws with its resource name. A successful bind yields a holder whose fields are final and
 * non-null.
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

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btLogin;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivAgree;

  @NonNull
  public final ImageView ivX;

  @NonNull
  public final LinearLayout llAgree;

  @NonNull
  public final TextView tvArgee;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvOnelogin;

  /**
   * Private; only bind calls it, and only after all ten children have been found.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView btLogin,
      @NonNull EditText etCode, @NonNull EditText etPhone, @NonNull ImageView ivAgree,
      @NonNull ImageView ivX, @NonNull LinearLayout llAgree, @NonNull TextView tvArgee,
      @NonNull TextView tvBack, @NonNull TextView tvCode, @NonNull TextView tvOnelogin) {
    this.rootView = rootView;
    this.btLogin = btLogin;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.ivAgree = ivAgree;
    this.ivX = ivX;
    this.llAgree = llAgree;
    this.tvArgee = tvArgee;
    this.tvBack = tvBack;
    this.tvCode = tvCode;
    this.tvOnelogin = tvOnelogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is forced to false here; the parent, when given, only shapes the root's
    // layout params.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported below.
    int id;
    missingId: {
      // id is updated before every lookup, so whichever lookup returns null leaves its own ID in
      // id. For example, if et_phone is absent, the bt_login and et_code lookups succeed and the
      // message names et_phone.
      id = R.id.bt_login;
      TextView btLogin = ViewBindings.findChildViewById(rootView, id);
      if (btLogin == null) {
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

      id = R.id.iv_agree;
      ImageView ivAgree = ViewBindings.findChildViewById(rootView, id);
      if (ivAgree == null) {
        break missingId;
      }

      id = R.id.iv_x;
      ImageView ivX = ViewBindings.findChildViewById(rootView, id);
      if (ivX == null) {
        break missingId;
      }

      // The search covers all descendants of the root, so this LinearLayout need not be a direct
      // child.
      id = R.id.ll_agree;
      LinearLayout llAgree = ViewBindings.findChildViewById(rootView, id);
      if (llAgree == null) {
        break missingId;
      }

      id = R.id.tv_argee;
      TextView tvArgee = ViewBindings.findChildViewById(rootView, id);
      if (tvArgee == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_onelogin;
      TextView tvOnelogin = ViewBindings.findChildViewById(rootView, id);
      if (tvOnelogin == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws.
      return new ActivityLoginBinding((LinearLayout) rootView, btLogin, etCode, etPhone, ivAgree,
          ivX, llAgree, tvArgee, tvBack, tvCode, tvOnelogin);
    }
    // Resolves the failed ID to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
