/*
 * Binds the recyclerview_loadmore layout, a LinearLayout root containing a RecyclerView and a
 * SmartRefreshLayout. inflate builds the tree and passes it to bind. bind finds both children by
 * id and constructs the binding only when both exist, and getRoot returns the LinearLayout.
 */
package com.zenrebex.Energy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrebex.Energy.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RecyclerviewLoadmoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This SmartRefreshLayout comes from the SmartRefresh library. It is found by the id
   * refreshLayout beneath the root, independently of where the RecyclerView sits.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private RecyclerviewLoadmoreBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewLoadmoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewLoadmoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false means the view gets parent's layout params without being
    // added to it. Adding happens only when attachToParent is true, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.recyclerview_loadmore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewLoadmoreBinding bind(@NonNull View rootView) {
    int id;
    // The RecyclerView is searched first and the SmartRefreshLayout second. If recyclerView is
    // missing, the block exits with id at R.id.recyclerView and refreshLayout is never looked up.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast. Another root type throws ClassCastException
      // even though both children were found.
      return new RecyclerviewLoadmoreBinding((LinearLayout) rootView, recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
