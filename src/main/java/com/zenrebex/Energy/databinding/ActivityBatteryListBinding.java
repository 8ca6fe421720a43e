/*
 * Binds the activity_battery_list layout, whose LinearLayout root must contain a view with id
 * refreshLayout of type EasyRefreshListLayout. inflate loads the layout and passes it to bind.
 * bind returns the binding, or throws a NullPointerException naming refreshLayout when that view
 * is absent.
 */
package com.zenrebex.Energy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrebex.Energy.R;
import com.example.scaffolding.ui.refresh.EasyRefreshListLayout;

/**
 * ClassName:ActivityBatteryListBinding
 * Description: 电池列表
 */
public final class ActivityBatteryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child view this binding holds.
   */
  @NonNull
  public final EasyRefreshListLayout refreshLayout;

  private ActivityBatteryListBinding(@NonNull LinearLayout rootView,
      @NonNull EasyRefreshListLayout refreshLayout) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBatteryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBatteryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_battery_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBatteryListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With a single lookup the break can only carry R.id.refreshLayout, so that is the one name
    // the error can report.
    missingId: {
      id = R.id.refreshLayout;
      EasyRefreshListLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root cast runs after the lookup; a root that is not a LinearLayout throws
      // ClassCastException.
      return new ActivityBatteryListBinding((LinearLayout) rootView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
