/*
 * Gives callers typed references to the views of home_second_floor_super_coupon_view, which is
 * inflated directly into a container the caller supplies. inflate adds the layout's views to
 * parent and then runs bind on parent itself, so the binding's root is the caller's container.
 * bind looks up thirteen required children in a fixed order and throws, naming the first one
 * absent, if any lookup fails.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_restaurant.alliance.widgets.SuperCouponLandingIndicatorView;
import com.ca.jalvabex.customer.app.p_restaurant.alliance.widgets.SuperCouponRestaurantLandingCouponView;
import com.ca.jalvabex.customer.app.p_restaurant.alliance.widgets.SuperCouponRestaurantLandingTitleView;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class HomeSecondFloorSuperCouponViewBinding implements ViewBinding {
  /**
   * Plain View, because bind stores the view it receives without casting it. After inflate, this
   * is the caller's parent container, not a view created here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout clContentLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final SuperCouponRestaurantLandingCouponView couponView;

  @NonNull
  public final SuperCouponLandingIndicatorView indicatorView;

  @NonNull
  public final AppCompatImageView ivShadowBg;

  @NonNull
  public final AppCompatImageView ivTopBg;

  @NonNull
  public final SuperCouponRestaurantLandingTitleView landingTitleView;

  @NonNull
  public final FrameLayout restaurantsListFilterContainer;

  /**
   * Kept as plain View: bind applies no narrower type, so only View methods are available on it.
   */
  @NonNull
  public final View skeletonBottomView;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final AppCompatTextView tvReturnHome;

  @NonNull
  public final ViewPager2 vpRestaurantList;

  /**
   * Private; bind is the only caller and passes views it has already null-checked.
   */
  private HomeSecondFloorSuperCouponViewBinding(@NonNull View rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout clContentLayout,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull SuperCouponRestaurantLandingCouponView couponView,
      @NonNull SuperCouponLandingIndicatorView indicatorView,
      @NonNull AppCompatImageView ivShadowBg, @NonNull AppCompatImageView ivTopBg,
      @NonNull SuperCouponRestaurantLandingTitleView landingTitleView,
      @NonNull FrameLayout restaurantsListFilterContainer, @NonNull View skeletonBottomView,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull AppCompatTextView tvReturnHome,
      @NonNull ViewPager2 vpRestaurantList) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.clContentLayout = clContentLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.couponView = couponView;
    this.indicatorView = indicatorView;
    this.ivShadowBg = ivShadowBg;
    this.ivTopBg = ivTopBg;
    this.landingTitleView = landingTitleView;
    this.restaurantsListFilterContainer = restaurantsListFilterContainer;
    this.skeletonBottomView = skeletonBottomView;
    this.toolbarLayout = toolbarLayout;
    this.tvReturnHome = tvReturnHome;
    this.vpRestaurantList = vpRestaurantList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * No overload without a parent is offered, so this layout can only be created inside an existing
   * ViewGroup.
   */
  @NonNull
  public static HomeSecondFloorSuperCouponViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Enforces the non-null contract at runtime. It fails with the message "parent" before any
    // inflation work starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent and returns parent, so the result
    // is not needed.
    inflater.inflate(R.layout.home_second_floor_super_coupon_view, parent);
    // Binding against parent means lookups search every child of the container, not only the views
    // just added.
    return bind(parent);
  }

  @NonNull
  public static HomeSecondFloorSuperCouponViewBinding bind(@NonNull View rootView) {
    // Records the id being resolved, so the shared failure path after the block can report which
    // lookup failed.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      // Each lookup returns null when no descendant carries the id. The first null leaves the
      // labelled block at once, and later views are not checked.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cl_content_layout;
      ConstraintLayout clContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (clContentLayout == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.coupon_view;
      SuperCouponRestaurantLandingCouponView couponView = ViewBindings.findChildViewById(rootView, id);
      if (couponView == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      SuperCouponLandingIndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.iv_shadow_bg;
      AppCompatImageView ivShadowBg = ViewBindings.findChildViewById(rootView, id);
      if (ivShadowBg == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      AppCompatImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.landing_title_view;
      SuperCouponRestaurantLandingTitleView landingTitleView = ViewBindings.findChildViewById(rootView, id);
      if (landingTitleView == null) {
        break missingId;
      }

      id = R.id.restaurants_list_filter_container;
      FrameLayout restaurantsListFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (restaurantsListFilterContainer == null) {
        break missingId;
      }

      id = R.id.skeleton_bottom_view;
      View skeletonBottomView = ViewBindings.findChildViewById(rootView, id);
      if (skeletonBottomView == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_return_home;
      AppCompatTextView tvReturnHome = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnHome == null) {
        break missingId;
      }

      id = R.id.vp_restaurant_list;
      ViewPager2 vpRestaurantList = ViewBindings.findChildViewById(rootView, id);
      if (vpRestaurantList == null) {
        break missingId;
      }

      // No cast is applied, so any View holding these thirteen descendants is accepted, including
      // a container that already holds this layout.
      return new HomeSecondFloorSuperCouponViewBinding(rootView, appBarLayout, clContentLayout,
          coordinatorLayout, couponView, indicatorView, ivShadowBg, ivTopBg, landingTitleView,
          restaurantsListFilterContainer, skeletonBottomView, toolbarLayout, tvReturnHome,
          vpRestaurantList);
    }
    // getResourceName converts the failing integer id into its readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
