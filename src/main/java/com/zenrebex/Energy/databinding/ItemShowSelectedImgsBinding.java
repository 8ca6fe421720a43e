/*
 * Binds the item_show_selected_imgs layout by inflating it, finding three ImageViews under its
 * FrameLayout root and keeping them in final fields next to the root. Callers either use inflate,
 * which passes the new tree to bind, or call bind on a view that is already inflated. The private
 * constructor is reached only after every lookup has succeeded, so each field is non-null once a
 * binding exists.
 */
package com.zenrebex.Energy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrebex.Energy.R;

public final class ItemShowSelectedImgsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final ImageView ivSelimg;

  private ItemShowSelectedImgsBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivDel,
      @NonNull ImageView ivSelected, @NonNull ImageView ivSelimg) {
    this.rootView = rootView;
    this.ivDel = ivDel;
    this.ivSelected = ivSelected;
    this.ivSelimg = ivSelimg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShowSelectedImgsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShowSelectedImgsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // without adding the view. Attaching is done separately below and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_show_selected_imgs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShowSelectedImgsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before it searches, so breaking out of this block leaves id
    // holding the first view that was not found. For example, if iv_del is found but iv_selected
    // is not, id stays at R.id.iv_selected and the message names that view.
    missingId: {
      id = R.id.iv_del;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.iv_selimg;
      ImageView ivSelimg = ViewBindings.findChildViewById(rootView, id);
      if (ivSelimg == null) {
        break missingId;
      }

      return new ItemShowSelectedImgsBinding((FrameLayout) rootView, ivDel, ivSelected, ivSelimg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
