/*
 * Binds the home_fan_deals_goods_simplify_widgets_layout into a parent the caller supplies and
 * exposes nine views found under it: a logo FrameLayout, two AppCompatImageViews, two
 * LinearLayouts, a HomeFanDealsSimplifyGoodsView and three AppCompatTextViews. inflate adds the
 * layout's views to the parent and binds the parent, so getRoot returns that container. bind walks
 * the ids in declaration order and throws NullPointerException with the resource name of the first
 * one it cannot find, so a returned binding has every field set.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_goods.group.widgets.HomeFanDealsSimplifyGoodsView;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class HomeFanDealsGoodsSimplifyWidgetsLayoutBinding implements ViewBinding {
  /**
   * Holds the view given to bind; when reached through inflate, this is the parent container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flLogoLayout;

  @NonNull
  public final AppCompatImageView iconHomeFanDeals;

  @NonNull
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

  @NonNull
  public final AppCompatTextView tvTitle;

  private HomeFanDealsGoodsSimplifyWidgetsLayoutBinding(@NonNull View rootView,
      @NonNull FrameLayout flLogoLayout, @NonNull AppCompatImageView iconHomeFanDeals,
      @NonNull AppCompatImageView ivFanDealsIcon, @NonNull LinearLayout llSubTitleLayout,
      @NonNull LinearLayout llTitleView, @NonNull HomeFanDealsSimplifyGoodsView simplifyGoodsView,
      @NonNull AppCompatTextView tvHomeFanDealsSmallTitle,
      @NonNull AppCompatTextView tvHomeFanDealsSubTitle, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.flLogoLayout = flLogoLayout;
    this.iconHomeFanDeals = iconHomeFanDeals;
    this.ivFanDealsIcon = ivFanDealsIcon;
    this.llSubTitleLayout = llSubTitleLayout;
    this.llTitleView = llTitleView;
    this.simplifyGoodsView = simplifyGoodsView;
    this.tvHomeFanDealsSmallTitle = tvHomeFanDealsSmallTitle;
    this.tvHomeFanDealsSubTitle = tvHomeFanDealsSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFanDealsGoodsSimplifyWidgetsLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The parent is mandatory because the layout's views are added directly into it; null is
    // rejected with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent and returns parent, which is why the next line
    // calls bind on parent rather than on this call's result.
    inflater.inflate(R.layout.home_fan_deals_goods_simplify_widgets_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static HomeFanDealsGoodsSimplifyWidgetsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup and read only after a break, so it always names the
    // view that failed; across nine checks the earliest missing id wins, so a missing
    // fl_logo_layout hides any later gaps.
    missingId: {
      id = R.id.fl_logo_layout;
      FrameLayout flLogoLayout = ViewBindings.findChildViewById(rootView, id);
      if (flLogoLayout == null) {
        break missingId;
      }

      id = R.id.icon_home_fan_deals;
      AppCompatImageView iconHomeFanDeals = ViewBindings.findChildViewById(rootView, id);
      if (iconHomeFanDeals == null) {
        break missingId;
      }

      id = R.id.iv_fan_deals_icon;
      AppCompatImageView ivFanDealsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFanDealsIcon == null) {
        break missingId;
      }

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
      // findChildViewById is generic, so the custom view type is enforced by the cast on
      // assignment; a different view under simplify_goods_view throws ClassCastException instead
      // of the missing-view error.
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

      // tv_title is read as an AppCompatTextView here, so the view under that id in this layout
      // must be of that class.
      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // There is no cast on rootView, so this binding accepts a root of any View type.
      return new HomeFanDealsGoodsSimplifyWidgetsLayoutBinding(rootView, flLogoLayout,
          iconHomeFanDeals, ivFanDealsIcon, llSubTitleLayout, llTitleView, simplifyGoodsView,
          tvHomeFanDealsSmallTitle, tvHomeFanDealsSubTitle, tvTitle);
    }
    // getResourceName turns the int id into its "package:id/entry" form, for example ending in
    // id/tv_title when only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
