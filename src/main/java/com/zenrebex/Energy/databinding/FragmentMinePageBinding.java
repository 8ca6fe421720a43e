/*
 * Binds the mine page fragment layout into typed final fields. Its FrameLayout root holds a
 * CircleImageView, a user info LinearLayout, a menu RecyclerView, and name and phone TextViews.
 * The inflate overloads create the tree and call bind. bind finds the five views in order and
 * throws with the resource name of the first missing one.
 */
package com.zenrebex.Energy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrebex.Energy.R;
import com.example.scaffolding.ui.CircleImageView;

public final class FragmentMinePageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared with the CircleImageView type, so bind requires the view under iv_head to be that
   * class or a subclass, or the assignment throws ClassCastException.
   */
  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final RecyclerView rvMineMenu;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  private FragmentMinePageBinding(@NonNull FrameLayout rootView, @NonNull CircleImageView ivHead,
      @NonNull LinearLayout llUserInfo, @NonNull RecyclerView rvMineMenu, @NonNull TextView tvName,
      @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.llUserInfo = llUserInfo;
    this.rvMineMenu = rvMineMenu;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMinePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMinePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the new root, not the parent. The
    // optional attach is done by hand next and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mine_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMinePageBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the id left here after a break names the view that was null.
    int id;
    missingId: {
      id = R.id.iv_head;
      CircleImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.rv_mine_menu;
      RecyclerView rvMineMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMineMenu == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // All five views were found at this point; the root cast assumes a FrameLayout.
      return new FragmentMinePageBinding((FrameLayout) rootView, ivHead, llUserInfo, rvMineMenu,
          tvName, tvPhone);
    }
    // Converts the failing id into its full resource name, for example one ending in id/tv_phone
    // when only the phone view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
