/*
 * Gives typed access to the fourteen views of the landing_fan_deals_goods_item_right_layout
 * resource, which is inflated directly into a parent the caller supplies. inflate adds the
 * layout's views to that parent and then calls bind on the parent itself, so the parent becomes
 * the binding's root. bind looks up each view by id under the root in a fixed order. It builds the
 * binding only when every lookup succeeds, and the first missing id ends in a NullPointerException
 * that names it.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

/**
 * Instances exist only through bind, so each public field refers to a view that was found under
 * the root at bind time, and no field is reassigned afterwards.
 */
public final class LandingFanDealsGoodsItemRightLayoutBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever view bind received, usually the parent from
   * inflate, and no cast is applied to it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clBuyLayout;

  @NonNull
  public final ConstraintLayout clRestaurantInfoLayout;

  @NonNull
  public final MaterialTagFlowLayout favourableTagListFlow;

  @NonNull
  public final AppCompatImageView ivBuy;

  @NonNull
  public final AppCompatImageView ivRestIcon;

  @NonNull
  public final MaterialTagFlowLayout tagListFlow;

  @NonNull
  public final AppCompatTextView tvDashPrice;

  @NonNull
  public final AppCompatTextView tvEta;

  @NonNull
  public final AppCompatTextView tvGoodsName;

  @NonNull
  public final AppCompatTextView tvGoodsPrice;

  @NonNull
  public final AppCompatTextView tvGoodsPricePrefix;

  @NonNull
  public final AppCompatTextView tvPickupActivityPrice;

  @NonNull
  public final AppCompatTextView tvRate;

  @NonNull
  public final AppCompatTextView tvRestName;

  /**
   * Private so that only bind can create an instance, after all fourteen lookups succeed; it
   * stores the references without checking them again.
   */
  private LandingFanDealsGoodsItemRightLayoutBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clBuyLayout, @NonNull ConstraintLayout clRestaurantInfoLayout,
      @NonNull MaterialTagFlowLayout favourableTagListFlow, @NonNull AppCompatImageView ivBuy,
      @NonNull AppCompatImageView ivRestIcon, @NonNull MaterialTagFlowLayout tagListFlow,
      @NonNull AppCompatTextView tvDashPrice, @NonNull AppCompatTextView tvEta,
      @NonNull AppCompatTextView tvGoodsName, @NonNull AppCompatTextView tvGoodsPrice,
      @NonNull AppCompatTextView tvGoodsPricePrefix,
      @NonNull AppCompatTextView tvPickupActivityPrice, @NonNull AppCompatTextView tvRate,
      @NonNull AppCompatTextView tvRestName) {
    this.rootView = rootView;
    this.clBuyLayout = clBuyLayout;
    this.clRestaurantInfoLayout = clRestaurantInfoLayout;
    this.favourableTagListFlow = favourableTagListFlow;
    this.ivBuy = ivBuy;
    this.ivRestIcon = ivRestIcon;
    this.tagListFlow = tagListFlow;
    this.tvDashPrice = tvDashPrice;
    this.tvEta = tvEta;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsPrice = tvGoodsPrice;
    this.tvGoodsPricePrefix = tvGoodsPricePrefix;
    this.tvPickupActivityPrice = tvPickupActivityPrice;
    this.tvRate = tvRate;
    this.tvRestName = tvRestName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LandingFanDealsGoodsItemRightLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // A parent is required because the layout's views are added into it and it becomes the root; a
    // null parent fails here with the message parent rather than somewhere inside inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent because parent is non-null;
    // the returned view is not kept, since bind works from parent.
    inflater.inflate(R.layout.landing_fan_deals_goods_item_right_layout, parent);
    // Because bind runs on parent, getRoot returns the caller's own container, not a newly created
    // view.
    return bind(parent);
  }

  @NonNull
  public static LandingFanDealsGoodsItemRightLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so a break leaves it naming the view that
    // was not found.
    missingId: {
      // Lookups run in this order and stop at the first miss, so only one id is reported: if
      // tv_eta and tv_rate were both absent, the message would name tv_eta.
      id = R.id.cl_buy_layout;
      ConstraintLayout clBuyLayout = ViewBindings.findChildViewById(rootView, id);
      if (clBuyLayout == null) {
        break missingId;
      }

      id = R.id.cl_restaurant_info_layout;
      ConstraintLayout clRestaurantInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (clRestaurantInfoLayout == null) {
        break missingId;
      }

      id = R.id.favourable_tag_list_flow;
      MaterialTagFlowLayout favourableTagListFlow = ViewBindings.findChildViewById(rootView, id);
      if (favourableTagListFlow == null) {
        break missingId;
      }

      id = R.id.iv_buy;
      AppCompatImageView ivBuy = ViewBindings.findChildViewById(rootView, id);
      if (ivBuy == null) {
        break missingId;
      }

      id = R.id.iv_rest_icon;
      AppCompatImageView ivRestIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRestIcon == null) {
        break missingId;
      }

      id = R.id.tag_list_flow;
      MaterialTagFlowLayout tagListFlow = ViewBindings.findChildViewById(rootView, id);
      if (tagListFlow == null) {
        break missingId;
      }

      id = R.id.tv_dash_price;
      AppCompatTextView tvDashPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDashPrice == null) {
        break missingId;
      }

      id = R.id.tv_eta;
      AppCompatTextView tvEta = ViewBindings.findChildViewById(rootView, id);
      if (tvEta == null) {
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

      id = R.id.tv_goods_price_prefix;
      AppCompatTextView tvGoodsPricePrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsPricePrefix == null) {
        break missingId;
      }

      id = R.id.tv_pickup_activity_price;
      AppCompatTextView tvPickupActivityPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupActivityPrice == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      AppCompatTextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tv_rest_name;
      AppCompatTextView tvRestName = ViewBindings.findChildViewById(rootView, id);
      if (tvRestName == null) {
        break missingId;
      }

      // Reached only when none of the fourteen lookups returned null.
      return new LandingFanDealsGoodsItemRightLayoutBinding(rootView, clBuyLayout,
          clRestaurantInfoLayout, favourableTagListFlow, ivBuy, ivRestIcon, tagListFlow,
          tvDashPrice, tvEta, tvGoodsName, tvGoodsPrice, tvGoodsPricePrefix, tvPickupActivityPrice,
          tvRate, tvRestName);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // it throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
