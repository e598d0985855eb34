/*
 * Wraps the inflated goods item layout of a market restaurant home category, holding its
 * ConstraintLayout root and fourteen child views as typed final fields. Both inflate methods
 * create the view tree and then pass its root to bind. Callers that already have an inflated root
 * can call bind directly. bind looks up every child by resource id, stops at the first one it
 * cannot find, and only builds an instance when every view is present. After that the fields never
 * change, so one instance always refers to the same view objects.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageView;

import com.ca.jalvabex.android.restaurant.detail.view.widgets.CouponAppliedPriceView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.market.home.widgets.MarketRestHomeAddGoodsLayout;
import com.ca.jalvabex.customer.app.p_goods.common.widgets.GoodsSpecialIconWidget;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.GoodsTagsView;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.VipLabelView;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class MarketRestHomeCategoryGoodsItemLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which already returns it as a ConstraintLayout
   * so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MarketRestHomeAddGoodsLayout addGoodsView;

  @NonNull
  public final CouponAppliedPriceView goodsCouponAppliedView;

  @NonNull
  public final GoodsSpecialIconWidget goodsSpecialIcon;

  @NonNull
  public final GoodsTagsView goodsTagsLayout;

  @NonNull
  public final ImageView ivAppointTimeDetail;

  @NonNull
  public final GlideImageView ivGoodsIcon;

  @NonNull
  public final LinearLayout llAppointTime;

  @NonNull
  public final AppCompatTextView tvAppointTimeWarning;

  @NonNull
  public final AppCompatTextView tvGoodsDashPrice;

  @NonNull
  public final AppCompatTextView tvGoodsLabel;

  @NonNull
  public final AppCompatTextView tvGoodsName;

  @NonNull
  public final AppCompatTextView tvGoodsPrice;

  @NonNull
  public final AppCompatTextView tvGoodsPriceSuffix;

  @NonNull
  public final VipLabelView vipPriceLabel;

  /**
   * Private, so every instance comes from bind, and bind only calls this after all fourteen
   * lookups returned non-null views.
   */
  private MarketRestHomeCategoryGoodsItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MarketRestHomeAddGoodsLayout addGoodsView,
      @NonNull CouponAppliedPriceView goodsCouponAppliedView,
      @NonNull GoodsSpecialIconWidget goodsSpecialIcon, @NonNull GoodsTagsView goodsTagsLayout,
      @NonNull ImageView ivAppointTimeDetail, @NonNull GlideImageView ivGoodsIcon,
      @NonNull LinearLayout llAppointTime, @NonNull AppCompatTextView tvAppointTimeWarning,
      @NonNull AppCompatTextView tvGoodsDashPrice, @NonNull AppCompatTextView tvGoodsLabel,
      @NonNull AppCompatTextView tvGoodsName, @NonNull AppCompatTextView tvGoodsPrice,
      @NonNull AppCompatTextView tvGoodsPriceSuffix, @NonNull VipLabelView vipPriceLabel) {
    this.rootView = rootView;
    this.addGoodsView = addGoodsView;
    this.goodsCouponAppliedView = goodsCouponAppliedView;
    this.goodsSpecialIcon = goodsSpecialIcon;
    this.goodsTagsLayout = goodsTagsLayout;
    this.ivAppointTimeDetail = ivAppointTimeDetail;
    this.ivGoodsIcon = ivGoodsIcon;
    this.llAppointTime = llAppointTime;
    this.tvAppointTimeWarning = tvAppointTimeWarning;
    this.tvGoodsDashPrice = tvGoodsDashPrice;
    this.tvGoodsLabel = tvGoodsLabel;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsPrice = tvGoodsPrice;
    this.tvGoodsPriceSuffix = tvGoodsPriceSuffix;
    this.vipPriceLabel = vipPriceLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root object that bind received, so it is the view that was inflated or
    // attached.
    return rootView;
  }

  @NonNull
  public static MarketRestHomeCategoryGoodsItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build LayoutParams from, so the root's layout_
    // attributes in the XML are not applied until some container assigns params on its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketRestHomeCategoryGoodsItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, inflate would return the parent instead of the
    // new root, and bind would then search the wrong tree. The parent is still passed so the root
    // gets LayoutParams built from its XML attributes.
    View root = inflater.inflate(R.layout.market_rest_home_category_goods_item_layout, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, otherwise this line
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketRestHomeCategoryGoodsItemLayoutBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the id of the first view that
    // was not found.
    int id;
    // A failed lookup breaks out of this labeled block to the throw below; the only way to return
    // is to get through every lookup.
    missingId: {
      id = R.id.add_goods_view;
      // Searches the views below rootView for this id and yields null when none matches, which is
      // the signal checked next.
      MarketRestHomeAddGoodsLayout addGoodsView = ViewBindings.findChildViewById(rootView, id);
      if (addGoodsView == null) {
        break missingId;
      }

      id = R.id.goods_coupon_applied_view;
      CouponAppliedPriceView goodsCouponAppliedView = ViewBindings.findChildViewById(rootView, id);
      if (goodsCouponAppliedView == null) {
        break missingId;
      }

      id = R.id.goods_special_icon;
      GoodsSpecialIconWidget goodsSpecialIcon = ViewBindings.findChildViewById(rootView, id);
      if (goodsSpecialIcon == null) {
        break missingId;
      }

      id = R.id.goods_tags_layout;
      GoodsTagsView goodsTagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (goodsTagsLayout == null) {
        break missingId;
      }

      id = R.id.iv_appoint_time_detail;
      ImageView ivAppointTimeDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivAppointTimeDetail == null) {
        break missingId;
      }

      id = R.id.iv_goods_icon;
      GlideImageView ivGoodsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsIcon == null) {
        break missingId;
      }

      id = R.id.ll_appoint_time;
      LinearLayout llAppointTime = ViewBindings.findChildViewById(rootView, id);
      if (llAppointTime == null) {
        break missingId;
      }

      id = R.id.tv_appoint_time_warning;
      AppCompatTextView tvAppointTimeWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointTimeWarning == null) {
        break missingId;
      }

      id = R.id.tv_goods_dash_price;
      AppCompatTextView tvGoodsDashPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsDashPrice == null) {
        break missingId;
      }

      // Example: if the layout lacks tv_goods_label, the nine lookups above succeed, id is left as
      // R.id.tv_goods_label, the break skips the last four lookups, and the exception names that
      // id.
      id = R.id.tv_goods_label;
      AppCompatTextView tvGoodsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsLabel == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      AppCompatTextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_goods_price;
      AppCompatTextView tvGoodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsPrice == null) {
        break missingId;
      }

      id = R.id.tv_goods_price_suffix;
      AppCompatTextView tvGoodsPriceSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsPriceSuffix == null) {
        break missingId;
      }

      id = R.id.vip_price_label;
      VipLabelView vipPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (vipPriceLabel == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout. Even with every child found,
      // any other root type fails here with ClassCastException.
      return new MarketRestHomeCategoryGoodsItemLayoutBinding((ConstraintLayout) rootView,
          addGoodsView, goodsCouponAppliedView, goodsSpecialIcon, goodsTagsLayout,
          ivAppointTimeDetail, ivGoodsIcon, llAppointTime, tvAppointTimeWarning, tvGoodsDashPrice,
          tvGoodsLabel, tvGoodsName, tvGoodsPrice, tvGoodsPriceSuffix, vipPriceLabel);
    }
    // Reached only after a break. getResourceName turns the numeric id into its full resource name
    // so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
