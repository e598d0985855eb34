/*
 * Binds restaurant_ch_already_purchase_goods_layout to typed references for the seven views of one
 * purchased-goods row: an add control, a purchase-count label, a coupon price view, a struck
 * price, a name, a photo and a price, under a ConstraintLayout root. The inflate overloads build
 * the view tree, and bind resolves every child by id before the private constructor stores them.
 * Lookups run in a fixed order and stop at the first failure. That failure surfaces as a
 * NullPointerException carrying the missing id's resource name. Because only bind constructs
 * instances, a caller holding a binding can use each field without a null check.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageView;

import com.ca.jalvabex.android.restaurant.detail.view.widgets.CouponAppliedPriceView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.AddGoodsView;
import com.ca.jalvabex.customer.widget.StrickTextView;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class RestaurantChAlreadyPurchaseGoodsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AddGoodsView addLayout;

  @NonNull
  public final AppCompatTextView goodsAlreadyPurchaseCount;

  @NonNull
  public final CouponAppliedPriceView goodsCouponAppliedView;

  @NonNull
  public final StrickTextView goodsDashPrice;

  @NonNull
  public final AppCompatTextView goodsName;

  @NonNull
  public final GlideImageView goodsPhoto;

  @NonNull
  public final AppCompatTextView goodsPrice;

  /**
   * Private, so every field is set only from views that bind has already checked are non-null.
   */
  private RestaurantChAlreadyPurchaseGoodsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AddGoodsView addLayout, @NonNull AppCompatTextView goodsAlreadyPurchaseCount,
      @NonNull CouponAppliedPriceView goodsCouponAppliedView,
      @NonNull StrickTextView goodsDashPrice, @NonNull AppCompatTextView goodsName,
      @NonNull GlideImageView goodsPhoto, @NonNull AppCompatTextView goodsPrice) {
    this.rootView = rootView;
    this.addLayout = addLayout;
    this.goodsAlreadyPurchaseCount = goodsAlreadyPurchaseCount;
    this.goodsCouponAppliedView = goodsCouponAppliedView;
    this.goodsDashPrice = goodsDashPrice;
    this.goodsName = goodsName;
    this.goodsPhoto = goodsPhoto;
    this.goodsPrice = goodsPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantChAlreadyPurchaseGoodsLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form with a null parent and no attaching; the caller must add getRoot() to a
    // container itself if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantChAlreadyPurchaseGoodsLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets parent supply LayoutParams while this method
    // controls the add. parent must be non-null whenever attachToParent is true, or addView
    // throws.
    View root = inflater.inflate(R.layout.restaurant_ch_already_purchase_goods_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantChAlreadyPurchaseGoodsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Checks run from add_layout through goods_price in declaration order, and id is updated
    // before each one. A break therefore leaves id on the view that failed. For example, if both
    // goods_name and goods_photo are absent, goods_name is reported because it is checked first.
    // The views checked after the failing one are never looked up.
    missingId: {
      id = R.id.add_layout;
      AddGoodsView addLayout = ViewBindings.findChildViewById(rootView, id);
      if (addLayout == null) {
        break missingId;
      }

      id = R.id.goods_already_purchase_count;
      AppCompatTextView goodsAlreadyPurchaseCount = ViewBindings.findChildViewById(rootView, id);
      if (goodsAlreadyPurchaseCount == null) {
        break missingId;
      }

      id = R.id.goods_coupon_applied_view;
      CouponAppliedPriceView goodsCouponAppliedView = ViewBindings.findChildViewById(rootView, id);
      if (goodsCouponAppliedView == null) {
        break missingId;
      }

      id = R.id.goods_dash_price;
      StrickTextView goodsDashPrice = ViewBindings.findChildViewById(rootView, id);
      if (goodsDashPrice == null) {
        break missingId;
      }

      id = R.id.goods_name;
      AppCompatTextView goodsName = ViewBindings.findChildViewById(rootView, id);
      if (goodsName == null) {
        break missingId;
      }

      id = R.id.goods_photo;
      GlideImageView goodsPhoto = ViewBindings.findChildViewById(rootView, id);
      if (goodsPhoto == null) {
        break missingId;
      }

      id = R.id.goods_price;
      AppCompatTextView goodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (goodsPrice == null) {
        break missingId;
      }

      // Only reachable after all seven lookups succeed; the root must be a ConstraintLayout or the
      // cast throws a ClassCastException.
      return new RestaurantChAlreadyPurchaseGoodsLayoutBinding((ConstraintLayout) rootView,
          addLayout, goodsAlreadyPurchaseCount, goodsCouponAppliedView, goodsDashPrice, goodsName,
          goodsPhoto, goodsPrice);
    }
    // Converts the failing id into its package:id/name string so the exception message points at
    // the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
