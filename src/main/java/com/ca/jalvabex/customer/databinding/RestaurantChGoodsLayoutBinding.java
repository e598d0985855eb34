/*
 * Binds the views of one goods item layout whose root is a ConstraintLayout, exposing each child
 * as a typed final field. Callers either inflate the layout resource through one of the inflate
 * overloads, both of which end in bind, or call bind on a view tree they already hold. bind looks
 * up each required child by id in a fixed order and builds the object only when every lookup
 * succeeds; otherwise it throws, naming the id that failed. The rootView field and
 * goodsListItemView refer to the same root view object.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.ca.jalvabex.customer.app.p_restaurant.detail.widget.RestaurantGoodsListTagsView;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.AddGoodsView;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.GoodCutDownView;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.VipLabelView;
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.widgets.ChGoodsTopLeftTagView;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

/**
 * Holds references to views owned by the inflated hierarchy; every field is final, so a binding
 * stays tied to the one tree passed to bind.
 */
public final class RestaurantChGoodsLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind casts its argument to ConstraintLayout, so a
   * root of any other type fails with a ClassCastException instead of producing a binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AddGoodsView addLayout;

  @NonNull
  public final ConstraintLayout clGoodsListTopView;

  @NonNull
  public final CouponAppliedPriceView goodsCouponAppliedView;

  @NonNull
  public final AppCompatTextView goodsDashPrice;

  @NonNull
  public final View goodsEmptyV;

  /**
   * Not found by id: bind fills it with the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout goodsListItemView;

  @NonNull
  public final AppCompatTextView goodsName;

  @NonNull
  public final GlideImageViewCompat goodsPhoto;

  @NonNull
  public final AppCompatTextView goodsPrice;

  @NonNull
  public final GoodsSpecialIconWidget goodsSpecialIcon;

  @NonNull
  public final RestaurantGoodsListTagsView goodsTagsLayout;

  @NonNull
  public final AppCompatImageView ivAppointTimeDetail;

  @NonNull
  public final AppCompatImageView ivNoSaleTime;

  @NonNull
  public final LinearLayoutCompat llAppointTime;

  @NonNull
  public final LinearLayoutCompat llNoSaleTime;

  @NonNull
  public final ConstraintLayout llPrice;

  @NonNull
  public final View maskView;

  @NonNull
  public final FrameLayout recommendLayout;

  @NonNull
  public final ChGoodsTopLeftTagView topLeftTagView;

  @NonNull
  public final AppCompatTextView tvAppointTimeWarning;

  @NonNull
  public final AppCompatTextView tvGoodsPriceSuffix;

  @NonNull
  public final AppCompatTextView tvLabel;

  @NonNull
  public final GoodCutDownView vGoodCutDown;

  @NonNull
  public final GoodsRankingListRankingView vRankingView;

  @NonNull
  public final VipLabelView vipPriceLabel;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor just stores the references.
   */
  private RestaurantChGoodsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AddGoodsView addLayout, @NonNull ConstraintLayout clGoodsListTopView,
      @NonNull CouponAppliedPriceView goodsCouponAppliedView,
      @NonNull AppCompatTextView goodsDashPrice, @NonNull View goodsEmptyV,
      @NonNull ConstraintLayout goodsListItemView, @NonNull AppCompatTextView goodsName,
      @NonNull GlideImageViewCompat goodsPhoto, @NonNull AppCompatTextView goodsPrice,
      @NonNull GoodsSpecialIconWidget goodsSpecialIcon,
      @NonNull RestaurantGoodsListTagsView goodsTagsLayout,
      @NonNull AppCompatImageView ivAppointTimeDetail, @NonNull AppCompatImageView ivNoSaleTime,
      @NonNull LinearLayoutCompat llAppointTime, @NonNull LinearLayoutCompat llNoSaleTime,
      @NonNull ConstraintLayout llPrice, @NonNull View maskView,
      @NonNull FrameLayout recommendLayout, @NonNull ChGoodsTopLeftTagView topLeftTagView,
      @NonNull AppCompatTextView tvAppointTimeWarning,
      @NonNull AppCompatTextView tvGoodsPriceSuffix, @NonNull AppCompatTextView tvLabel,
      @NonNull GoodCutDownView vGoodCutDown,
      @NonNull GoodsRankingListRankingView vRankingView, @NonNull VipLabelView vipPriceLabel) {
    this.rootView = rootView;
    this.addLayout = addLayout;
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
    this.tvGoodsPriceSuffix = tvGoodsPriceSuffix;
    this.tvLabel = tvLabel;
    this.vGoodCutDown = vGoodCutDown;
    this.vRankingView = vRankingView;
    this.vipPriceLabel = vipPriceLabel;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use layout-specific
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's XML layout params have no container to be resolved against, and the
   * returned view is not attached anywhere.
   */
  @NonNull
  public static RestaurantChGoodsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because addView is called on parent
   * whenever attachToParent is true.
   */
  @NonNull
  public static RestaurantChGoodsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root rather than parent,
    // which is the view bind must receive. parent still supplies the layout params.
    View root = inflater.inflate(R.layout.restaurant_ch_goods_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the attach, so if a child is missing the exception is thrown after the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Lookups use ViewBindings.findChildViewById, which searches the descendants of rootView, in the
   * order the fields are declared. Example: if goods_price is absent, the lookups for add_layout
   * through goods_photo succeed, id becomes R.id.goods_price, and the error message names that
   * resource.
   */
  @NonNull
  public static RestaurantChGoodsLayoutBinding bind(@NonNull View rootView) {
    // Falls through to the exception with the id of the first missing view.
    int id;
    missingId: {
      // id is assigned before each lookup, so it still holds the id being tested when the
      // following break leaves the block.
      id = R.id.add_layout;
      AddGoodsView addLayout = ViewBindings.findChildViewById(rootView, id);
      if (addLayout == null) {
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

      // The root is cast rather than looked up, so this step can never break out of the block.
      // After the first five lookups succeed, a root that is not a ConstraintLayout throws
      // ClassCastException here.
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
      RestaurantGoodsListTagsView goodsTagsLayout = ViewBindings.findChildViewById(rootView, id);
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
      GoodCutDownView vGoodCutDown = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all 24 lookups returned non-null views. The root is passed twice, once
      // as rootView and once as goodsListItemView.
      return new RestaurantChGoodsLayoutBinding((ConstraintLayout) rootView, addLayout,
          clGoodsListTopView, goodsCouponAppliedView, goodsDashPrice, goodsEmptyV, goodsListItemView,
          goodsName, goodsPhoto, goodsPrice, goodsSpecialIcon, goodsTagsLayout, ivAppointTimeDetail,
          ivNoSaleTime, llAppointTime, llNoSaleTime, llPrice, maskView, recommendLayout,
          topLeftTagView, tvAppointTimeWarning, tvGoodsPriceSuffix, tvLabel, vGoodCutDown,
          vRankingView, vipPriceLabel);
    }
    // getResourceName turns the numeric id into its readable package:type/entry form, so the
    // message shows the layout id name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller of bind never receives a binding with any null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
