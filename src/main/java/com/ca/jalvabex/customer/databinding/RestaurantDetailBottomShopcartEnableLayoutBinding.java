/*
 * Holds typed references to the nine child views of the
 * restaurant_detail_bottom_shopcart_enable_layout resource, from buyNow through shopCartIcon,
 * beneath a LinearLayout root. An instance is built either by inflate, which creates the tree and
 * calls bind, or by another binding that passes an already inflated subtree to bind, as the
 * shop-cart layout binding in this package does. Each field is final and checked for null during
 * bind, so an instance reflects one fixed tree.
 */
package com.ca.jalvabex.customer.databinding;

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

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.widget.StrickTextView;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class RestaurantDetailBottomShopcartEnableLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This AppCompatTextView is the common widget class imported above, not the androidx one. The
   * view with this id in the layout must be of that type, or the assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final AppCompatTextView buyNow;

  @NonNull
  public final TextView count;

  @NonNull
  public final StrickTextView dashPriceTv;

  @NonNull
  public final ImageView discountInfoIcon;

  /**
   * This container is bound under its own id. discountInfoIcon and discountInfoView are looked up
   * separately by their own ids, not through this field.
   */
  @NonNull
  public final LinearLayout discountInfoLayout;

  @NonNull
  public final TextView discountInfoView;

  @NonNull
  public final TextView discountMsg;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final ImageView shopCartIcon;

  private RestaurantDetailBottomShopcartEnableLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView buyNow, @NonNull TextView count,
      @NonNull StrickTextView dashPriceTv, @NonNull ImageView discountInfoIcon,
      @NonNull LinearLayout discountInfoLayout, @NonNull TextView discountInfoView,
      @NonNull TextView discountMsg, @NonNull TextView priceTv, @NonNull ImageView shopCartIcon) {
    this.rootView = rootView;
    this.buyNow = buyNow;
    this.count = count;
    this.dashPriceTv = dashPriceTv;
    this.discountInfoIcon = discountInfoIcon;
    this.discountInfoLayout = discountInfoLayout;
    this.discountInfoView = discountInfoView;
    this.discountMsg = discountMsg;
    this.priceTv = priceTv;
    this.shopCartIcon = shopCartIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantDetailBottomShopcartEnableLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantDetailBottomShopcartEnableLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. When attachToParent is false, the caller
    // receives a detached root and must add it to a container.
    View root = inflater.inflate(R.layout.restaurant_detail_bottom_shopcart_enable_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantDetailBottomShopcartEnableLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Nine ids are checked in the order buy_now, count, dash_price_tv, discount_info_icon,
    // discount_info_layout, discount_info_view, discount_msg, price_tv, shop_cart_icon. id is
    // overwritten before each search, so the exception names the first one missing and skips the
    // rest.
    missingId: {
      id = R.id.buy_now;
      AppCompatTextView buyNow = ViewBindings.findChildViewById(rootView, id);
      if (buyNow == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.dash_price_tv;
      StrickTextView dashPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (dashPriceTv == null) {
        break missingId;
      }

      id = R.id.discount_info_icon;
      ImageView discountInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (discountInfoIcon == null) {
        break missingId;
      }

      id = R.id.discount_info_layout;
      LinearLayout discountInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountInfoLayout == null) {
        break missingId;
      }

      id = R.id.discount_info_view;
      TextView discountInfoView = ViewBindings.findChildViewById(rootView, id);
      if (discountInfoView == null) {
        break missingId;
      }

      id = R.id.discount_msg;
      TextView discountMsg = ViewBindings.findChildViewById(rootView, id);
      if (discountMsg == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.shop_cart_icon;
      ImageView shopCartIcon = ViewBindings.findChildViewById(rootView, id);
      if (shopCartIcon == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a LinearLayout, which getRoot then
      // returns with that type.
      return new RestaurantDetailBottomShopcartEnableLayoutBinding((LinearLayout) rootView, buyNow,
          count, dashPriceTv, discountInfoIcon, discountInfoLayout, discountInfoView, discountMsg,
          priceTv, shopCartIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
