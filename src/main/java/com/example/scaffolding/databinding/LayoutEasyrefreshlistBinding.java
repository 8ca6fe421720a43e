/*
 * Binds a layout whose root is itself a CustomRefreshLayout holding a RecyclerView. Inflation goes
 * through bind, which takes the root as the refresh layout and looks up the list by id. If the
 * list is missing, a NullPointerException names that id. The root and customRefreshLayout fields
 * refer to the same object.
 */
package com.example.scaffolding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.scaffolding.R;
import com.example.scaffolding.ui.refresh.CustomRefreshLayout;

public final class LayoutEasyrefreshlistBinding implements ViewBinding {
  @NonNull
  private final CustomRefreshLayout rootView;

  @NonNull
  public final CustomRefreshLayout customRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private LayoutEasyrefreshlistBinding(@NonNull CustomRefreshLayout rootView,
      @NonNull CustomRefreshLayout customRefreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.customRefreshLayout = customRefreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CustomRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEasyrefreshlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEasyrefreshlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but not attaching keeps the parent's layout params on the root.
    // addView attaches it afterward, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_easyrefreshlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEasyrefreshlistBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // No lookup is needed here: the root must be a CustomRefreshLayout, or this cast throws
      // ClassCastException before any child is checked.
      CustomRefreshLayout customRefreshLayout = (CustomRefreshLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new LayoutEasyrefreshlistBinding((CustomRefreshLayout) rootView, customRefreshLayout,
          recyclerView);
    }
    // The only id that can reach here is R.id.recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
