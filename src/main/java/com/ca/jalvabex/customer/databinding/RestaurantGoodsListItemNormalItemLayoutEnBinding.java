/*
 * Wraps the English normal goods item layout as an object holding its root ConstraintLayout and 27
 * child views: text fields, images, linear containers, a plain View and several custom widget
 * types. inflate creates the tree from the layout and hands it to bind, which can also take a tree
 * built elsewhere. bind looks up each child by id in the order the fields are declared and keeps
 * the first missing id for the error. It builds the instance through the private constructor only
 * when all 27 are present, and callers then read the public final fields directly.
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

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import com.ca.jalvabex.customer.app.p_goods.common.widgets.GoodsSpecialIconWidget;
import com.ca.jalvabex.customer.app.p_goods.detail.widgets.GoodsRankingListRankingView;
import com.ca.jalvabex.customer.app.restaurantdetail.view.card.RestaurantGoodsRecommendCardViewEn;
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.AddCartViewEn;
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.EnRestaurantGoodsListTagsView;
import com.ca.jalvabex.customer.R;

/**
 * Typed handles for restaurant_goods_list_item_normal_item_layout_en.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class RestaurantGoodsListItemNormalItemLayoutEnBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts the given view to ConstraintLayout, so binding a tree
   * whose root has another class throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as the AddCartViewEn subtype, so the lookup for add_cart_view_en fails with
   * ClassCastException if the layout puts a different view class under that id.
   */
  @NonNull
  public final AddCartViewEn addCartViewEn;

  @NonNull
  public final TextView goodsDashPrice;

  @NonNull
  public final TextView goodsName;

  /**
   * Typed as GlideImageViewCompat rather than ImageView, so callers reach that class's own methods
   * without casting.
   */
  @NonNull
  public final GlideImageViewCompat goodsPhoto;

  @NonNull
  public final TextView goodsPrice;

  @NonNull
  public final GoodsSpecialIconWidget goodsSpecialIcon;

  @NonNull
  public final EnRestaurantGoodsListTagsView goodsTagsLayout;

  /**
   * ivGoodsListPoint and ivGoodsListPraise are both ImageView, so a layout that swaps their ids
   * still binds without error.
   */
  @NonNull
  public final ImageView ivGoodsListPoint;

  @NonNull
  public final ImageView ivGoodsListPraise;

  @NonNull
  public final LinearLayout llAppointTime;

  @NonNull
  public final LinearLayout llDayLimit;

  @NonNull
  public final LinearLayout llGoodsEstimatedPrice;

  @NonNull
  public final LinearLayout llNoSaleTime;

  /**
   * Declared as plain View, so any view class under mask_view satisfies the lookup.
   */
  @NonNull
  public final View maskView;

  /**
   * Like the other custom widgets here, this field's class must match what the layout declares
   * under recommend_goods_layout, or bind fails on assignment.
   */
  @NonNull
  public final RestaurantGoodsRecommendCardViewEn recommendGoodsLayout;

  @NonNull
  public final TextView tvAppointTimeWarning;

  @NonNull
  public final TextView tvDayLimit;

  @NonNull
  public final TextView tvGoodDesc;

  @NonNull
  public final TextView tvGoodsEstimatedPrice;

  @NonNull
  public final TextView tvGoodsEstimatedTitle;

  @NonNull
  public final TextView tvGoodsListAstrict;

  @NonNull
  public final TextView tvGoodsListEvaluate;

  @NonNull
  public final TextView tvGoodsPriceDesc;

  @NonNull
  public final TextView tvGoodsPriceSuffix;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvSoldOutBg;

  /**
   * Last field and last lookup in bind, so it is reported as missing only when all 26 earlier
   * views were found.
   */
  @NonNull
  public final GoodsRankingListRankingView vRankingView;

  /**
   * Private, so instances come only from bind. The parameter order must match the argument order
   * in bind's return statement, because many parameters share the TextView type and a swap would
   * still compile.
   */
  private RestaurantGoodsListItemNormalItemLayoutEnBinding(@NonNull ConstraintLayout rootView,
      @NonNull AddCartViewEn addCartViewEn,
      @NonNull TextView goodsDashPrice,
      @NonNull TextView goodsName,
      @NonNull GlideImageViewCompat goodsPhoto,
      @NonNull TextView goodsPrice,
      @NonNull GoodsSpecialIconWidget goodsSpecialIcon,
      @NonNull EnRestaurantGoodsListTagsView goodsTagsLayout,
      @NonNull ImageView ivGoodsListPoint,
      @NonNull ImageView ivGoodsListPraise,
      @NonNull LinearLayout llAppointTime,
      @NonNull LinearLayout llDayLimit,
      @NonNull LinearLayout llGoodsEstimatedPrice,
      @NonNull LinearLayout llNoSaleTime,
      @NonNull View maskView,
      @NonNull RestaurantGoodsRecommendCardViewEn recommendGoodsLayout,
      @NonNull TextView tvAppointTimeWarning,
      @NonNull TextView tvDayLimit,
      @NonNull TextView tvGoodDesc,
      @NonNull TextView tvGoodsEstimatedPrice,
      @NonNull TextView tvGoodsEstimatedTitle,
      @NonNull TextView tvGoodsListAstrict,
      @NonNull TextView tvGoodsListEvaluate,
      @NonNull TextView tvGoodsPriceDesc,
      @NonNull TextView tvGoodsPriceSuffix,
      @NonNull TextView tvLabel,
      @NonNull TextView tvSoldOutBg,
      @NonNull GoodsRankingListRankingView vRankingView) {
    this.rootView = rootView;
    this.addCartViewEn = addCartViewEn;
    this.goodsDashPrice = goodsDashPrice;
    this.goodsName = goodsName;
    this.goodsPhoto = goodsPhoto;
    this.goodsPrice = goodsPrice;
    this.goodsSpecialIcon = goodsSpecialIcon;
    this.goodsTagsLayout = goodsTagsLayout;
    this.ivGoodsListPoint = ivGoodsListPoint;
    this.ivGoodsListPraise = ivGoodsListPraise;
    this.llAppointTime = llAppointTime;
    this.llDayLimit = llDayLimit;
    this.llGoodsEstimatedPrice = llGoodsEstimatedPrice;
    this.llNoSaleTime = llNoSaleTime;
    this.maskView = maskView;
    this.recommendGoodsLayout = recommendGoodsLayout;
    this.tvAppointTimeWarning = tvAppointTimeWarning;
    this.tvDayLimit = tvDayLimit;
    this.tvGoodDesc = tvGoodDesc;
    this.tvGoodsEstimatedPrice = tvGoodsEstimatedPrice;
    this.tvGoodsEstimatedTitle = tvGoodsEstimatedTitle;
    this.tvGoodsListAstrict = tvGoodsListAstrict;
    this.tvGoodsListEvaluate = tvGoodsListEvaluate;
    this.tvGoodsPriceDesc = tvGoodsPriceDesc;
    this.tvGoodsPriceSuffix = tvGoodsPriceSuffix;
    this.tvLabel = tvLabel;
    this.tvSoldOutBg = tvSoldOutBg;
    this.vRankingView = vRankingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantGoodsListItemNormalItemLayoutEnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no layout params from a parent until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantGoodsListItemNormalItemLayoutEnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the inflater returns the ConstraintLayout root itself; a non-null
    // parent is used only to build its layout params.
    View root = inflater.inflate(R.layout.restaurant_goods_list_item_normal_item_layout_en, parent,
        false);
    // Attaching here, after inflation, keeps the return value the item root. A true flag with a
    // null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Returning bind(root) means a layout that lacks any of the 27 views fails here, before the
    // caller gets a binding.
    return bind(root);
  }

  @NonNull
  public static RestaurantGoodsListItemNormalItemLayoutEnBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      // Each step sets id before the lookup so that, on a break, id names exactly the view that
      // failed.
      id = R.id.add_cart_view_en;
      // findChildViewById searches the views below rootView, not rootView itself, so an id placed
      // on the root would count as missing.
      AddCartViewEn addCartViewEn = ViewBindings.findChildViewById(rootView, id);
      if (addCartViewEn == null) {
        break missingId;
      }

      id = R.id.goods_dash_price;
      TextView goodsDashPrice = ViewBindings.findChildViewById(rootView, id);
      if (goodsDashPrice == null) {
        break missingId;
      }

      id = R.id.goods_name;
      TextView goodsName = ViewBindings.findChildViewById(rootView, id);
      if (goodsName == null) {
        break missingId;
      }

      // Example: add_cart_view_en, goods_dash_price and goods_name are found, but this lookup
      // fails. id then holds R.id.goods_photo, the message ends in id/goods_photo, and the 23
      // lookups after it do not run.
      id = R.id.goods_photo;
      GlideImageViewCompat goodsPhoto = ViewBindings.findChildViewById(rootView, id);
      if (goodsPhoto == null) {
        break missingId;
      }

      id = R.id.goods_price;
      TextView goodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (goodsPrice == null) {
        break missingId;
      }

      id = R.id.goods_special_icon;
      GoodsSpecialIconWidget goodsSpecialIcon = ViewBindings.findChildViewById(rootView, id);
      if (goodsSpecialIcon == null) {
        break missingId;
      }

      id = R.id.goods_tags_layout;
      EnRestaurantGoodsListTagsView goodsTagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (goodsTagsLayout == null) {
        break missingId;
      }

      id = R.id.iv_goods_list_point;
      ImageView ivGoodsListPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsListPoint == null) {
        break missingId;
      }

      id = R.id.iv_goods_list_praise;
      ImageView ivGoodsListPraise = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsListPraise == null) {
        break missingId;
      }

      id = R.id.ll_appoint_time;
      LinearLayout llAppointTime = ViewBindings.findChildViewById(rootView, id);
      if (llAppointTime == null) {
        break missingId;
      }

      id = R.id.ll_day_limit;
      LinearLayout llDayLimit = ViewBindings.findChildViewById(rootView, id);
      if (llDayLimit == null) {
        break missingId;
      }

      id = R.id.ll_goods_estimated_price;
      LinearLayout llGoodsEstimatedPrice = ViewBindings.findChildViewById(rootView, id);
      if (llGoodsEstimatedPrice == null) {
        break missingId;
      }

      id = R.id.ll_no_sale_time;
      LinearLayout llNoSaleTime = ViewBindings.findChildViewById(rootView, id);
      if (llNoSaleTime == null) {
        break missingId;
      }

      id = R.id.mask_view;
      // The generic return type resolves to View here, so this lookup can fail only when no view
      // carries mask_view, never on type.
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.recommend_goods_layout;
      // Assignment to the custom type casts the found view; a mismatch raises ClassCastException
      // here, not the NullPointerException below.
      RestaurantGoodsRecommendCardViewEn recommendGoodsLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendGoodsLayout == null) {
        break missingId;
      }

      id = R.id.tv_appoint_time_warning;
      TextView tvAppointTimeWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointTimeWarning == null) {
        break missingId;
      }

      id = R.id.tv_day_limit;
      TextView tvDayLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvDayLimit == null) {
        break missingId;
      }

      id = R.id.tv_good_desc;
      TextView tvGoodDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodDesc == null) {
        break missingId;
      }

      id = R.id.tv_goods_estimated_price;
      TextView tvGoodsEstimatedPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsEstimatedPrice == null) {
        break missingId;
      }

      id = R.id.tv_goods_estimated_title;
      TextView tvGoodsEstimatedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsEstimatedTitle == null) {
        break missingId;
      }

      id = R.id.tv_goods_list_astrict;
      TextView tvGoodsListAstrict = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsListAstrict == null) {
        break missingId;
      }

      id = R.id.tv_goods_list_evaluate;
      TextView tvGoodsListEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsListEvaluate == null) {
        break missingId;
      }

      id = R.id.tv_goods_price_desc;
      TextView tvGoodsPriceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsPriceDesc == null) {
        break missingId;
      }

      id = R.id.tv_goods_price_suffix;
      TextView tvGoodsPriceSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsPriceSuffix == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_sold_out_bg;
      TextView tvSoldOutBg = ViewBindings.findChildViewById(rootView, id);
      if (tvSoldOutBg == null) {
        break missingId;
      }

      id = R.id.v_ranking_view;
      GoodsRankingListRankingView vRankingView = ViewBindings.findChildViewById(rootView, id);
      if (vRankingView == null) {
        break missingId;
      }

      // Reached only after all 27 lookups succeed; the arguments must line up with the
      // constructor's parameter order one for one.
      return new RestaurantGoodsListItemNormalItemLayoutEnBinding((ConstraintLayout) rootView, addCartViewEn, goodsDashPrice, goodsName, goodsPhoto, goodsPrice, goodsSpecialIcon, goodsTagsLayout, ivGoodsListPoint, ivGoodsListPraise, llAppointTime, llDayLimit, llGoodsEstimatedPrice, llNoSaleTime, maskView, recommendGoodsLayout, tvAppointTimeWarning, tvDayLimit, tvGoodDesc, tvGoodsEstimatedPrice, tvGoodsEstimatedTitle, tvGoodsListAstrict, tvGoodsListEvaluate, tvGoodsPriceDesc, tvGoodsPriceSuffix, tvLabel, tvSoldOutBg, vRankingView);
    }
    // Reached only through a break. getResourceName turns the int id into a readable
    // package-qualified name and throws Resources.NotFoundException if the id is not a resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced, so code
    // that handles a missing-view failure must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
