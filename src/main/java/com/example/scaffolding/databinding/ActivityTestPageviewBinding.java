/*
 * Binds the paged test screen: a LinearLayout root with a BottomNavigationView and a PageView,
 * found by id and exposed as final fields. Either inflate overload ends in bind, which resolves
 * bottomNavigation before pageview. If one is missing, bind throws a NullPointerException with the
 * resource name of the first unresolved id, so a half-filled binding is never returned.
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
import com.example.scaffolding.ui.pagenavigation.PageView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityTestPageviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final PageView pageview;

  private ActivityTestPageviewBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull PageView pageview) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.pageview = pageview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestPageviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestPageviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the addView below controls attaching; that step needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_test_pageview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestPageviewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order, so if both children are absent the error names
      // bottomNavigation.
      id = R.id.bottomNavigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.pageview;
      PageView pageview = ViewBindings.findChildViewById(rootView, id);
      if (pageview == null) {
        break missingId;
      }

      // The root is cast only after both children resolve. A root that is not a LinearLayout
      // throws ClassCastException here.
      return new ActivityTestPageviewBinding((LinearLayout) rootView, bottomNavigation, pageview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
