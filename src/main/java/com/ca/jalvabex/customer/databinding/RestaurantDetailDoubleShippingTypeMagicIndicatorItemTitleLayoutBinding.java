/*
 * Puts the contents of restaurant_detail_double_shipping_type_magic_indicator_item_title_layout
 * into a caller's parent and binds its three TextViews. The parent itself is the root, so getRoot
 * returns that parent typed only as View, and there is no overload that inflates without a parent.
 * bind can also wrap a parent that already holds these views, without inflating.
 */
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
 * Binding for restaurant_detail_double_shipping_type_magic_indicator_item_title_layout, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class RestaurantDetailDoubleShippingTypeMagicIndicatorItemTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvDoubleShippingTypeDesc;

  @NonNull
  public final TextView tvDoubleShippingTypeTag;

  @NonNull
  public final TextView tvDoubleShippingTypeTile;

  /**
   * Private, so every instance comes from bind and holds three views that are not null.
   */
  private RestaurantDetailDoubleShippingTypeMagicIndicatorItemTitleLayoutBinding(@NonNull View rootView,
      @NonNull TextView tvDoubleShippingTypeDesc, @NonNull TextView tvDoubleShippingTypeTag,
      @NonNull TextView tvDoubleShippingTypeTile) {
    this.rootView = rootView;
    this.tvDoubleShippingTypeDesc = tvDoubleShippingTypeDesc;
    this.tvDoubleShippingTypeTag = tvDoubleShippingTypeTag;
    this.tvDoubleShippingTypeTile = tvDoubleShippingTypeTile;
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
  public static RestaurantDetailDoubleShippingTypeMagicIndicatorItemTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This check is explicit because @NonNull is not enforced at run time, and a <merge> layout
    // cannot be inflated without a root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a root that is not null, so the merged views go
    // straight into parent.
    inflater.inflate(R.layout.restaurant_detail_double_shipping_type_magic_indicator_item_title_layout,
        parent);
    // bind receives the parent rather than a single inflated view, so the lookup runs over all of
    // the parent's children, including any it held before.
    return bind(parent);
  }

  @NonNull
  public static RestaurantDetailDoubleShippingTypeMagicIndicatorItemTitleLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.tv_double_shipping_type_desc;
      TextView tvDoubleShippingTypeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDoubleShippingTypeDesc == null) {
        break missingId;
      }

      // Reached only when the desc view was found; if several views are missing, the message names
      // the first in this order.
      id = R.id.tv_double_shipping_type_tag;
      TextView tvDoubleShippingTypeTag = ViewBindings.findChildViewById(rootView, id);
      if (tvDoubleShippingTypeTag == null) {
        break missingId;
      }

      id = R.id.tv_double_shipping_type_tile;
      TextView tvDoubleShippingTypeTile = ViewBindings.findChildViewById(rootView, id);
      if (tvDoubleShippingTypeTile == null) {
        break missingId;
      }

      // Unlike the LinearLayout-rooted bindings there is no cast here, so any View is accepted as
      // root.
      return new RestaurantDetailDoubleShippingTypeMagicIndicatorItemTitleLayoutBinding(rootView,
          tvDoubleShippingTypeDesc, tvDoubleShippingTypeTag, tvDoubleShippingTypeTile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
