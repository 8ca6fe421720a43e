/*
 * Binds the barcode capture screen layout into typed fields: a barcode scanner view, a viewfinder
 * frame and image, a flashlight image and a title bar image. The three-argument inflate creates
 * the tree unattached and gives it to bind. bind checks the five ids in field order and throws
 * with the name of the first one missing. A returned binding therefore has every field set, and
 * getRoot hands back the FrameLayout that holds them all.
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
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public final class ActivityZxingCaptureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flViewfinder;

  @NonNull
  public final ImageView ivFlashlight;

  @NonNull
  public final ImageView ivViewfinder;

  /**
   * Typed as ImageView, and bind fetches it with the same type. The layout entry under
   * tv_titlebar_left must be an ImageView, or the assignment fails with a ClassCastException.
   */
  @NonNull
  public final ImageView tvTitlebarLeft;

  @NonNull
  public final DecoratedBarcodeView zxingBarcodeScanner;

  private ActivityZxingCaptureBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flViewfinder, @NonNull ImageView ivFlashlight,
      @NonNull ImageView ivViewfinder, @NonNull ImageView tvTitlebarLeft,
      @NonNull DecoratedBarcodeView zxingBarcodeScanner) {
    this.rootView = rootView;
    this.flViewfinder = flViewfinder;
    this.ivFlashlight = ivFlashlight;
    this.ivViewfinder = ivViewfinder;
    this.tvTitlebarLeft = tvTitlebarLeft;
    this.zxingBarcodeScanner = zxingBarcodeScanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZxingCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a root with no parent, so it has no container layout params until one is set.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZxingCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_zxing_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZxingCaptureBinding bind(@NonNull View rootView) {
    // Tracks which lookup is running. A break leaves it at the id that failed, and the code after
    // the block turns that id into a resource name for the message.
    int id;
    missingId: {
      id = R.id.fl_viewfinder;
      FrameLayout flViewfinder = ViewBindings.findChildViewById(rootView, id);
      if (flViewfinder == null) {
        break missingId;
      }

      id = R.id.iv_flashlight;
      ImageView ivFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (ivFlashlight == null) {
        break missingId;
      }

      id = R.id.iv_viewfinder;
      ImageView ivViewfinder = ViewBindings.findChildViewById(rootView, id);
      if (ivViewfinder == null) {
        break missingId;
      }

      id = R.id.tv_titlebar_left;
      ImageView tvTitlebarLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlebarLeft == null) {
        break missingId;
      }

      id = R.id.zxing_barcode_scanner;
      // Checked last, so if both the scanner and an earlier view are missing, the earlier one's
      // name is reported.
      DecoratedBarcodeView zxingBarcodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (zxingBarcodeScanner == null) {
        break missingId;
      }

      // Casting to FrameLayout ties this binding to a layout whose root is a FrameLayout.
      return new ActivityZxingCaptureBinding((FrameLayout) rootView, flViewfinder, ivFlashlight,
          ivViewfinder, tvTitlebarLeft, zxingBarcodeScanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
