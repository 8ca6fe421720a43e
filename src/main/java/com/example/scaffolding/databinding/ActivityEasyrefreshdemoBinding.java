/*
 * Binds the easy-refresh demo screen: the root LinearLayout plus one required
 * EasyRefreshListLayout child found by id. Both inflate overloads end in bind, which returns an
 * instance holding the two views or throws a NullPointerException naming the id it could not find.
 */
package com.example.scaffolding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.scaffolding.R;
import com.example.scaffolding.ui.refresh.EasyRefreshListLayout;

public final class ActivityEasyrefreshdemoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EasyRefreshListLayout easyListLayout;

  private ActivityEasyrefreshdemoBinding(@NonNull LinearLayout rootView,
      @NonNull EasyRefreshListLayout easyListLayout) {
    this.rootView = rootView;
    this.easyListLayout = easyListLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEasyrefreshdemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEasyrefreshdemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent supply layout params. The
    // addView below does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_easyrefreshdemo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEasyrefreshdemoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.easyListLayout;
      EasyRefreshListLayout easyListLayout = ViewBindings.findChildViewById(rootView, id);
      if (easyListLayout == null) {
        break missingId;
      }

      // The root is cast only after the child is found. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityEasyrefreshdemoBinding((LinearLayout) rootView, easyListLayout);
    }
    // This is reached only by the break above, with id still set to R.id.easyListLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
