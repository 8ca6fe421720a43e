/*
 * Holds typed, non-null references to five child views of one inflated layout, plus its
 * FrameLayout root. Both inflate overloads end in bind, which also accepts a view inflated
 * elsewhere. bind either finds every required child or throws, so any returned instance has all of
 * its fields set.
 */
package com.zenrebex.Energy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrebex.Energy.R;
import com.zenrebex.Energy.battery.view.BatteryView;
import com.zenrebex.Energy.battery.view.EmptBatteryView;

public final class FragmentServicePageBinding implements ViewBinding {
  /**
   * Layout root, cast to FrameLayout in bind and exposed only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BatteryView batteryView;

  @NonNull
  public final EmptBatteryView emptBatteryView;

  @NonNull
  public final FrameLayout flMsg;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final View viewMsgRedpoint;

  private FragmentServicePageBinding(@NonNull FrameLayout rootView,
      @NonNull BatteryView batteryView, @NonNull EmptBatteryView emptBatteryView,
      @NonNull FrameLayout flMsg, @NonNull ImageView ivAdd, @NonNull View viewMsgRedpoint) {
    this.rootView = rootView;
    this.batteryView = batteryView;
    this.emptBatteryView = emptBatteryView;
    this.flMsg = flMsg;
    this.ivAdd = ivAdd;
    this.viewMsgRedpoint = viewMsgRedpoint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServicePageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a parent for its layout_ attributes, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServicePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself rather than the parent,
    // while parent still supplies LayoutParams; attachment is then done by hand. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_service_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServicePageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first
    // missing view. With both batteryView and flMsg absent, only batteryView is reported, because
    // it is searched first.
    missingId: {
      id = R.id.batteryView;
      BatteryView batteryView = ViewBindings.findChildViewById(rootView, id);
      if (batteryView == null) {
        break missingId;
      }

      id = R.id.emptBatteryView;
      EmptBatteryView emptBatteryView = ViewBindings.findChildViewById(rootView, id);
      if (emptBatteryView == null) {
        break missingId;
      }

      id = R.id.fl_msg;
      FrameLayout flMsg = ViewBindings.findChildViewById(rootView, id);
      if (flMsg == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.view_msg_redpoint;
      View viewMsgRedpoint = ViewBindings.findChildViewById(rootView, id);
      if (viewMsgRedpoint == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a FrameLayout.
      return new FragmentServicePageBinding((FrameLayout) rootView, batteryView, emptBatteryView,
          flMsg, ivAdd, viewMsgRedpoint);
    }
    // getResourceName yields a name in package:type/entry form, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
