/*
 * Binds the popupwindow_navigation layout: a FrameLayout root with four TextViews and two plain
 * Views, each kept as a public final field. inflate builds the tree and passes it to bind. bind
 * requires all six children and throws a NullPointerException that names the first one missing, so
 * a binding is never partly filled.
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

public final class PopupwindowNavigationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btBaidu;

  @NonNull
  public final TextView btCancel;

  @NonNull
  public final TextView btGaode;

  @NonNull
  public final TextView btTencent;

  /**
   * view1 and view2 are typed as plain View, so callers get only View methods on them unless they
   * cast.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  private PopupwindowNavigationBinding(@NonNull FrameLayout rootView, @NonNull TextView btBaidu,
      @NonNull TextView btCancel, @NonNull TextView btGaode, @NonNull TextView btTencent,
      @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.btBaidu = btBaidu;
    this.btCancel = btCancel;
    this.btGaode = btGaode;
    this.btTencent = btTencent;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popupwindow_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowNavigationBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run in declaration order, from bt_baidu to view_2. id always holds the id of
    // the view being searched, so a break reports exactly that one.
    missingId: {
      id = R.id.bt_baidu;
      TextView btBaidu = ViewBindings.findChildViewById(rootView, id);
      if (btBaidu == null) {
        break missingId;
      }

      id = R.id.bt_cancel;
      TextView btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_gaode;
      TextView btGaode = ViewBindings.findChildViewById(rootView, id);
      if (btGaode == null) {
        break missingId;
      }

      id = R.id.bt_tencent;
      TextView btTencent = ViewBindings.findChildViewById(rootView, id);
      if (btTencent == null) {
        break missingId;
      }

      // view_1 and view_2 are looked up with View as the target type, so any widget carrying these
      // ids satisfies the check.
      id = R.id.view_1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view_2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after every child has been found. A root of a
      // different type therefore fails with ClassCastException rather than the missing-view error.
      return new PopupwindowNavigationBinding((FrameLayout) rootView, btBaidu, btCancel, btGaode,
          btTencent, view1, view2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
