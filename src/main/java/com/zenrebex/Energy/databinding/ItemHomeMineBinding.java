/*
 * Holds the LinearLayout root of a row layout and four children found in it: two ImageViews, a
 * TextView and a plain View called viewRedpoint. Instances come only from bind, reached directly
 * or through either inflate overload, and bind throws rather than return a partly filled binding.
 */
package com.zenrebex.Energy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrebex.Energy.R;

public final class ItemHomeMineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvContent;

  /**
   * Typed as plain View, so bind accepts any view class under this ID.
   */
  @NonNull
  public final View viewRedpoint;

  private ItemHomeMineBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivRight, @NonNull TextView tvContent, @NonNull View viewRedpoint) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivRight = ivRight;
    this.tvContent = tvContent;
    this.viewRedpoint = viewRedpoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no parent-derived LayoutParams and stays unattached
    // until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root. Adding it to parent happens
    // below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_home_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeMineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first missing view wins: with both iv_right and view_redpoint absent, the break comes at
    // iv_right and only iv_right is named.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.view_redpoint;
      View viewRedpoint = ViewBindings.findChildViewById(rootView, id);
      if (viewRedpoint == null) {
        break missingId;
      }

      // ClassCastException results if the root is not a LinearLayout.
      return new ItemHomeMineBinding((LinearLayout) rootView, ivIcon, ivRight, tvContent,
          viewRedpoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
