/*
 * Wraps one inflated goods-list item layout and exposes its child views as typed, final fields so
 * callers need no repeated lookups. Control flows from either inflate overload into bind, which
 * finds each child by resource ID and only then calls the private constructor with every view. If
 * any required child is absent, bind stops at the first gap and throws instead of returning a
 * partly filled object. The root must be a ConstraintLayout, because bind casts it and also hands
 * it out as goodsListItemView.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

import com.ca.jalvabex.android.restaurant.detail.view.widgets.CouponAppliedPriceView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_goods.common.widgets.GoodsSpecialIconWidget;
import com.ca.jalvabex.customer.app.p_goods.detail.widgets.GoodsRankingListRankingView;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.AddGoodsView;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.VipLabelView;
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.widgets.ChGoodCutDownView;
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.widgets.ChGoodsTopLeftTagView;
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.widgets.ChRestaurantGoodsListTagsView;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

/**
 * Holds references only; it keeps no other state, and every field is assigned once in the
 * constructor and never changed.
 */
public final class RestaurantChGoodItemLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the same object that the public
   * goodsListItemView field holds.
   */
  private final ConstraintLayout rootView;

  /**
   * Each public view field below is non-null on any instance, because bind reaches the constructor
   * only after every lookup has succeeded.
   */
  public final AddGoodsView addLayout;

  public final ConstraintLayout clGoodPriceView;

  public final ConstraintLayout clGoodsListTopView;

  public final CouponAppliedPriceView goodsCouponAppliedView;

  public final AppCompatTextView goodsDashPrice;

  public final View goodsEmptyV;

  /**
   * Not a child view: bind fills this with the root itself, so it and getRoot() refer to one
   * object.
   */
  public final ConstraintLayout goodsListItemView;

  public final AppCompatTextView goodsName;

  public final GlideImageViewCompat goodsPhoto;

  public final AppCompatTextView goodsPrice;

  public final GoodsSpecialIconWidget goodsSpecialIcon;

  public final ChRestaurantGoodsListTagsView goodsTagsLayout;

  public final AppCompatImageView ivAppointTimeDetail;

  public final AppCompatImageView ivNoSaleTime;

  public final LinearLayoutCompat llAppointTime;

  public final LinearLayoutCompat llNoSaleTime;

  public final ConstraintLayout llPrice;

  public final View maskView;

  public final FrameLayout recommendLayout;

  public final ChGoodsTopLeftTagView topLeftTagView;

  public final AppCompatTextView tvAppointTimeWarning;

  public final AppCompatTextView tvGoodStateInfo;

  public final AppCompatTextView tvGoodsPriceSuffix;

  public final AppCompatTextView tvLabel;

  public final ChGoodCutDownView vGoodCutDown;

  public final GoodsRankingListRankingView vRankingView;

  public final VipLabelView vipPriceLabel;

  /**
   * Private so that instances come only from bind, which guarantees the non-null rule; arguments
   * are stored in the same order they are declared.
   */
  private RestaurantChGoodItemLayoutBinding(ConstraintLayout rootView,
      AddGoodsView addLayout, ConstraintLayout clGoodPriceView,
      ConstraintLayout clGoodsListTopView,
      CouponAppliedPriceView goodsCouponAppliedView,
      AppCompatTextView goodsDashPrice, View goodsEmptyV,
      ConstraintLayout goodsListItemView, AppCompatTextView goodsName,
      GlideImageViewCompat goodsPhoto, AppCompatTextView goodsPrice,
      GoodsSpecialIconWidget goodsSpecialIcon,
      ChRestaurantGoodsListTagsView goodsTagsLayout,
      AppCompatImageView ivAppointTimeDetail, AppCompatImageView ivNoSaleTime,
      LinearLayoutCompat llAppointTime, LinearLayoutCompat llNoSaleTime,
      ConstraintLayout llPrice, View maskView,
      FrameLayout recommendLayout, ChGoodsTopLeftTagView topLeftTagView,
      AppCompatTextView tvAppointTimeWarning, AppCompatTextView tvGoodStateInfo,
      AppCompatTextView tvGoodsPriceSuffix, AppCompatTextView tvLabel,
      ChGoodCutDownView vGoodCutDown,
      GoodsRankingListRankingView vRankingView, VipLabelView vipPriceLabel) {
    this.rootView = rootView;
    this.addLayout = addLayout;
    this.clGoodPriceView = clGoodPriceView;
    this.clGoodsListTopView = clGoodsListTopView;
    this.goodsCouponAppliedView = goodsCouponAppliedView;
    this.goodsDashPrice = goodsDashPrice;
    this.goodsEmptyV = goodsEmptyV;
    this.goodsListItemView = goodsListItemView;
    this.goodsName = goodsName;
    this.goodsPhoto = goodsPhoto;
    this.goodsPrice = goodsPrice;
    this.goodsSpecialIcon = goodsSpecialIcon;
    this.goodsTagsLayout = goodsTagsLayout;
    this.ivAppointTimeDetail = ivAppointTimeDetail;
    this.ivNoSaleTime = ivNoSaleTime;
    this.llAppointTime = llAppointTime;
    this.llNoSaleTime = llNoSaleTime;
    this.llPrice = llPrice;
    this.maskView = maskView;
    this.recommendLayout = recommendLayout;
    this.topLeftTagView = topLeftTagView;
    this.tvAppointTimeWarning = tvAppointTimeWarning;
    this.tvGoodStateInfo = tvGoodStateInfo;
    this.tvGoodsPriceSuffix = tvGoodsPriceSuffix;
    this.tvLabel = tvLabel;
    this.vGoodCutDown = vGoodCutDown;
    this.vRankingView = vRankingView;
    this.vipPriceLabel = vipPriceLabel;
  }

  /**
   * Narrows the interface's return type to ConstraintLayout, which is safe given that bind already
   * cast the root to that type.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent with no attaching, so the root gets no layout params resolved against a
   * parent; use the three-argument form when the item is inflated for a known container.
   */
  public static RestaurantChGoodItemLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, since it is then
   * dereferenced directly.
   */
  public static RestaurantChGoodItemLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching is requested, so the inflater
    // returns the layout's own root rather than the parent; a non-null parent still lets the
    // root's layout params be built for that parent.
    View root = inflater.inflate(R.layout.restaurant_ch_good_item_layout, parent, false);
    // Attaching is done here by hand after inflation, which keeps root pointing at the item view
    // that bind expects.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing child throws only once the view may already
    // sit inside parent.
    return bind(root);
  }

  public static RestaurantChGoodItemLayoutBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it; normal
    // completion leaves only through the return at its end.
    missingId: {
      // id is assigned before each lookup so that, on a break, it still holds the ID that just
      // failed, and the message names that view rather than an earlier one.
      id = R.id.add_layout;
      AddGoodsView addLayout = ViewBindings.findChildViewById(rootView, id);
      if (addLayout == null) {
        break missingId;
      }

      id = R.id.cl_good_price_view;
      ConstraintLayout clGoodPriceView = ViewBindings.findChildViewById(rootView, id);
      if (clGoodPriceView == null) {
        break missingId;
      }

      id = R.id.cl_goods_list_top_view;
      ConstraintLayout clGoodsListTopView = ViewBindings.findChildViewById(rootView, id);
      if (clGoodsListTopView == null) {
        break missingId;
      }

      id = R.id.goods_coupon_applied_view;
      CouponAppliedPriceView goodsCouponAppliedView = ViewBindings.findChildViewById(rootView, id);
      if (goodsCouponAppliedView == null) {
        break missingId;
      }

      id = R.id.goods_dash_price;
      AppCompatTextView goodsDashPrice = ViewBindings.findChildViewById(rootView, id);
      if (goodsDashPrice == null) {
        break missingId;
      }

      id = R.id.goods_empty_v;
      View goodsEmptyV = ViewBindings.findChildViewById(rootView, id);
      if (goodsEmptyV == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it needs no null check and sets no id; a root
      // that is not a ConstraintLayout fails here with ClassCastException, not with the
      // missing-view message.
      ConstraintLayout goodsListItemView = (ConstraintLayout) rootView;

      id = R.id.goods_name;
      AppCompatTextView goodsName = ViewBindings.findChildViewById(rootView, id);
      if (goodsName == null) {
        break missingId;
      }

      id = R.id.goods_photo;
      GlideImageViewCompat goodsPhoto = ViewBindings.findChildViewById(rootView, id);
      if (goodsPhoto == null) {
        break missingId;
      }

      id = R.id.goods_price;
      AppCompatTextView goodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (goodsPrice == null) {
        break missingId;
      }

      id = R.id.goods_special_icon;
      GoodsSpecialIconWidget goodsSpecialIcon = ViewBindings.findChildViewById(rootView, id);
      if (goodsSpecialIcon == null) {
        break missingId;
      }

      id = R.id.goods_tags_layout;
      ChRestaurantGoodsListTagsView goodsTagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (goodsTagsLayout == null) {
        break missingId;
      }

      id = R.id.iv_appoint_time_detail;
      AppCompatImageView ivAppointTimeDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivAppointTimeDetail == null) {
        break missingId;
      }

      id = R.id.iv_no_sale_time;
      AppCompatImageView ivNoSaleTime = ViewBindings.findChildViewById(rootView, id);
      if (ivNoSaleTime == null) {
        break missingId;
      }

      id = R.id.ll_appoint_time;
      LinearLayoutCompat llAppointTime = ViewBindings.findChildViewById(rootView, id);
      if (llAppointTime == null) {
        break missingId;
      }

      id = R.id.ll_no_sale_time;
      LinearLayoutCompat llNoSaleTime = ViewBindings.findChildViewById(rootView, id);
      if (llNoSaleTime == null) {
        break missingId;
      }

      id = R.id.ll_price;
      ConstraintLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.mask_view;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.recommend_layout;
      FrameLayout recommendLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendLayout == null) {
        break missingId;
      }

      id = R.id.top_left_tag_view;
      ChGoodsTopLeftTagView topLeftTagView = ViewBindings.findChildViewById(rootView, id);
      if (topLeftTagView == null) {
        break missingId;
      }

      id = R.id.tv_appoint_time_warning;
      AppCompatTextView tvAppointTimeWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointTimeWarning == null) {
        break missingId;
      }

      id = R.id.tv_good_state_info;
      AppCompatTextView tvGoodStateInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodStateInfo == null) {
        break missingId;
      }

      id = R.id.tv_goods_price_suffix;
      AppCompatTextView tvGoodsPriceSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsPriceSuffix == null) {
        break missingId;
      }

      id = R.id.tv_label;
      AppCompatTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.v_good_cut_down;
      ChGoodCutDownView vGoodCutDown = ViewBindings.findChildViewById(rootView, id);
      if (vGoodCutDown == null) {
        break missingId;
      }

      id = R.id.v_ranking_view;
      GoodsRankingListRankingView vRankingView = ViewBindings.findChildViewById(rootView, id);
      if (vRankingView == null) {
        break missingId;
      }

      id = R.id.vip_price_label;
      VipLabelView vipPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (vipPriceLabel == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null, so the object is built complete; the root
      // is cast again for the rootView argument and also passed as goodsListItemView.
      return new RestaurantChGoodItemLayoutBinding((ConstraintLayout) rootView, addLayout,
          clGoodPriceView, clGoodsListTopView, goodsCouponAppliedView, goodsDashPrice, goodsEmptyV,
          goodsListItemView, goodsName, goodsPhoto, goodsPrice, goodsSpecialIcon, goodsTagsLayout,
          ivAppointTimeDetail, ivNoSaleTime, llAppointTime, llNoSaleTime, llPrice, maskView,
          recommendLayout, topLeftTagView, tvAppointTimeWarning, tvGoodStateInfo, tvGoodsPriceSuffix,
          tvLabel, vGoodCutDown, vRankingView, vipPriceLabel);
    }
    // Turns the numeric ID into its full resource name, in the form package:id/entry, e.g. a
    // failed goods_name lookup yields the name ending in id/goods_name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown deliberately so callers see which required view was absent;
    // only the first missing view is reported, because the lookups stop at the first break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
