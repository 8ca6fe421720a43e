/*
 * Binds the popupwindow_bind_menu layout, whose CardView root holds two LinearLayouts, llBind and
 * llManager. inflate creates the tree and passes it to bind. bind finds both children by id and
 * only then builds the binding, and getRoot hands back the CardView.
 */
package com.zenrebex.Energy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrebex.Energy.R;

public final class PopupwindowBindMenuBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout llBind;

  @NonNull
  public final LinearLayout llManager;

  private PopupwindowBindMenuBinding(@NonNull CardView rootView, @NonNull LinearLayout llBind,
      @NonNull LinearLayout llManager) {
    this.rootView = rootView;
    this.llBind = llBind;
    this.llManager = llManager;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowBindMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowBindMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so that layout params can be derived from it. Adding the view to
    // parent happens on the next lines, and only when asked.
    View root = inflater.inflate(R.layout.popupwindow_bind_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowBindMenuBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run ll_bind first and then ll_manager. If ll_bind is missing, the block exits with
    // id at R.id.ll_bind and ll_manager is never searched.
    missingId: {
      id = R.id.ll_bind;
      LinearLayout llBind = ViewBindings.findChildViewById(rootView, id);
      if (llBind == null) {
        break missingId;
      }

      id = R.id.ll_manager;
      LinearLayout llManager = ViewBindings.findChildViewById(rootView, id);
      if (llManager == null) {
        break missingId;
      }

      // The root must be a CardView for this cast to succeed. A root of another type throws
      // ClassCastException here.
      return new PopupwindowBindMenuBinding((CardView) rootView, llBind, llManager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
