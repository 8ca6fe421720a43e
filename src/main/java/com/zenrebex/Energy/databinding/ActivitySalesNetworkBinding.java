/*
 * Binds the views of the sales network screen layout into typed final fields, so callers reach
 * them without repeated lookups; the layout's root is a RelativeLayout. Either inflate overload
 * builds the view tree and hands it to bind. bind finds each required child by id and throws on
 * the first one it cannot find. bind can also be called directly on a tree inflated elsewhere. The
 * included detail block is exposed as its own ItemSalesNetworkBinding rather than as a raw view.
 */
package com.zenrebex.Energy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.zenrebex.Energy.R;

public final class ActivitySalesNetworkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clCity;

  @NonNull
  public final FrameLayout flSalesNetworkInfo;

  /**
   * Wraps the included layout found under item_detail, so its inner views are reached through this
   * nested binding.
   */
  @NonNull
  public final ItemSalesNetworkBinding itemDetail;

  @NonNull
  public final LinearLayout llSalesNetworkDetail;

  @NonNull
  public final MapView mapview;

  @NonNull
  public final RecyclerView rvSalesNetwork;

  @NonNull
  public final TextView tvAllSalesNetork;

  @NonNull
  public final TextView tvCity;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * present.
   */
  private ActivitySalesNetworkBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clCity, @NonNull FrameLayout flSalesNetworkInfo,
      @NonNull ItemSalesNetworkBinding itemDetail, @NonNull LinearLayout llSalesNetworkDetail,
      @NonNull MapView mapview, @NonNull RecyclerView rvSalesNetwork,
      @NonNull TextView tvAllSalesNetork, @NonNull TextView tvCity) {
    this.rootView = rootView;
    this.clCity = clCity;
    this.flSalesNetworkInfo = flSalesNetworkInfo;
    this.itemDetail = itemDetail;
    this.llSalesNetworkDetail = llSalesNetworkDetail;
    this.mapview = mapview;
    this.rvSalesNetwork = rvSalesNetwork;
    this.tvAllSalesNetork = tvAllSalesNetork;
    this.tvCity = tvCity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySalesNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySalesNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. attachToRoot is
    // always false here and the add is done by hand below, so a true attachToParent needs a
    // non-null parent or addView fails.
    View root = inflater.inflate(R.layout.activity_sales_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySalesNetworkBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Views are checked in this fixed order, and the first absent one ends the block. For example,
    // if only tv_city is missing, the seven earlier lookups succeed, id is left at R.id.tv_city,
    // and the message reports that name.
    missingId: {
      id = R.id.cl_city;
      ConstraintLayout clCity = ViewBindings.findChildViewById(rootView, id);
      if (clCity == null) {
        break missingId;
      }

      id = R.id.fl_sales_network_info;
      FrameLayout flSalesNetworkInfo = ViewBindings.findChildViewById(rootView, id);
      if (flSalesNetworkInfo == null) {
        break missingId;
      }

      id = R.id.item_detail;
      // Fetched as a plain View because the id marks an included layout. It is wrapped in its own
      // binding immediately, before the later ids are checked.
      View itemDetail = ViewBindings.findChildViewById(rootView, id);
      if (itemDetail == null) {
        break missingId;
      }
      ItemSalesNetworkBinding binding_itemDetail = ItemSalesNetworkBinding.bind(itemDetail);

      id = R.id.ll_sales_network_detail;
      LinearLayout llSalesNetworkDetail = ViewBindings.findChildViewById(rootView, id);
      if (llSalesNetworkDetail == null) {
        break missingId;
      }

      id = R.id.mapview;
      MapView mapview = ViewBindings.findChildViewById(rootView, id);
      if (mapview == null) {
        break missingId;
      }

      id = R.id.rv_sales_network;
      RecyclerView rvSalesNetwork = ViewBindings.findChildViewById(rootView, id);
      if (rvSalesNetwork == null) {
        break missingId;
      }

      id = R.id.tv_all_sales_netork;
      TextView tvAllSalesNetork = ViewBindings.findChildViewById(rootView, id);
      if (tvAllSalesNetork == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; a tree with another root type
      // fails here with a ClassCastException.
      return new ActivitySalesNetworkBinding((RelativeLayout) rootView, clCity, flSalesNetworkInfo,
          binding_itemDetail, llSalesNetworkDetail, mapview, rvSalesNetwork, tvAllSalesNetork,
          tvCity);
    }
    // getResourceName gives the full package:type/entry form, so the message shows a name such as
    // one ending in id/tv_city rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
