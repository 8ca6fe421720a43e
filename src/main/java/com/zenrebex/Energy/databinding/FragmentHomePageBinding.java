/*
 * Binds the home page fragment layout, whose root is a LinearLayout, into typed fields. They cover
 * a refresh layout, a product tab list, a ViewPager2, and two ConstraintLayout blocks, each paired
 * with a plain background View. Both inflate overloads feed bind, which checks seven ids in order
 * and throws with the name of the first absent one. The private constructor sets each field once,
 * so a binding is tied to one view tree, and inflating again yields a new binding with new views.
 */
package com.zenrebex.Energy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zenrebex.Energy.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentHomePageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so any view class under bg_after_sales satisfies bind.
   */
  @NonNull
  public final View bgAfterSales;

  @NonNull
  public final View bgSalesNetwork;

  @NonNull
  public final ConstraintLayout clAfterSales;

  @NonNull
  public final ConstraintLayout clSalesNetwork;

  /**
   * Looked up with the camel-case id refreshLayout, as viewPager is, unlike the snake-case ids
   * used for the other views here.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvHomeProductTab;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentHomePageBinding(@NonNull LinearLayout rootView, @NonNull View bgAfterSales,
      @NonNull View bgSalesNetwork, @NonNull ConstraintLayout clAfterSales,
      @NonNull ConstraintLayout clSalesNetwork, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvHomeProductTab, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bgAfterSales = bgAfterSales;
    this.bgSalesNetwork = bgSalesNetwork;
    this.clAfterSales = clAfterSales;
    this.clSalesNetwork = clSalesNetwork;
    this.refreshLayout = refreshLayout;
    this.rvHomeProductTab = rvHomeProductTab;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created without container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false because with true, inflate would return the parent instead of
    // the new root, and bind would run on the wrong view. When attaching is requested, the root is
    // added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomePageBinding bind(@NonNull View rootView) {
    // Records the id being searched, so a break leaves the failing id here for the error message.
    // For example, a layout lacking only viewPager passes six checks and reports viewPager.
    int id;
    missingId: {
      id = R.id.bg_after_sales;
      View bgAfterSales = ViewBindings.findChildViewById(rootView, id);
      if (bgAfterSales == null) {
        break missingId;
      }

      id = R.id.bg_sales_network;
      View bgSalesNetwork = ViewBindings.findChildViewById(rootView, id);
      if (bgSalesNetwork == null) {
        break missingId;
      }

      id = R.id.cl_after_sales;
      ConstraintLayout clAfterSales = ViewBindings.findChildViewById(rootView, id);
      if (clAfterSales == null) {
        break missingId;
      }

      id = R.id.cl_sales_network;
      ConstraintLayout clSalesNetwork = ViewBindings.findChildViewById(rootView, id);
      if (clSalesNetwork == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_home_product_tab;
      RecyclerView rvHomeProductTab = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeProductTab == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout to match getRoot's return type; a different root type
      // throws ClassCastException here.
      return new FragmentHomePageBinding((LinearLayout) rootView, bgAfterSales, bgSalesNetwork,
          clAfterSales, clSalesNetwork, refreshLayout, rvHomeProductTab, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
