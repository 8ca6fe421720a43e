/*
 * Binds the LinearLayout root of a list-item layout to five TextViews, one of them named btNavi.
 * Both inflate overloads end in bind, which resolves each child by ID in a fixed order. bind
 * throws NullPointerException naming the first missing child, so every field of a returned binding
 * is set.
 */
package com.zenrebex.Energy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrebex.Energy.R;

public final class ItemSalesNetworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view under this ID must be a TextView or a subclass of it, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final TextView btNavi;

  @NonNull
  public final TextView tvAdress;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvWorktime;

  private ItemSalesNetworkBinding(@NonNull LinearLayout rootView, @NonNull TextView btNavi,
      @NonNull TextView tvAdress, @NonNull TextView tvName, @NonNull TextView tvPhone,
      @NonNull TextView tvWorktime) {
    this.rootView = rootView;
    this.btNavi = btNavi;
    this.tvAdress = tvAdress;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvWorktime = tvWorktime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSalesNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent LayoutParams and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSalesNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root. The root is added to parent below
    // only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_sales_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSalesNetworkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: if the first four views exist but tv_worktime does not, the break happens at the
    // fifth lookup and the message names tv_worktime.
    missingId: {
      id = R.id.bt_navi;
      TextView btNavi = ViewBindings.findChildViewById(rootView, id);
      if (btNavi == null) {
        break missingId;
      }

      id = R.id.tv_adress;
      TextView tvAdress = ViewBindings.findChildViewById(rootView, id);
      if (tvAdress == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_worktime;
      TextView tvWorktime = ViewBindings.findChildViewById(rootView, id);
      if (tvWorktime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ItemSalesNetworkBinding((LinearLayout) rootView, btNavi, tvAdress, tvName, tvPhone,
          tvWorktime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
