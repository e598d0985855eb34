/*
 * Binds 22 views of daily_special_card_item_layout to typed final fields, using the same field
 * set, ids and lookup order as DailySpecialCardItemCompatLayoutBinding but a different layout
 * resource. The layout merges its views into the caller's ViewGroup, so inflate needs a non-null
 * parent, attaches the views there and runs bind on that parent. bind checks the children one by
 * one in a fixed order and calls the private constructor only when all are present; otherwise it
 * throws with the first missing id. The root keeps the type of whatever view bind was given.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import com.ca.jalvabex.customer.R;

/**
 * Typed handles for daily_special_card_item_layout, a &lt;merge&gt; layout: the parent passed to inflate becomes the root and
 * the views below are found under it.
 */
public final class DailySpecialCardItemLayoutBinding implements ViewBinding {
  /**
   * Plain View, never cast: it is the parent from inflate or any view handed to bind.
   */
  @NonNull
  private final View rootView;

  /**
   * Found by id beneath the root; the root itself carries no ConstraintLayout guarantee.
   */
  @NonNull
  public final ConstraintLayout clGoodsLayout;

  @NonNull
  public final ImageView ivActivityLogo;

  @NonNull
  public final ImageView ivDailySpecialCorner;

  /**
   * Must be a GlideImageViewCompat or subclass under iv_goods, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final GlideImageViewCompat ivGoods;

  @NonNull
  public final ImageView ivGoodsMask;

  @NonNull
  public final ImageView ivSpecialInfoBg;

  @NonNull
  public final LinearLayout llGoodsCorner;

  /**
   * Held as a TextView despite its ll prefix. A different view type under ll_goods_price breaks
   * bind with ClassCastException rather than the missing-id error.
   */
  @NonNull
  public final TextView llGoodsPrice;

  @NonNull
  public final LinearLayout llLeftInfo;

  @NonNull
  public final LinearLayout llSpecialInfo;

  @NonNull
  public final TextView tvActivitySubTitle;

  @NonNull
  public final TextView tvActivityThirdTitle;

  @NonNull
  public final TextView tvActivityTitle;

  @NonNull
  public final TextView tvDailySpecialThirdTitle;

  @NonNull
  public final TextView tvDailySpecialTitle;

  @NonNull
  public final TextView tvGoodsCorner;

  @NonNull
  public final TextView tvGoodsDashPrice;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsPrice;

  @NonNull
  public final TextView tvHotIcon;

  @NonNull
  public final TextView tvRestaurantName;

  /**
   * Any view class satisfies this plain View field; bind fails on it only if the id is absent.
   */
  @NonNull
  public final View viewItemTopBg;

  private DailySpecialCardItemLayoutBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clGoodsLayout, @NonNull ImageView ivActivityLogo,
      @NonNull ImageView ivDailySpecialCorner, @NonNull GlideImageViewCompat ivGoods,
      @NonNull ImageView ivGoodsMask, @NonNull ImageView ivSpecialInfoBg,
      @NonNull LinearLayout llGoodsCorner, @NonNull TextView llGoodsPrice,
      @NonNull LinearLayout llLeftInfo, @NonNull LinearLayout llSpecialInfo,
      @NonNull TextView tvActivitySubTitle, @NonNull TextView tvActivityThirdTitle,
      @NonNull TextView tvActivityTitle, @NonNull TextView tvDailySpecialThirdTitle,
      @NonNull TextView tvDailySpecialTitle, @NonNull TextView tvGoodsCorner,
      @NonNull TextView tvGoodsDashPrice, @NonNull TextView tvGoodsName,
      @NonNull TextView tvGoodsPrice, @NonNull TextView tvHotIcon,
      @NonNull TextView tvRestaurantName, @NonNull View viewItemTopBg) {
    // bind is the sole caller of this private constructor, so every argument here has already
    // passed its null check.
    this.rootView = rootView;
    this.clGoodsLayout = clGoodsLayout;
    this.ivActivityLogo = ivActivityLogo;
    this.ivDailySpecialCorner = ivDailySpecialCorner;
    this.ivGoods = ivGoods;
    this.ivGoodsMask = ivGoodsMask;
    this.ivSpecialInfoBg = ivSpecialInfoBg;
    this.llGoodsCorner = llGoodsCorner;
    this.llGoodsPrice = llGoodsPrice;
    this.llLeftInfo = llLeftInfo;
    this.llSpecialInfo = llSpecialInfo;
    this.tvActivitySubTitle = tvActivitySubTitle;
    this.tvActivityThirdTitle = tvActivityThirdTitle;
    this.tvActivityTitle = tvActivityTitle;
    this.tvDailySpecialThirdTitle = tvDailySpecialThirdTitle;
    this.tvDailySpecialTitle = tvDailySpecialTitle;
    this.tvGoodsCorner = tvGoodsCorner;
    this.tvGoodsDashPrice = tvGoodsDashPrice;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsPrice = tvGoodsPrice;
    this.tvHotIcon = tvHotIcon;
    this.tvRestaurantName = tvRestaurantName;
    this.viewItemTopBg = viewItemTopBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    // This is the caller's parent when built through inflate, so it may hold other views besides
    // the ones this layout added.
    return rootView;
  }

  /**
   * parent is required here, because the inflated views are attached to it and it becomes the
   * binding root.
   */
  @NonNull
  public static DailySpecialCardItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null at runtime; this check throws a
    // NullPointerException labelled parent before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches by default, which a merge layout
    // needs, since its children have no element of their own to hang from.
    inflater.inflate(R.layout.daily_special_card_item_layout, parent);
    // The search covers all of parent, including views that were there before this inflate. A
    // parent that already has one of these ids may bind that older view.
    return bind(parent);
  }

  @NonNull
  public static DailySpecialCardItemLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups go in declaration order and stop at the first null; a parent without tv_goods_name
    // or tv_goods_price reports only tv_goods_name.
    missingId: {
      id = R.id.cl_goods_layout;
      ConstraintLayout clGoodsLayout = ViewBindings.findChildViewById(rootView, id);
      if (clGoodsLayout == null) {
        break missingId;
      }

      id = R.id.iv_activity_logo;
      ImageView ivActivityLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityLogo == null) {
        break missingId;
      }

      id = R.id.iv_daily_special_corner;
      ImageView ivDailySpecialCorner = ViewBindings.findChildViewById(rootView, id);
      if (ivDailySpecialCorner == null) {
        break missingId;
      }

      id = R.id.iv_goods;
      GlideImageViewCompat ivGoods = ViewBindings.findChildViewById(rootView, id);
      if (ivGoods == null) {
        break missingId;
      }

      id = R.id.iv_goods_mask;
      ImageView ivGoodsMask = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsMask == null) {
        break missingId;
      }

      id = R.id.iv_special_info_bg;
      ImageView ivSpecialInfoBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSpecialInfoBg == null) {
        break missingId;
      }

      id = R.id.ll_goods_corner;
      LinearLayout llGoodsCorner = ViewBindings.findChildViewById(rootView, id);
      if (llGoodsCorner == null) {
        break missingId;
      }

      id = R.id.ll_goods_price;
      TextView llGoodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (llGoodsPrice == null) {
        break missingId;
      }

      id = R.id.ll_left_info;
      LinearLayout llLeftInfo = ViewBindings.findChildViewById(rootView, id);
      if (llLeftInfo == null) {
        break missingId;
      }

      id = R.id.ll_special_info;
      LinearLayout llSpecialInfo = ViewBindings.findChildViewById(rootView, id);
      if (llSpecialInfo == null) {
        break missingId;
      }

      id = R.id.tv_activity_sub_title;
      TextView tvActivitySubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivitySubTitle == null) {
        break missingId;
      }

      id = R.id.tv_activity_third_title;
      TextView tvActivityThirdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityThirdTitle == null) {
        break missingId;
      }

      id = R.id.tv_activity_title;
      TextView tvActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTitle == null) {
        break missingId;
      }

      id = R.id.tv_daily_special_third_title;
      TextView tvDailySpecialThirdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDailySpecialThirdTitle == null) {
        break missingId;
      }

      id = R.id.tv_daily_special_title;
      TextView tvDailySpecialTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDailySpecialTitle == null) {
        break missingId;
      }

      id = R.id.tv_goods_corner;
      TextView tvGoodsCorner = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsCorner == null) {
        break missingId;
      }

      id = R.id.tv_goods_dash_price;
      TextView tvGoodsDashPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsDashPrice == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_goods_price;
      TextView tvGoodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsPrice == null) {
        break missingId;
      }

      id = R.id.tv_hot_icon;
      TextView tvHotIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvHotIcon == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_name;
      TextView tvRestaurantName = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantName == null) {
        break missingId;
      }

      id = R.id.view_item_top_bg;
      // As a plain View this lookup only fails when the id is absent, not on type.
      View viewItemTopBg = ViewBindings.findChildViewById(rootView, id);
      if (viewItemTopBg == null) {
        break missingId;
      }

      // All 22 views were found; rootView goes in as given, with no cast, so whatever container
      // the caller used becomes the root.
      return new DailySpecialCardItemLayoutBinding(rootView, clGoodsLayout, ivActivityLogo,
          ivDailySpecialCorner, ivGoods, ivGoodsMask, ivSpecialInfoBg, llGoodsCorner, llGoodsPrice,
          llLeftInfo, llSpecialInfo, tvActivitySubTitle, tvActivityThirdTitle, tvActivityTitle,
          tvDailySpecialThirdTitle, tvDailySpecialTitle, tvGoodsCorner, tvGoodsDashPrice,
          tvGoodsName, tvGoodsPrice, tvHotIcon, tvRestaurantName, viewItemTopBg);
    }
    // id holds the id of the lookup that returned null. For example, with ll_left_info absent, the
    // first eight lookups pass and its package:type/name form goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
