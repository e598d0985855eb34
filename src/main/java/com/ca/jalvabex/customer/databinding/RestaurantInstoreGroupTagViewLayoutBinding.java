package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Binding for restaurant_instore_group_tag_view_layout, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class RestaurantInstoreGroupTagViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductInfo;

  private RestaurantInstoreGroupTagViewLayoutBinding(@NonNull View rootView,
      @NonNull TextView tvDiscount, @NonNull TextView tvLabel, @NonNull TextView tvPrice,
      @NonNull TextView tvProductInfo) {
    this.rootView = rootView;
    this.tvDiscount = tvDiscount;
    this.tvLabel = tvLabel;
    this.tvPrice = tvPrice;
    this.tvProductInfo = tvProductInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required here, because the inflated views are attached to it and it becomes the
   * binding root.
   */
  @NonNull
  public static RestaurantInstoreGroupTagViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.restaurant_instore_group_tag_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static RestaurantInstoreGroupTagViewLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_product_info;
      TextView tvProductInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvProductInfo == null) {
        break missingId;
      }

      return new RestaurantInstoreGroupTagViewLayoutBinding(rootView, tvDiscount, tvLabel, tvPrice,
          tvProductInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
