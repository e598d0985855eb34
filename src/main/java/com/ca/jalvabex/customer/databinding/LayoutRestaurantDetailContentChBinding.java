/*
 * Binds a restaurant detail content layout to typed references for its twelve child views. inflate
 * adds the layout's views straight into a parent supplied by the caller and then passes that same
 * parent to bind, so the parent becomes the root of the binding. bind looks up each child by id in
 * a fixed order. It either builds the binding or throws, naming the first id it could not find.
 * Every field is final, so a binding never changes after it is built.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.android.restaurant.detail.view.widgets.JoinVipView;
import com.ca.jalvabex.android.restaurant.detail.view.widgets.RestaurantCouponTagsView;
import com.ca.jalvabex.android.restaurant.detail.view.widgets.RestaurantDetailPlatformPointView;
import com.ca.jalvabex.android.restaurant.detail.view.widgets.RestaurantIdentityTagsView;
import com.ca.jalvabex.android.restaurant.detail.view.widgets.RestaurantStorePointsCardView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_restaurant.detail.widget.RestaurantRemarkInfoView;
import com.ca.jalvabex.customer.app.p_restaurant.detail.widget.RestaurantStatusFloatingView;
import com.ca.jalvabex.customer.app.restaurantdetail.view.card.RestaurantBannerGroupView;
import com.ca.jalvabex.customer.app.restaurantdetail.view.card.RestaurantNameAndLogoCardView;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;
import com.library.kit.indicator.MagicIndicator;

/**
 * The constructor is private, so instances come only from bind, directly or through inflate, and
 * each field is non-null once an instance exists.
 */
public final class LayoutRestaurantDetailContentChBinding implements ViewBinding {
  /**
   * This is the parent passed to inflate, or whatever view was given to bind; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flIntegralLayout;

  @NonNull
  public final RestaurantCouponTagsView getCouponList;

  @NonNull
  public final JoinVipView joinVipCard;

  @NonNull
  public final RestaurantNameAndLogoCardView nameAndBannerCard;

  @NonNull
  public final RestaurantRemarkInfoView remarkInfoCard;

  @NonNull
  public final MagicIndicator restaurantSwitchBar;

  @NonNull
  public final RestaurantStatusFloatingView statusFloatingView;

  @NonNull
  public final RestaurantBannerGroupView topBannerGroupView;

  @NonNull
  public final AppCompatTextView tvNotice;

  @NonNull
  public final RestaurantIdentityTagsView vIdentityTagsView;

  @NonNull
  public final RestaurantDetailPlatformPointView viewPlatformPointCard;

  @NonNull
  public final RestaurantStorePointsCardView viewStorePoints;

  /**
   * Only stores references; every lookup and null check has already happened in bind before this
   * runs.
   */
  private LayoutRestaurantDetailContentChBinding(@NonNull View rootView,
      @NonNull FrameLayout flIntegralLayout, @NonNull RestaurantCouponTagsView getCouponList,
      @NonNull JoinVipView joinVipCard, @NonNull RestaurantNameAndLogoCardView nameAndBannerCard,
      @NonNull RestaurantRemarkInfoView remarkInfoCard,
      @NonNull MagicIndicator restaurantSwitchBar,
      @NonNull RestaurantStatusFloatingView statusFloatingView,
      @NonNull RestaurantBannerGroupView topBannerGroupView, @NonNull AppCompatTextView tvNotice,
      @NonNull RestaurantIdentityTagsView vIdentityTagsView,
      @NonNull RestaurantDetailPlatformPointView viewPlatformPointCard,
      @NonNull RestaurantStorePointsCardView viewStorePoints) {
    this.rootView = rootView;
    this.flIntegralLayout = flIntegralLayout;
    this.getCouponList = getCouponList;
    this.joinVipCard = joinVipCard;
    this.nameAndBannerCard = nameAndBannerCard;
    this.remarkInfoCard = remarkInfoCard;
    this.restaurantSwitchBar = restaurantSwitchBar;
    this.statusFloatingView = statusFloatingView;
    this.topBannerGroupView = topBannerGroupView;
    this.tvNotice = tvNotice;
    this.vIdentityTagsView = vIdentityTagsView;
    this.viewPlatformPointCard = viewPlatformPointCard;
    this.viewStorePoints = viewStorePoints;
  }

  @Override
  @NonNull
  public View getRoot() {
    // When the binding came from inflate, this is the caller's own parent, not a view created by
    // the inflater.
    return rootView;
  }

  @NonNull
  public static LayoutRestaurantDetailContentChBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This class has no way to inflate the layout without a parent, so a null parent is rejected
    // here, before the inflater is reached.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so parent must be able to
    // hold the layout's children; the view the inflater returns is not kept.
    inflater.inflate(R.layout.layout_restaurant_detail_content_ch, parent);
    // Binding through parent means every lookup searches all of parent's children, not just the
    // ones this call added.
    return bind(parent);
  }

  @NonNull
  public static LayoutRestaurantDetailContentChBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    // Any break leaves this block with id still set to the lookup that failed. Because the order
    // is fixed, if both get_coupon_list and tv_notice are absent, the error names get_coupon_list,
    // which is checked earlier.
    missingId: {
      id = R.id.fl_integral_layout;
      // findChildViewById searches the children of rootView for the id and returns null when
      // nothing matches; each check below tests that result.
      FrameLayout flIntegralLayout = ViewBindings.findChildViewById(rootView, id);
      if (flIntegralLayout == null) {
        break missingId;
      }

      id = R.id.get_coupon_list;
      RestaurantCouponTagsView getCouponList = ViewBindings.findChildViewById(rootView, id);
      if (getCouponList == null) {
        break missingId;
      }

      id = R.id.join_vip_card;
      JoinVipView joinVipCard = ViewBindings.findChildViewById(rootView, id);
      if (joinVipCard == null) {
        break missingId;
      }

      id = R.id.name_and_banner_card;
      RestaurantNameAndLogoCardView nameAndBannerCard = ViewBindings.findChildViewById(rootView, id);
      if (nameAndBannerCard == null) {
        break missingId;
      }

      id = R.id.remark_info_card;
      RestaurantRemarkInfoView remarkInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (remarkInfoCard == null) {
        break missingId;
      }

      id = R.id.restaurant_switch_bar;
      MagicIndicator restaurantSwitchBar = ViewBindings.findChildViewById(rootView, id);
      if (restaurantSwitchBar == null) {
        break missingId;
      }

      id = R.id.status_floating_view;
      RestaurantStatusFloatingView statusFloatingView = ViewBindings.findChildViewById(rootView, id);
      if (statusFloatingView == null) {
        break missingId;
      }

      id = R.id.topBannerGroupView;
      RestaurantBannerGroupView topBannerGroupView = ViewBindings.findChildViewById(rootView, id);
      if (topBannerGroupView == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      AppCompatTextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.v_identity_tags_view;
      RestaurantIdentityTagsView vIdentityTagsView = ViewBindings.findChildViewById(rootView, id);
      if (vIdentityTagsView == null) {
        break missingId;
      }

      id = R.id.view_platform_point_card;
      RestaurantDetailPlatformPointView viewPlatformPointCard = ViewBindings.findChildViewById(rootView, id);
      if (viewPlatformPointCard == null) {
        break missingId;
      }

      id = R.id.view_store_points;
      RestaurantStorePointsCardView viewStorePoints = ViewBindings.findChildViewById(rootView, id);
      if (viewStorePoints == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views.
      return new LayoutRestaurantDetailContentChBinding(rootView, flIntegralLayout, getCouponList,
          joinVipCard, nameAndBannerCard, remarkInfoCard, restaurantSwitchBar, statusFloatingView,
          topBannerGroupView, tvNotice, vIdentityTagsView, viewPlatformPointCard, viewStorePoints);
    }
    // getResourceName turns the numeric id into its full resource name so the message can name the
    // view; the exception is a NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
