/*
 * Binds the popupwindow_changehead layout, which has three TextViews (btAlbum, btCancel,
 * btPhotograph) under a FrameLayout root. inflate builds the tree and delegates to bind. bind
 * checks for each TextView by id and builds the binding only when all three exist, so callers can
 * use the fields without null checks.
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

public final class PopupwindowChangeheadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btAlbum;

  @NonNull
  public final TextView btCancel;

  @NonNull
  public final TextView btPhotograph;

  private PopupwindowChangeheadBinding(@NonNull FrameLayout rootView, @NonNull TextView btAlbum,
      @NonNull TextView btCancel, @NonNull TextView btPhotograph) {
    this.rootView = rootView;
    this.btAlbum = btAlbum;
    this.btCancel = btCancel;
    this.btPhotograph = btPhotograph;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowChangeheadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowChangeheadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. Parent only shapes the layout params, and any
    // attaching is done by addView below.
    View root = inflater.inflate(R.layout.popupwindow_changehead, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowChangeheadBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in the order bt_album, bt_cancel, bt_photograph. Whichever is missing
    // first leaves its id in id when the block is exited, and the remaining lookups are skipped.
    missingId: {
      id = R.id.bt_album;
      TextView btAlbum = ViewBindings.findChildViewById(rootView, id);
      if (btAlbum == null) {
        break missingId;
      }

      id = R.id.bt_cancel;
      TextView btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_photograph;
      TextView btPhotograph = ViewBindings.findChildViewById(rootView, id);
      if (btPhotograph == null) {
        break missingId;
      }

      return new PopupwindowChangeheadBinding((FrameLayout) rootView, btAlbum, btCancel,
          btPhotograph);
    }
    // This point is reached only through a break. The resource name of the failing id is joined to
    // the message before the NullPointerException is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
