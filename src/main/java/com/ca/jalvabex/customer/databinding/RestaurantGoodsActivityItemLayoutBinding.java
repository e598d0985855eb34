/*
 * Binds one goods item layout with eight views under a LinearLayout root: an AddGoodsView, a
 * CouponAppliedPriceView, a GlideImageViewCompat photo and five TextViews. Both inflate overloads
 * inflate detached and leave attaching to attachToParent. bind then resolves all eight ids in
 * order and either returns a binding holding each of them or throws a NullPointerException naming
 * the first missing id.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import com.ca.jalvabex.android.restaurant.detail.view.widgets.CouponAppliedPriceView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.AddGoodsView;

/**
 * Typed handles for restaurant_goods_activity_item_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class RestaurantGoodsActivityItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The custom widget fields, addLayout, goodsCouponAppliedView and ivGoodsPhoto, get a checked
   * cast when bind assigns the lookup result, so a view of another class under their ids throws
   * ClassCastException rather than NullPointerException.
   */
  @NonNull
  public final AddGoodsView addLayout;

  @NonNull
  public final CouponAppliedPriceView goodsCouponAppliedView;

  @NonNull
  public final TextView goodsDashPrice;

  @NonNull
  public final TextView goodsPrice;

  @NonNull
  public final GlideImageViewCompat ivGoodsPhoto;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsSalesTag;

  @NonNull
  public final TextView tvGoodsTag;

  private RestaurantGoodsActivityItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AddGoodsView addLayout, @NonNull CouponAppliedPriceView goodsCouponAppliedView,
      @NonNull TextView goodsDashPrice, @NonNull TextView goodsPrice,
      @NonNull GlideImageViewCompat ivGoodsPhoto, @NonNull TextView tvGoodsName,
      @NonNull TextView tvGoodsSalesTag, @NonNull TextView tvGoodsTag) {
    this.rootView = rootView;
    this.addLayout = addLayout;
    this.goodsCouponAppliedView = goodsCouponAppliedView;
    this.goodsDashPrice = goodsDashPrice;
    this.goodsPrice = goodsPrice;
    this.ivGoodsPhoto = ivGoodsPhoto;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsSalesTag = tvGoodsSalesTag;
    this.tvGoodsTag = tvGoodsTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantGoodsActivityItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantGoodsActivityItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false and a parent gives the root layout params for that parent
    // while returning the item root itself; if attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.restaurant_goods_activity_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantGoodsActivityItemLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    // Example: with add_layout and goods_coupon_applied_view found but goods_dash_price absent, id
    // is R.id.goods_dash_price when the break runs, and the message names goods_dash_price whether
    // or not the remaining five ids exist.
    missingId: {
      id = R.id.add_layout;
      AddGoodsView addLayout = ViewBindings.findChildViewById(rootView, id);
      if (addLayout == null) {
        break missingId;
      }

      id = R.id.goods_coupon_applied_view;
      CouponAppliedPriceView goodsCouponAppliedView = ViewBindings.findChildViewById(rootView, id);
      if (goodsCouponAppliedView == null) {
        break missingId;
      }

      id = R.id.goods_dash_price;
      TextView goodsDashPrice = ViewBindings.findChildViewById(rootView, id);
      if (goodsDashPrice == null) {
        break missingId;
      }

      id = R.id.goods_price;
      TextView goodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (goodsPrice == null) {
        break missingId;
      }

      id = R.id.iv_goods_photo;
      GlideImageViewCompat ivGoodsPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsPhoto == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_goods_sales_tag;
      TextView tvGoodsSalesTag = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsSalesTag == null) {
        break missingId;
      }

      id = R.id.tv_goods_tag;
      TextView tvGoodsTag = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsTag == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; the LinearLayout cast here is the
      // last check bind makes.
      return new RestaurantGoodsActivityItemLayoutBinding((LinearLayout) rootView, addLayout,
          goodsCouponAppliedView, goodsDashPrice, goodsPrice, ivGoodsPhoto, tvGoodsName,
          tvGoodsSalesTag, tvGoodsTag);
    }
    // getResourceName turns the integer id into a package:type/entry string, so the message shows
    // a readable id name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
