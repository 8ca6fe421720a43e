/*
 * Binds the view_authlogin_logo layout, a RelativeLayout root with two TextViews, tvBack and
 * tvPhoneLogin. inflate builds the tree and delegates to bind. bind checks for both TextViews by
 * id before creating the binding, so a binding never has a null field.
 */
package com.zenrebex.Energy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrebex.Energy.R;

public final class ViewAuthloginLogoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvPhoneLogin;

  private ViewAuthloginLogoBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvBack,
      @NonNull TextView tvPhoneLogin) {
    this.rootView = rootView;
    this.tvBack = tvBack;
    this.tvPhoneLogin = tvPhoneLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAuthloginLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAuthloginLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given here only so that layout params can be generated. The view is attached by
    // addView below when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_authlogin_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAuthloginLogoBinding bind(@NonNull View rootView) {
    int id;
    // tv_back is searched before tv_phone_login. A null at either step breaks out with id holding
    // that step's id, which the code after the block turns into a resource name.
    missingId: {
      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_phone_login;
      TextView tvPhoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneLogin == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding a view with a different root type throws
      // ClassCastException here.
      return new ViewAuthloginLogoBinding((RelativeLayout) rootView, tvBack, tvPhoneLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
