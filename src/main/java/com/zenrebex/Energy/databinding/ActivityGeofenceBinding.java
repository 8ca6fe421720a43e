/*
 * Binds the activity_geofence layout, a FrameLayout root holding a CustomSwitchView, a MapView and
 * two TextViews, each exposed as a final field. inflate creates the view tree and passes it to
 * bind. bind resolves the four children by ID in a fixed order and throws with the name of the
 * first ID it cannot resolve.
 */
package com.zenrebex.Energy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.zenrebex.Energy.R;
import com.zenrebex.Energy.custom.view.CustomSwitchView;

public final class ActivityGeofenceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomSwitchView ivFenceSwitch;

  @NonNull
  public final MapView mapview;

  @NonNull
  public final TextView tvFenceSet;

  @NonNull
  public final TextView tvLocation;

  private ActivityGeofenceBinding(@NonNull FrameLayout rootView,
      @NonNull CustomSwitchView ivFenceSwitch, @NonNull MapView mapview,
      @NonNull TextView tvFenceSet, @NonNull TextView tvLocation) {
    this.rootView = rootView;
    this.ivFenceSwitch = ivFenceSwitch;
    this.mapview = mapview;
    this.tvFenceSet = tvFenceSet;
    this.tvLocation = tvLocation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGeofenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGeofenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached. The parent, if any, only supplies layout params, and attaching
    // happens in the next step when requested, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_geofence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGeofenceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported below.
    int id;
    missingId: {
      // The lookups stop at the first null, so only one absent ID is ever reported, even if
      // several are absent.
      id = R.id.iv_fence_switch;
      CustomSwitchView ivFenceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivFenceSwitch == null) {
        break missingId;
      }

      id = R.id.mapview;
      MapView mapview = ViewBindings.findChildViewById(rootView, id);
      if (mapview == null) {
        break missingId;
      }

      id = R.id.tv_fence_set;
      TextView tvFenceSet = ViewBindings.findChildViewById(rootView, id);
      if (tvFenceSet == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast requires the layout root to be a
      // FrameLayout.
      return new ActivityGeofenceBinding((FrameLayout) rootView, ivFenceSwitch, mapview, tvFenceSet,
          tvLocation);
    }
    // id still holds the ID of the failed lookup, because break skips the remaining assignments.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
