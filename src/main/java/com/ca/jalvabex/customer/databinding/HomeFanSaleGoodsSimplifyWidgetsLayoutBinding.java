/*
 * Binds the home_fan_sale_goods_simplify_widgets_layout resource to typed fields after inflate
 * adds its views into the given parent, which then serves as the root. bind looks up seven ids in
 * a fixed order; six are required and abort with a NullPointerException naming the first missing
 * id, while iv_fan_deals_icon is stored even when absent. Callers therefore get non-null
 * references for every field except ivFanDealsIcon.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_goods.group.widgets.HomeFanDealsSimplifyGoodsView;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class HomeFanSaleGoodsSimplifyWidgetsLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView iconHomeFanDeals;

  /**
   * Null when the bound view tree has no iv_fan_deals_icon view; callers need to check it before
   * use.
   */
  @Nullable
  public final AppCompatImageView ivFanDealsIcon;

  @NonNull
  public final LinearLayout llSubTitleLayout;

  @NonNull
  public final LinearLayout llTitleView;

  @NonNull
  public final HomeFanDealsSimplifyGoodsView simplifyGoodsView;

  @NonNull
  public final AppCompatTextView tvHomeFanDealsSmallTitle;

  @NonNull
  public final AppCompatTextView tvHomeFanDealsSubTitle;

  private HomeFanSaleGoodsSimplifyWidgetsLayoutBinding(@NonNull View rootView,
      @NonNull AppCompatImageView iconHomeFanDeals, @Nullable AppCompatImageView ivFanDealsIcon,
      @NonNull LinearLayout llSubTitleLayout, @NonNull LinearLayout llTitleView,
      @NonNull HomeFanDealsSimplifyGoodsView simplifyGoodsView,
      @NonNull AppCompatTextView tvHomeFanDealsSmallTitle,
      @NonNull AppCompatTextView tvHomeFanDealsSubTitle) {
    this.rootView = rootView;
    this.iconHomeFanDeals = iconHomeFanDeals;
    this.ivFanDealsIcon = ivFanDealsIcon;
    this.llSubTitleLayout = llSubTitleLayout;
    this.llTitleView = llTitleView;
    this.simplifyGoodsView = simplifyGoodsView;
    this.tvHomeFanDealsSmallTitle = tvHomeFanDealsSmallTitle;
    this.tvHomeFanDealsSubTitle = tvHomeFanDealsSubTitle;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFanSaleGoodsSimplifyWidgetsLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views to parent and binds parent itself, so getRoot returns the
    // caller's ViewGroup rather than a newly created view.
    inflater.inflate(R.layout.home_fan_sale_goods_simplify_widgets_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static HomeFanSaleGoodsSimplifyWidgetsLayoutBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Breaking out of this block skips the constructor and falls through to the error below, with
    // id still holding the view that was not found.
    missingId: {
      id = R.id.icon_home_fan_deals;
      AppCompatImageView iconHomeFanDeals = ViewBindings.findChildViewById(rootView, id);
      if (iconHomeFanDeals == null) {
        break missingId;
      }

      // Optional view: not present in every layout variant.
      id = R.id.iv_fan_deals_icon;
      // No null check follows, so a missing view neither ends the lookup nor becomes the error id;
      // the next assignment overwrites id before any break can use it.
      AppCompatImageView ivFanDealsIcon = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ll_sub_title_layout;
      LinearLayout llSubTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (llSubTitleLayout == null) {
        break missingId;
      }

      id = R.id.ll_title_view;
      LinearLayout llTitleView = ViewBindings.findChildViewById(rootView, id);
      if (llTitleView == null) {
        break missingId;
      }

      id = R.id.simplify_goods_view;
      // The generic lookup is cast to HomeFanDealsSimplifyGoodsView at this assignment, so a view
      // with this id of another class fails with ClassCastException rather than returning null.
      HomeFanDealsSimplifyGoodsView simplifyGoodsView = ViewBindings.findChildViewById(rootView, id);
      if (simplifyGoodsView == null) {
        break missingId;
      }

      id = R.id.tv_home_fan_deals_small_title;
      AppCompatTextView tvHomeFanDealsSmallTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeFanDealsSmallTitle == null) {
        break missingId;
      }

      id = R.id.tv_home_fan_deals_sub_title;
      AppCompatTextView tvHomeFanDealsSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeFanDealsSubTitle == null) {
        break missingId;
      }

      // Reached only after all six required lookups succeed; ivFanDealsIcon is passed through as
      // found, possibly null.
      return new HomeFanSaleGoodsSimplifyWidgetsLayoutBinding(rootView, iconHomeFanDeals,
          ivFanDealsIcon, llSubTitleLayout, llTitleView, simplifyGoodsView,
          tvHomeFanDealsSmallTitle, tvHomeFanDealsSubTitle);
    }
    // getResourceName converts the numeric id into its package:type/entry form, so the message
    // reads like the XML id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
