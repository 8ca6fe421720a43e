/*
 * Wraps the title bar layout by inflating it or taking an existing root RelativeLayout, then
 * looking up its left, right and title TextViews by id and exposing them as final fields. Both
 * inflate overloads end in bind, which builds the instance only when every required child is
 * found. Otherwise it throws a NullPointerException naming the first missing id. The background
 * field and the root are the same RelativeLayout object.
 */
package com.example.scaffolding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.scaffolding.R;

public final class ActivityBaseTitlebarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlTitlebarBg;

  @NonNull
  public final TextView tvTitlebarLeft;

  @NonNull
  public final TextView tvTitlebarRight;

  @NonNull
  public final TextView tvTitlebarTitle;

  private ActivityBaseTitlebarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlTitlebarBg, @NonNull TextView tvTitlebarLeft,
      @NonNull TextView tvTitlebarRight, @NonNull TextView tvTitlebarTitle) {
    this.rootView = rootView;
    this.rlTitlebarBg = rlTitlebarBg;
    this.tvTitlebarLeft = tvTitlebarLeft;
    this.tvTitlebarRight = tvTitlebarRight;
    this.tvTitlebarTitle = tvTitlebarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_base_titlebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseTitlebarBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The layout's root is itself the background view, so it needs no lookup and cannot be
      // missing. A root of another type makes this cast throw ClassCastException.
      RelativeLayout rlTitlebarBg = (RelativeLayout) rootView;

      id = R.id.tv_titlebar_left;
      TextView tvTitlebarLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlebarLeft == null) {
        break missingId;
      }

      id = R.id.tv_titlebar_right;
      TextView tvTitlebarRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlebarRight == null) {
        break missingId;
      }

      id = R.id.tv_titlebar_title;
      TextView tvTitlebarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlebarTitle == null) {
        break missingId;
      }

      return new ActivityBaseTitlebarBinding((RelativeLayout) rootView, rlTitlebarBg,
          tvTitlebarLeft, tvTitlebarRight, tvTitlebarTitle);
    }
    // id still holds the lookup that failed. For example, if the left text is found but the right
    // one is not, the message ends with the resource name of tv_titlebar_right.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
