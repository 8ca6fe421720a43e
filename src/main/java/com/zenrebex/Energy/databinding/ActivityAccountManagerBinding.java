/*
 * Turns the activity_account_manager layout into one object holding typed references to its root
 * and nine child views. Either inflate overload loads the layout and passes the root to bind,
 * which can also be called on a view inflated elsewhere. bind resolves each id in a fixed order
 * and throws at the first one it cannot find, so a binding object exists only when every listed
 * view was found. Every reference is final and set once in the private constructor.
 */
package com.zenrebex.Energy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrebex.Energy.R;
import com.example.scaffolding.ui.CircleImageView;

/**
 * ClassName:ActivityAccountManagerBinding
 * Description: 账号管理界面
 */
public final class ActivityAccountManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final LinearLayout llCancelAccount;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final LinearLayout llLogout;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final TextView tvHead;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  /**
   * Reached only from bind, after each lookup has returned a non-null view, which is what the
   * NonNull marks on these parameters rely on.
   */
  private ActivityAccountManagerBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivHead, @NonNull LinearLayout llCancelAccount,
      @NonNull LinearLayout llHead, @NonNull LinearLayout llLogout, @NonNull LinearLayout llName,
      @NonNull LinearLayout llPhone, @NonNull TextView tvHead, @NonNull TextView tvName,
      @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.llCancelAccount = llCancelAccount;
    this.llHead = llHead;
    this.llLogout = llLogout;
    this.llName = llName;
    this.llPhone = llPhone;
    this.tvHead = tvHead;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed with attachToRoot false, so it only supplies layout parameters, and
   * addView attaches the view afterwards. If attachToParent is true and parent is null, that
   * addView call throws a NullPointerException.
   */
  @NonNull
  public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_account_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountManagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if iv_head and ll_cancel_account are found but ll_head is not, id still holds
    // R.id.ll_head when the break fires. The error then names ll_head, and the later views are
    // never looked up.
    missingId: {
      id = R.id.iv_head;
      CircleImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ll_cancel_account;
      LinearLayout llCancelAccount = ViewBindings.findChildViewById(rootView, id);
      if (llCancelAccount == null) {
        break missingId;
      }

      id = R.id.ll_head;
      LinearLayout llHead = ViewBindings.findChildViewById(rootView, id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.ll_logout;
      LinearLayout llLogout = ViewBindings.findChildViewById(rootView, id);
      if (llLogout == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.tv_head;
      TextView tvHead = ViewBindings.findChildViewById(rootView, id);
      if (tvHead == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the
      // given root is not a LinearLayout.
      return new ActivityAccountManagerBinding((LinearLayout) rootView, ivHead, llCancelAccount,
          llHead, llLogout, llName, llPhone, tvHead, tvName, tvPhone);
    }
    // getResourceName turns the numeric id into its full resource name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
