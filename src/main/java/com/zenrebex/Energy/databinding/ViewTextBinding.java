/*
 * Wraps the view_text layout, whose root view is itself the TextView, so the binding has no child
 * fields and getRoot is the only access. bind does no id lookup and only checks the root for null
 * before casting it.
 */
package com.zenrebex.Energy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrebex.Energy.R;

public final class ViewTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ViewTextBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTextBinding bind(@NonNull View rootView) {
    // This explicit check replaces the id lookups other bindings do, because there are no children
    // to find.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-TextView root makes this cast throw a ClassCastException.
    return new ViewTextBinding((TextView) rootView);
  }
}
