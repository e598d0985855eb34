/*
 * Keeps final references to the ten views of the mini shop card price layout. inflate adds the
 * layout's content straight into a parent supplied by the caller and then binds that parent. bind
 * can also be called on any existing view tree that already contains these views. bind looks up
 * each ID beneath the root, stops at the first one not found and throws with that view's resource
 * name; only when all ten are present does it call the private constructor. The root is kept as a
 * plain View, so it can be any view class.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class MiniShopCardPriceViewLayoutBinding implements ViewBinding {
  /**
   * This is whatever view bind received. After inflate it is the caller's parent, not a view
   * created from the layout, so getRoot hands back that parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clCouponAppliedLayout;

  @NonNull
  public final AppCompatTextView couponAppliedDashPrice;

  @NonNull
  public final AppCompatTextView dashPriceTv;

  @NonNull
  public final AppCompatImageView discountDetailArrow;

  @NonNull
  public final ConstraintLayout discountDetailEntry;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final AppCompatTextView priceTv;

  @NonNull
  public final AppCompatTextView tvCouponAppliedPrice;

  @NonNull
  public final AppCompatTextView tvCouponAppliedPriceDesc;

  @NonNull
  public final AppCompatTextView tvCouponAppliedPriceDiscount;

  /**
   * Private, so bind is the only way to get an instance, and it has checked every argument for
   * null before calling this.
   */
  private MiniShopCardPriceViewLayoutBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clCouponAppliedLayout,
      @NonNull AppCompatTextView couponAppliedDashPrice, @NonNull AppCompatTextView dashPriceTv,
      @NonNull AppCompatImageView discountDetailArrow,
      @NonNull ConstraintLayout discountDetailEntry, @NonNull LinearLayout llPrice,
      @NonNull AppCompatTextView priceTv, @NonNull AppCompatTextView tvCouponAppliedPrice,
      @NonNull AppCompatTextView tvCouponAppliedPriceDesc,
      @NonNull AppCompatTextView tvCouponAppliedPriceDiscount) {
    this.rootView = rootView;
    this.clCouponAppliedLayout = clCouponAppliedLayout;
    this.couponAppliedDashPrice = couponAppliedDashPrice;
    this.dashPriceTv = dashPriceTv;
    this.discountDetailArrow = discountDetailArrow;
    this.discountDetailEntry = discountDetailEntry;
    this.llPrice = llPrice;
    this.priceTv = priceTv;
    this.tvCouponAppliedPrice = tvCouponAppliedPrice;
    this.tvCouponAppliedPriceDesc = tvCouponAppliedPriceDesc;
    this.tvCouponAppliedPriceDiscount = tvCouponAppliedPriceDiscount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniShopCardPriceViewLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A parent is required because the layout is inflated directly into it and the parent itself
    // becomes the binding's root. Without one the call fails here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent. Its returned view is not kept,
    // because the lookups run on parent.
    inflater.inflate(R.layout.mini_shop_card_price_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static MiniShopCardPriceViewLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the exception below can name the first missing view.
    int id;
    // Any null check breaks out of this block to the exception code below, so the return at its
    // end is the only successful exit. Lookups run in field order, so if both ll_price and
    // price_tv are absent, ll_price is the one reported.
    missingId: {
      id = R.id.cl_coupon_applied_layout;
      ConstraintLayout clCouponAppliedLayout = ViewBindings.findChildViewById(rootView, id);
      if (clCouponAppliedLayout == null) {
        break missingId;
      }

      id = R.id.coupon_applied_dash_price;
      AppCompatTextView couponAppliedDashPrice = ViewBindings.findChildViewById(rootView, id);
      if (couponAppliedDashPrice == null) {
        break missingId;
      }

      id = R.id.dash_price_tv;
      AppCompatTextView dashPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (dashPriceTv == null) {
        break missingId;
      }

      id = R.id.discount_detail_arrow;
      AppCompatImageView discountDetailArrow = ViewBindings.findChildViewById(rootView, id);
      if (discountDetailArrow == null) {
        break missingId;
      }

      id = R.id.discount_detail_entry;
      ConstraintLayout discountDetailEntry = ViewBindings.findChildViewById(rootView, id);
      if (discountDetailEntry == null) {
        break missingId;
      }

      id = R.id.ll_price;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.price_tv;
      AppCompatTextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.tv_coupon_applied_price;
      AppCompatTextView tvCouponAppliedPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponAppliedPrice == null) {
        break missingId;
      }

      id = R.id.tv_coupon_applied_price_desc;
      AppCompatTextView tvCouponAppliedPriceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponAppliedPriceDesc == null) {
        break missingId;
      }

      id = R.id.tv_coupon_applied_price_discount;
      AppCompatTextView tvCouponAppliedPriceDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponAppliedPriceDiscount == null) {
        break missingId;
      }

      return new MiniShopCardPriceViewLayoutBinding(rootView, clCouponAppliedLayout,
          couponAppliedDashPrice, dashPriceTv, discountDetailArrow, discountDetailEntry, llPrice,
          priceTv, tvCouponAppliedPrice, tvCouponAppliedPriceDesc, tvCouponAppliedPriceDiscount);
    }
    // Example: with price_tv absent, id still holds R.id.price_tv, getResourceName yields a name
    // of the form package:id/price_tv, and the message ends with that name. Reusing the label's
    // name for this local is legal because labels and variables are separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
