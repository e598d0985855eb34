/*
 * Wraps a layout holding four discount views so callers reach them as typed fields. inflate
 * attaches the layout's views directly to a caller-supplied parent and then passes that parent to
 * bind, so the parent itself becomes the root. bind looks up each child by id in a fixed order and
 * builds the object only when all four are found; otherwise it throws, naming the first id that
 * was missing.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.android.restaurant.detail.view.widgets.MiniShopCartExpiryDiscountView;
import com.ca.jalvabex.android.restaurant.detail.view.widgets.MiniShopCartNewCustomerCouponView;
import com.ca.jalvabex.android.restaurant.detail.view.widgets.MiniShopCartVipRenewView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.widgets.MiniShopCartNormalDiscountView;

public final class RestaurantDetailMiniShopCartDiscountCompatLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MiniShopCartExpiryDiscountView vExpiryDiscountView;

  @NonNull
  public final MiniShopCartNewCustomerCouponView vNewCustomerCouponView;

  @NonNull
  public final MiniShopCartNormalDiscountView vNormalDiscountView;

  @NonNull
  public final MiniShopCartVipRenewView vVipRenewView;

  /**
   * Private, so bind is the only way to get an instance, and bind passes only views it has already
   * checked for null.
   */
  private RestaurantDetailMiniShopCartDiscountCompatLayoutBinding(@NonNull View rootView,
      @NonNull MiniShopCartExpiryDiscountView vExpiryDiscountView,
      @NonNull MiniShopCartNewCustomerCouponView vNewCustomerCouponView,
      @NonNull MiniShopCartNormalDiscountView vNormalDiscountView,
      @NonNull MiniShopCartVipRenewView vVipRenewView) {
    this.rootView = rootView;
    this.vExpiryDiscountView = vExpiryDiscountView;
    this.vNewCustomerCouponView = vNewCustomerCouponView;
    this.vNormalDiscountView = vNormalDiscountView;
    this.vVipRenewView = vVipRenewView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent is required because the inflated views are attached to it in place, and bind then
   * runs against that same parent, so getRoot returns the ViewGroup the caller passed in.
   */
  @NonNull
  public static RestaurantDetailMiniShopCartDiscountCompatLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.restaurant_detail_mini_shop_cart_discount_compat_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static RestaurantDetailMiniShopCartDiscountCompatLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the view just
    // tried. For example, if v_normal_discount_view is absent, id ends as
    // R.id.v_normal_discount_view, the error names it, and v_vip_renew_view is never searched.
    missingId: {
      id = R.id.v_expiry_discount_view;
      // The result is assigned to the declared type, so a view with this id but another class
      // fails with ClassCastException, not null.
      MiniShopCartExpiryDiscountView vExpiryDiscountView = ViewBindings.findChildViewById(rootView, id);
      if (vExpiryDiscountView == null) {
        break missingId;
      }

      id = R.id.v_new_customer_coupon_view;
      MiniShopCartNewCustomerCouponView vNewCustomerCouponView = ViewBindings.findChildViewById(rootView, id);
      if (vNewCustomerCouponView == null) {
        break missingId;
      }

      id = R.id.v_normal_discount_view;
      MiniShopCartNormalDiscountView vNormalDiscountView = ViewBindings.findChildViewById(rootView, id);
      if (vNormalDiscountView == null) {
        break missingId;
      }

      id = R.id.v_vip_renew_view;
      MiniShopCartVipRenewView vVipRenewView = ViewBindings.findChildViewById(rootView, id);
      if (vVipRenewView == null) {
        break missingId;
      }

      return new RestaurantDetailMiniShopCartDiscountCompatLayoutBinding(rootView,
          vExpiryDiscountView, vNewCustomerCouponView, vNormalDiscountView, vVipRenewView);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
