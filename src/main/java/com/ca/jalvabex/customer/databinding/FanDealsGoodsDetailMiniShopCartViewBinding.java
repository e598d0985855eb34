/*
 * Gives typed access to thirteen views of the fan_deals_goods_detail_mini_shop_cart_view layout.
 * inflate adds the layout's children straight into the caller's parent, then hands that parent to
 * bind as the root. bind looks the ids up one at a time in a fixed order, stops at the first one
 * that is absent and throws an exception naming it; otherwise it passes every view to the private
 * constructor. A binding therefore exists only when all thirteen views were found, and it holds no
 * state besides those final references.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.MiniShopCartPriceView;

/**
 * Typed handles for fan_deals_goods_detail_mini_shop_cart_view, a &lt;merge&gt; layout: the parent passed to inflate becomes the root and
 * the views below are found under it.
 */
public final class FanDealsGoodsDetailMiniShopCartViewBinding implements ViewBinding {
  /**
   * Holds whatever view was given to bind. After inflate this is the caller's parent, which may
   * also contain views this binding does not know about.
   */
  @NonNull
  private final View rootView;

  /**
   * Like every field below, set once by the constructor from a lookup that bind has already
   * null-checked.
   */
  @NonNull
  public final ConstraintLayout clDoubleShippingTypePickup;

  @NonNull
  public final ConstraintLayout clDoubleShippingTypeTakeout;

  @NonNull
  public final ConstraintLayout clDoubleShippingTypeView;

  @NonNull
  public final ConstraintLayout clMiniShopCart;

  @NonNull
  public final ConstraintLayout clSingleShippingTypeView;

  @NonNull
  public final ImageView ivMiniShopCartIcon;

  @NonNull
  public final MiniShopCartPriceView priceLayout;

  @NonNull
  public final TextView tvForbiddenInfo;

  @NonNull
  public final TextView tvMiniShopCartCount;

  @NonNull
  public final TextView tvPickupDiscount;

  @NonNull
  public final TextView tvPickupPrice;

  @NonNull
  public final TextView tvSingleShippingTypeSubmit;

  @NonNull
  public final TextView tvTakeoutPrice;

  /**
   * Private so that bind is the only way to create a binding; the parameter order mirrors the
   * field order.
   */
  private FanDealsGoodsDetailMiniShopCartViewBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clDoubleShippingTypePickup,
      @NonNull ConstraintLayout clDoubleShippingTypeTakeout,
      @NonNull ConstraintLayout clDoubleShippingTypeView, @NonNull ConstraintLayout clMiniShopCart,
      @NonNull ConstraintLayout clSingleShippingTypeView, @NonNull ImageView ivMiniShopCartIcon,
      @NonNull MiniShopCartPriceView priceLayout, @NonNull TextView tvForbiddenInfo,
      @NonNull TextView tvMiniShopCartCount, @NonNull TextView tvPickupDiscount,
      @NonNull TextView tvPickupPrice, @NonNull TextView tvSingleShippingTypeSubmit,
      @NonNull TextView tvTakeoutPrice) {
    this.rootView = rootView;
    this.clDoubleShippingTypePickup = clDoubleShippingTypePickup;
    this.clDoubleShippingTypeTakeout = clDoubleShippingTypeTakeout;
    this.clDoubleShippingTypeView = clDoubleShippingTypeView;
    this.clMiniShopCart = clMiniShopCart;
    this.clSingleShippingTypeView = clSingleShippingTypeView;
    this.ivMiniShopCartIcon = ivMiniShopCartIcon;
    this.priceLayout = priceLayout;
    this.tvForbiddenInfo = tvForbiddenInfo;
    this.tvMiniShopCartCount = tvMiniShopCartCount;
    this.tvPickupDiscount = tvPickupDiscount;
    this.tvPickupPrice = tvPickupPrice;
    this.tvSingleShippingTypeSubmit = tvSingleShippingTypeSubmit;
    this.tvTakeoutPrice = tvTakeoutPrice;
  }

  /**
   * Typed as View rather than a layout class because the root is the caller's parent, whose class
   * is not fixed.
   */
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
  public static FanDealsGoodsDetailMiniShopCartViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The NonNull annotation is not enforced at runtime, so this check makes a null parent fail
    // here, before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the merged children to parent. A
    // merge layout needs this because it has no root element of its own.
    inflater.inflate(R.layout.fan_deals_goods_detail_mini_shop_cart_view, parent);
    // Binding starts from parent because the merged views now sit directly under it.
    return bind(parent);
  }

  @NonNull
  public static FanDealsGoodsDetailMiniShopCartViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are missing. If
      // cl_double_shipping_type_pickup and tv_takeout_price were both absent, id would still hold
      // the pickup id when the break fires, so only that one appears in the message.
      id = R.id.cl_double_shipping_type_pickup;
      ConstraintLayout clDoubleShippingTypePickup = ViewBindings.findChildViewById(rootView, id);
      if (clDoubleShippingTypePickup == null) {
        break missingId;
      }

      id = R.id.cl_double_shipping_type_takeout;
      ConstraintLayout clDoubleShippingTypeTakeout = ViewBindings.findChildViewById(rootView, id);
      if (clDoubleShippingTypeTakeout == null) {
        break missingId;
      }

      id = R.id.cl_double_shipping_type_view;
      ConstraintLayout clDoubleShippingTypeView = ViewBindings.findChildViewById(rootView, id);
      if (clDoubleShippingTypeView == null) {
        break missingId;
      }

      id = R.id.cl_mini_shop_cart;
      ConstraintLayout clMiniShopCart = ViewBindings.findChildViewById(rootView, id);
      if (clMiniShopCart == null) {
        break missingId;
      }

      id = R.id.cl_single_shipping_type_view;
      ConstraintLayout clSingleShippingTypeView = ViewBindings.findChildViewById(rootView, id);
      if (clSingleShippingTypeView == null) {
        break missingId;
      }

      id = R.id.iv_mini_shop_cart_icon;
      ImageView ivMiniShopCartIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMiniShopCartIcon == null) {
        break missingId;
      }

      // findChildViewById returns a generic type, so the cast to MiniShopCartPriceView happens at
      // this assignment. A view of another class under this id throws ClassCastException instead
      // of the missing-view error.
      id = R.id.price_layout;
      MiniShopCartPriceView priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.tv_forbidden_info;
      TextView tvForbiddenInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvForbiddenInfo == null) {
        break missingId;
      }

      id = R.id.tv_mini_shop_cart_count;
      TextView tvMiniShopCartCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMiniShopCartCount == null) {
        break missingId;
      }

      id = R.id.tv_pickup_discount;
      TextView tvPickupDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupDiscount == null) {
        break missingId;
      }

      id = R.id.tv_pickup_price;
      TextView tvPickupPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupPrice == null) {
        break missingId;
      }

      id = R.id.tv_single_shipping_type_submit;
      TextView tvSingleShippingTypeSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleShippingTypeSubmit == null) {
        break missingId;
      }

      id = R.id.tv_takeout_price;
      TextView tvTakeoutPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeoutPrice == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned non-null views.
      return new FanDealsGoodsDetailMiniShopCartViewBinding(rootView, clDoubleShippingTypePickup,
          clDoubleShippingTypeTakeout, clDoubleShippingTypeView, clMiniShopCart,
          clSingleShippingTypeView, ivMiniShopCartIcon, priceLayout, tvForbiddenInfo,
          tvMiniShopCartCount, tvPickupDiscount, tvPickupPrice, tvSingleShippingTypeSubmit,
          tvTakeoutPrice);
    }
    // id holds the id whose lookup failed. getResourceName turns it into the package:type/entry
    // form, and would itself throw if the id were unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned; the caller gets this unchecked exception instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
