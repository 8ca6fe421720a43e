/*
 * Binds the agreement dialog layout into typed fields: title, content and agreement text views,
 * plus TextViews named as cancel and confirm. The inflate overloads build the tree and delegate to
 * bind. bind checks all five ids in a fixed order and throws with the name of the first absent
 * one, so a returned binding always has every field set.
 */
package com.zenrebex.Energy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrebex.Energy.R;

public final class DialogAggreementBinding implements ViewBinding {
  /**
   * The dialog's root FrameLayout, returned as-is by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btCancel;

  @NonNull
  public final TextView btConfirm;

  @NonNull
  public final TextView tvAggrement;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private DialogAggreementBinding(@NonNull FrameLayout rootView, @NonNull TextView btCancel,
      @NonNull TextView btConfirm, @NonNull TextView tvAggrement, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btConfirm = btConfirm;
    this.tvAggrement = tvAggrement;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAggreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAggreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching is requested, so addView below is the
    // only attach step; a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.dialog_aggreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAggreementBinding bind(@NonNull View rootView) {
    int id;
    // Example: if tv_content is absent but bt_cancel, bt_confirm and tv_aggrement exist, the first
    // three checks pass and id is set to R.id.tv_content. The break then jumps past the return,
    // the message carries that resource's name, and tv_title is never checked.
    missingId: {
      id = R.id.bt_cancel;
      TextView btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_confirm;
      TextView btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.tv_aggrement;
      TextView tvAggrement = ViewBindings.findChildViewById(rootView, id);
      if (tvAggrement == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views.
      return new DialogAggreementBinding((FrameLayout) rootView, btCancel, btConfirm, tvAggrement,
          tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
