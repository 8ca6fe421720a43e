/*
 * Binds the control dialog layout, exposing its image view and text view under a FrameLayout root.
 * bind checks the icon first and then the text, so when both are missing the exception names the
 * icon's ID. The inflate overloads differ only in whether the new root is added to a parent before
 * binding.
 */
package com.zenrebex.Energy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrebex.Energy.R;

/**
 * Binds dialog_control: the loading/result icon and its text under a FrameLayout root.
 */
public final class DialogControlBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final TextView tvContent;

  private DialogControlBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivLoading, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the inflated root itself rather than the parent,
    // which is what bind expects to receive.
    View root = inflater.inflate(R.layout.dialog_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogControlBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported below.
    int id;
    missingId: {
      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Only reached after both lookups succeed, so neither field is ever null.
      return new DialogControlBinding((FrameLayout) rootView, ivLoading, tvContent);
    }
    // getResourceName turns the recorded numeric ID back into its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
