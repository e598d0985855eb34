/*
 * Adds the voucher coupon card's views from a <merge> layout into a caller's parent and collects
 * typed references to six of them: a top ConstraintLayout, two image views and three text views.
 * inflate checks parent, inflates into it and binds parent itself, so the binding root is the
 * caller's ViewGroup. bind also works on a parent that already holds the children: it looks up
 * each id in turn and builds the binding only once all six are found.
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

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import com.ca.jalvabex.customer.R;

/**
 * Binding for voucher_detail_view_coupons_card_layout, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class VoucherDetailViewCouponsCardLayoutBinding implements ViewBinding {
  /**
   * A plain View, whatever the caller passed; no cast is applied, so bind accepts any root type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clVoucherCouponsTop;

  @NonNull
  public final ImageView ivVoucherCouponsBottom;

  @NonNull
  public final GlideImageViewCompat ivVoucherCouponsRestaurantPhoto;

  @NonNull
  public final TextView tvVoucherCouponsPriceDesc;

  @NonNull
  public final TextView tvVoucherCouponsPriceInfo;

  @NonNull
  public final TextView tvVoucherCouponsRestaurantName;

  /**
   * bind passes the six views in this order. The three TextView parameters are interchangeable to
   * the compiler, so their order must match the call in bind.
   */
  private VoucherDetailViewCouponsCardLayoutBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clVoucherCouponsTop, @NonNull ImageView ivVoucherCouponsBottom,
      @NonNull GlideImageViewCompat ivVoucherCouponsRestaurantPhoto,
      @NonNull TextView tvVoucherCouponsPriceDesc, @NonNull TextView tvVoucherCouponsPriceInfo,
      @NonNull TextView tvVoucherCouponsRestaurantName) {
    this.rootView = rootView;
    this.clVoucherCouponsTop = clVoucherCouponsTop;
    this.ivVoucherCouponsBottom = ivVoucherCouponsBottom;
    this.ivVoucherCouponsRestaurantPhoto = ivVoucherCouponsRestaurantPhoto;
    this.tvVoucherCouponsPriceDesc = tvVoucherCouponsPriceDesc;
    this.tvVoucherCouponsPriceInfo = tvVoucherCouponsPriceInfo;
    this.tvVoucherCouponsRestaurantName = tvVoucherCouponsRestaurantName;
  }

  @Override
  @NonNull
  public View getRoot() {
    // When built through inflate, this returns the caller's parent, so it may contain views that
    // are not part of this card.
    return rootView;
  }

  /**
   * parent is required here, because the inflated views are attached to it and it becomes the
   * binding root.
   */
  @NonNull
  public static VoucherDetailViewCouponsCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Annotations are not checked at run time; this fails fast with a NullPointerException
    // labelled "parent" before the inflater runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root the two-argument inflate attaches, which a <merge> layout needs because
    // its children go straight into parent; the returned view is parent, so the result is not
    // kept.
    inflater.inflate(R.layout.voucher_detail_view_coupons_card_layout, parent);
    // bind searches all of parent, so views with these ids that the parent held before this call
    // can be matched instead of the new ones.
    return bind(parent);
  }

  @NonNull
  public static VoucherDetailViewCouponsCardLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    // Example: with iv_voucher_coupons_restaurant_photo absent, the top layout and the bottom
    // image are found and the third check breaks. The three text lookups never run, and the
    // message names that id.
    missingId: {
      id = R.id.cl_voucher_coupons_top;
      ConstraintLayout clVoucherCouponsTop = ViewBindings.findChildViewById(rootView, id);
      if (clVoucherCouponsTop == null) {
        break missingId;
      }

      id = R.id.iv_voucher_coupons_bottom;
      ImageView ivVoucherCouponsBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivVoucherCouponsBottom == null) {
        break missingId;
      }

      id = R.id.iv_voucher_coupons_restaurant_photo;
      GlideImageViewCompat ivVoucherCouponsRestaurantPhoto = ViewBindings.findChildViewById(rootView,
          id);
      if (ivVoucherCouponsRestaurantPhoto == null) {
        break missingId;
      }

      id = R.id.tv_voucher_coupons_price_desc;
      TextView tvVoucherCouponsPriceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherCouponsPriceDesc == null) {
        break missingId;
      }

      id = R.id.tv_voucher_coupons_price_info;
      TextView tvVoucherCouponsPriceInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherCouponsPriceInfo == null) {
        break missingId;
      }

      id = R.id.tv_voucher_coupons_restaurant_name;
      TextView tvVoucherCouponsRestaurantName = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherCouponsRestaurantName == null) {
        break missingId;
      }

      // Stores rootView without a cast, unlike the bindings in this document whose layout has a
      // fixed root type.
      return new VoucherDetailViewCouponsCardLayoutBinding(rootView, clVoucherCouponsTop,
          ivVoucherCouponsBottom, ivVoucherCouponsRestaurantPhoto, tvVoucherCouponsPriceDesc,
          tvVoucherCouponsPriceInfo, tvVoucherCouponsRestaurantName);
    }
    // Resolves the failed id to its full package:type/entry name so the exception says which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
