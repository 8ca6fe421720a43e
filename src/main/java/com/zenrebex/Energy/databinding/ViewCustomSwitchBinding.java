/*
 * Binds the view_custom_switch layout, whose root LinearLayout also fills the llAnim field, to
 * holders of three view references. inflate builds the tree, and bind resolves ivAnimation and
 * viewLeft by id. If either is missing, bind throws a NullPointerException with the resource name
 * of whichever is missing first.
 */
package com.zenrebex.Energy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrebex.Energy.R;

public final class ViewCustomSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAnimation;

  @NonNull
  public final LinearLayout llAnim;

  @NonNull
  public final View viewLeft;

  private ViewCustomSwitchBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAnimation,
      @NonNull LinearLayout llAnim, @NonNull View viewLeft) {
    this.rootView = rootView;
    this.ivAnimation = ivAnimation;
    this.llAnim = llAnim;
    this.viewLeft = viewLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated LinearLayout rather than the parent, which the casts in bind
    // require.
    View root = inflater.inflate(R.layout.view_custom_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomSwitchBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_animation;
      ImageView ivAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimation == null) {
        break missingId;
      }

      // llAnim needs no lookup or null check: it is the root itself, so llAnim and getRoot()
      // return the same object and only two ids can fail.
      LinearLayout llAnim = (LinearLayout) rootView;

      id = R.id.view_left;
      View viewLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewLeft == null) {
        break missingId;
      }

      return new ViewCustomSwitchBinding((LinearLayout) rootView, ivAnimation, llAnim, viewLeft);
    }
    // id holds the failed lookup here; when both views are present this line is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
