/*
 * Gives typed access to the views of a list-item layout whose root is an ItemDragLayout: an
 * ImageView named imageView, two more ImageViews, a LinearLayout and three TextViews. Callers use
 * an inflate overload or call bind on an existing view, and bind throws on the first child it
 * cannot find. The root is stored twice, as the private rootView returned by getRoot and as the
 * public itemDragLayout field.
 */
package com.zenrebex.Energy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrebex.Energy.R;
import com.zenrebex.Energy.battery.view.ItemDragLayout;

public final class ItemBatteryListBinding implements ViewBinding {
  @NonNull
  private final ItemDragLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Same object as rootView, kept as a public field so callers can reach the root under this name.
   */
  @NonNull
  public final ItemDragLayout itemDragLayout;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llUnbind;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSn;

  private ItemBatteryListBinding(@NonNull ItemDragLayout rootView, @NonNull ImageView imageView,
      @NonNull ItemDragLayout itemDragLayout, @NonNull ImageView ivEdit, @NonNull ImageView ivMore,
      @NonNull LinearLayout llUnbind, @NonNull TextView tvCode, @NonNull TextView tvName,
      @NonNull TextView tvSn) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.itemDragLayout = itemDragLayout;
    this.ivEdit = ivEdit;
    this.ivMore = ivMore;
    this.llUnbind = llUnbind;
    this.tvCode = tvCode;
    this.tvName = tvName;
    this.tvSn = tvSn;
  }

  @Override
  @NonNull
  public ItemDragLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBatteryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBatteryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflated root itself is returned. parent, if given, only shapes
    // its LayoutParams until the explicit addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_battery_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBatteryListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Seven child lookups run in order, and id is set just before each one, so a break leaves id
    // on the first ID not found below rootView.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // No lookup or null check is needed, because this is the root itself. The cast throws
      // ClassCastException if rootView is another view type, before any later child is searched.
      // id still holds imageView's ID at this point.
      ItemDragLayout itemDragLayout = (ItemDragLayout) rootView;

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ll_unbind;
      LinearLayout llUnbind = ViewBindings.findChildViewById(rootView, id);
      if (llUnbind == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sn;
      TextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      return new ItemBatteryListBinding((ItemDragLayout) rootView, imageView, itemDragLayout, ivEdit,
          ivMore, llUnbind, tvCode, tvName, tvSn);
    }
    // Example: if iv_edit is absent, id equals the iv_edit ID here and the exception message ends
    // in its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
