/*
 * Binds the activity_main2 layout, a FrameLayout root with seven required children: two
 * FrameLayouts, a PAGImageView from the libpag library, two TextViews and two plain Views. Both
 * inflate forms end in bind. bind finds each child by ID in a fixed order and either builds the
 * holder or throws, naming the first ID it could not find.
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

import com.zenrebex.Energy.R;

import org.libpag.PAGImageView;

public final class ActivityMain2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flBattery;

  @NonNull
  public final FrameLayout frameMain;

  @NonNull
  public final PAGImageView ivBattery;

  @NonNull
  public final TextView tvMine;

  @NonNull
  public final TextView tvService;

  /**
   * Typed as plain View, so a view of any widget class with this ID satisfies the lookup.
   */
  @NonNull
  public final View viewNor;

  @NonNull
  public final View viewSel;

  private ActivityMain2Binding(@NonNull FrameLayout rootView, @NonNull FrameLayout flBattery,
      @NonNull FrameLayout frameMain, @NonNull PAGImageView ivBattery, @NonNull TextView tvMine,
      @NonNull TextView tvService, @NonNull View viewNor, @NonNull View viewSel) {
    this.rootView = rootView;
    this.flBattery = flBattery;
    this.frameMain = frameMain;
    this.ivBattery = ivBattery;
    this.tvMine = tvMine;
    this.tvService = tvService;
    this.viewNor = viewNor;
    this.viewSel = viewSel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; the parent, if present, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_main2, parent, false);
    if (attachToParent) {
      // Attaching is a separate step, and it requires parent to be non-null when attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMain2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported below.
    int id;
    missingId: {
      id = R.id.fl_battery;
      FrameLayout flBattery = ViewBindings.findChildViewById(rootView, id);
      if (flBattery == null) {
        break missingId;
      }

      id = R.id.frame_main;
      FrameLayout frameMain = ViewBindings.findChildViewById(rootView, id);
      if (frameMain == null) {
        break missingId;
      }

      id = R.id.iv_battery;
      // Because the result is assigned to PAGImageView, the view with this ID must be that class.
      // Otherwise it fails with ClassCastException instead of the missing-view message.
      PAGImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      id = R.id.tv_mine;
      TextView tvMine = ViewBindings.findChildViewById(rootView, id);
      if (tvMine == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.view_nor;
      // Both View lookups accept any view type, so they fail only when the ID is absent under the
      // root.
      View viewNor = ViewBindings.findChildViewById(rootView, id);
      if (viewNor == null) {
        break missingId;
      }

      id = R.id.view_sel;
      View viewSel = ViewBindings.findChildViewById(rootView, id);
      if (viewSel == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root must be a FrameLayout for the cast.
      return new ActivityMain2Binding((FrameLayout) rootView, flBattery, frameMain, ivBattery,
          tvMine, tvService, viewNor, viewSel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
