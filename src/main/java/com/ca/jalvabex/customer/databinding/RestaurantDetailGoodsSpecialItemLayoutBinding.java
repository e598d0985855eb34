/*
 * Binds the views of one goods row layout to typed fields so callers can reach them without
 * repeated lookups. The inflate overloads build the view tree and hand its root to bind. bind
 * finds each required child, stops at the first one that is absent and throws, and otherwise
 * passes every view to the private constructor. Every field is final and set once there, so a
 * binding always holds a complete set of non-null views tied to one root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageView;

import com.ca.jalvabex.android.restaurant.detail.view.widgets.CouponAppliedPriceView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurantdetail.view.card.GoodAddAndReduceView;
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.GoodTagsView;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.VipLabelView;
import com.ca.jalvabex.customer.widget.StrickTextView;

public final class RestaurantDetailGoodsSpecialItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GoodAddAndReduceView goodsAddAndReduce;

  @NonNull
  public final CouponAppliedPriceView goodsCouponAppliedView;

  @NonNull
  public final StrickTextView goodsDashPrice;

  /**
   * This is the same object as rootView, because bind casts the root itself instead of looking up
   * a child. Changes made through either field affect one view.
   */
  @NonNull
  public final ConstraintLayout goodsItem;

  @NonNull
  public final TextView goodsName;

  @NonNull
  public final GlideImageView goodsPhoto;

  @NonNull
  public final TextView goodsPrice;

  @NonNull
  public final TextView goodsSoldOut;

  @NonNull
  public final GoodTagsView goodsTagsLayout;

  @NonNull
  public final ImageView ivAppointTimeDetail;

  @NonNull
  public final LinearLayout llAppointTime;

  @NonNull
  public final TextView tvAppointTime;

  @NonNull
  public final VipLabelView vipPriceLabel;

  /**
   * The constructor is private, so instances only come from bind, which has already checked that
   * every argument was found.
   */
  private RestaurantDetailGoodsSpecialItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull GoodAddAndReduceView goodsAddAndReduce,
      @NonNull CouponAppliedPriceView goodsCouponAppliedView,
      @NonNull StrickTextView goodsDashPrice, @NonNull ConstraintLayout goodsItem,
      @NonNull TextView goodsName, @NonNull GlideImageView goodsPhoto,
      @NonNull TextView goodsPrice, @NonNull TextView goodsSoldOut,
      @NonNull GoodTagsView goodsTagsLayout, @NonNull ImageView ivAppointTimeDetail,
      @NonNull LinearLayout llAppointTime, @NonNull TextView tvAppointTime,
      @NonNull VipLabelView vipPriceLabel) {
    this.rootView = rootView;
    this.goodsAddAndReduce = goodsAddAndReduce;
    this.goodsCouponAppliedView = goodsCouponAppliedView;
    this.goodsDashPrice = goodsDashPrice;
    this.goodsItem = goodsItem;
    this.goodsName = goodsName;
    this.goodsPhoto = goodsPhoto;
    this.goodsPrice = goodsPrice;
    this.goodsSoldOut = goodsSoldOut;
    this.goodsTagsLayout = goodsTagsLayout;
    this.ivAppointTimeDetail = ivAppointTimeDetail;
    this.llAppointTime = llAppointTime;
    this.tvAppointTime = tvAppointTime;
    this.vipPriceLabel = vipPriceLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantDetailGoodsSpecialItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not resolved against any container
    // and the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantDetailGoodsSpecialItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the inflater build layout parameters
    // from parent and leaves the adding to the check below. attachToParent true therefore needs a
    // non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.restaurant_detail_goods_special_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantDetailGoodsSpecialItemLayoutBinding bind(@NonNull View rootView) {
    // Each step assigns this id before searching. When a break leaves the block, it names exactly
    // the view that was not found.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw below.
    // The checks run in this order, so if several views are absent, the first one here is
    // reported: goods_add_and_reduce before goods_coupon_applied_view, and so on.
    missingId: {
      id = R.id.goods_add_and_reduce;
      // The found view is cast to the declared type on assignment. A view with this id but another
      // class fails with ClassCastException, not with the missing-view message.
      GoodAddAndReduceView goodsAddAndReduce = ViewBindings.findChildViewById(rootView, id);
      if (goodsAddAndReduce == null) {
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

      // The root itself fills the goods_item role, so there is no lookup or null check. A root
      // that is not a ConstraintLayout fails here with ClassCastException before the remaining ids
      // are checked.
      ConstraintLayout goodsItem = (ConstraintLayout) rootView;

      id = R.id.goods_name;
      TextView goodsName = ViewBindings.findChildViewById(rootView, id);
      if (goodsName == null) {
        break missingId;
      }

      id = R.id.goods_photo;
      GlideImageView goodsPhoto = ViewBindings.findChildViewById(rootView, id);
      if (goodsPhoto == null) {
        break missingId;
      }

      id = R.id.goods_price;
      TextView goodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (goodsPrice == null) {
        break missingId;
      }

      id = R.id.goods_sold_out;
      TextView goodsSoldOut = ViewBindings.findChildViewById(rootView, id);
      if (goodsSoldOut == null) {
        break missingId;
      }

      id = R.id.goods_tags_layout;
      GoodTagsView goodsTagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (goodsTagsLayout == null) {
        break missingId;
      }

      id = R.id.iv_appoint_time_detail;
      ImageView ivAppointTimeDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivAppointTimeDetail == null) {
        break missingId;
      }

      id = R.id.ll_appoint_time;
      LinearLayout llAppointTime = ViewBindings.findChildViewById(rootView, id);
      if (llAppointTime == null) {
        break missingId;
      }

      id = R.id.tv_appoint_time;
      TextView tvAppointTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointTime == null) {
        break missingId;
      }

      id = R.id.vip_price_label;
      VipLabelView vipPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (vipPriceLabel == null) {
        break missingId;
      }

      // rootView and goodsItem receive the same object, cast to ConstraintLayout in both places.
      return new RestaurantDetailGoodsSpecialItemLayoutBinding((ConstraintLayout) rootView,
          goodsAddAndReduce, goodsCouponAppliedView, goodsDashPrice, goodsItem, goodsName,
          goodsPhoto, goodsPrice, goodsSoldOut, goodsTagsLayout, ivAppointTimeDetail, llAppointTime,
          tvAppointTime, vipPriceLabel);
    }
    // This is reached only through a break. getResourceName turns the numeric id into its resource
    // name, so the message carries a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException even though nothing was dereferenced, so
    // callers catching errors from bind must expect that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
