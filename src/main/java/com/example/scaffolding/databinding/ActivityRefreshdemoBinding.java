/*
 * Binds the refresh demo screen: a LinearLayout root holding a RecyclerView and a
 * CustomRefreshLayout, each found by id. The inflate overloads inflate the layout and defer to
 * bind, which checks the children in order, list first. bind then either returns the binding or
 * throws a NullPointerException naming the first id that did not resolve.
 */
package com.example.scaffolding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.scaffolding.R;
import com.example.scaffolding.ui.refresh.CustomRefreshLayout;

public final class ActivityRefreshdemoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final CustomRefreshLayout srl;

  private ActivityRefreshdemoBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerview, @NonNull CustomRefreshLayout srl) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.srl = srl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRefreshdemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRefreshdemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attaching happens in the addView step, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_refreshdemo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRefreshdemoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // Reassigning id before each lookup lets the failure path report the right name. If the list
      // is found but this view is not, the message names srl.
      id = R.id.srl;
      CustomRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      return new ActivityRefreshdemoBinding((LinearLayout) rootView, recyclerview, srl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
