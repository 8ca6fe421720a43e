/*
 * Binds the popupwindow_sel_battery layout, a CardView root holding one RecyclerView. inflate
 * creates the tree and calls bind, which finds the RecyclerView by id and wraps it together with
 * the root. If the RecyclerView is absent, bind throws instead of returning.
 */
package com.zenrebex.Energy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrebex.Energy.R;

public final class PopupwindowSelBatteryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is the only child that is exposed. It is found by the id recyclerView beneath the
   * CardView, not taken from the root itself.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private PopupwindowSelBatteryBinding(@NonNull CardView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowSelBatteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowSelBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to compute layout params. Whether the view is attached depends on
    // attachToParent in the lines that follow.
    View root = inflater.inflate(R.layout.popupwindow_sel_battery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowSelBatteryBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break can only leave id at R.id.recyclerView, so the error message
    // always names that view.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast to CardView requires the layout root to be a CardView. Any other root type throws
      // ClassCastException here.
      return new PopupwindowSelBatteryBinding((CardView) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
