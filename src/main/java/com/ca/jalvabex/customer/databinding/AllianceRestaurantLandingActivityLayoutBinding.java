/*
 * Gives typed access to the alliance_restaurant_landing_activity_layout tree: a ConstraintLayout
 * root plus fourteen children, among them an app bar, a ViewPager2 list, skeleton placeholders and
 * several custom super-coupon widgets. Inflation goes through one of the two inflate overloads,
 * which both finish in bind. bind resolves every child by id and builds the binding only when all
 * of them exist. The instance is immutable after construction, so its references stay valid for as
 * long as the view tree they came from.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ca.jalvabex.common.ui.widgets.notification.SystemNotificationTopView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_restaurant.alliance.widgets.SuperCouponDeityPackView;
import com.ca.jalvabex.customer.app.p_restaurant.alliance.widgets.SuperCouponLandingIndicatorView;
import com.ca.jalvabex.customer.app.p_restaurant.alliance.widgets.SuperCouponRestaurantLandingTitleView;
import com.google.android.material.appbar.AppBarLayout;
import com.ca.jalvabex.coupon.supers.widgets.SuperCouponRestaurantLandingCouponView;

/**
 * Typed handles for alliance_restaurant_landing_activity_layout. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class AllianceRestaurantLandingActivityLayoutBinding implements ViewBinding {
  /**
   * The same object that bind received, cast to ConstraintLayout. It is exposed through getRoot,
   * for example to hand to whatever hosts the screen.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout clContentLayout;

  @NonNull
  public final ConstraintLayout clSkeletonView;

  @NonNull
  public final SuperCouponRestaurantLandingCouponView couponView;

  @NonNull
  public final SuperCouponDeityPackView deityPackView;

  @NonNull
  public final SuperCouponLandingIndicatorView indicatorView;

  @NonNull
  public final ImageView ivAlianceRestaurantLandingTopBg;

  @NonNull
  public final SuperCouponRestaurantLandingTitleView landingTitleView;

  @NonNull
  public final FrameLayout restaurantsListFilterContainer;

  /**
   * Declared as a plain View, so any view class at skeleton_bottom_view satisfies bind, and
   * callers get only View methods on it.
   */
  @NonNull
  public final View skeletonBottomView;

  /**
   * Like skeletonBottomView, typed as View, so this lookup can fail only by being absent, never by
   * class mismatch.
   */
  @NonNull
  public final View skeletonTopView;

  @NonNull
  public final SystemNotificationTopView systemNotificationView;

  @NonNull
  public final FrameLayout toolbarLayout;

  /**
   * Typed as ViewPager2. A RecyclerView or the older ViewPager at vp_restaurant_list would fail
   * bind with ClassCastException.
   */
  @NonNull
  public final ViewPager2 vpRestaurantList;

  /**
   * Reachable only from bind, so every argument has already been checked for null. The assignments
   * copy references, and the views themselves stay owned by the inflated tree.
   */
  private AllianceRestaurantLandingActivityLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout clContentLayout,
      @NonNull ConstraintLayout clSkeletonView, @NonNull SuperCouponRestaurantLandingCouponView couponView,
      @NonNull SuperCouponDeityPackView deityPackView, @NonNull SuperCouponLandingIndicatorView indicatorView,
      @NonNull ImageView ivAlianceRestaurantLandingTopBg,
      @NonNull SuperCouponRestaurantLandingTitleView landingTitleView,
      @NonNull FrameLayout restaurantsListFilterContainer, @NonNull View skeletonBottomView,
      @NonNull View skeletonTopView, @NonNull SystemNotificationTopView systemNotificationView,
      @NonNull FrameLayout toolbarLayout, @NonNull ViewPager2 vpRestaurantList) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.clContentLayout = clContentLayout;
    this.clSkeletonView = clSkeletonView;
    this.couponView = couponView;
    this.deityPackView = deityPackView;
    this.indicatorView = indicatorView;
    this.ivAlianceRestaurantLandingTopBg = ivAlianceRestaurantLandingTopBg;
    this.landingTitleView = landingTitleView;
    this.restaurantsListFilterContainer = restaurantsListFilterContainer;
    this.skeletonBottomView = skeletonBottomView;
    this.skeletonTopView = skeletonTopView;
    this.systemNotificationView = systemNotificationView;
    this.toolbarLayout = toolbarLayout;
    this.vpRestaurantList = vpRestaurantList;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use ConstraintLayout
   * methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching. The root comes back detached and without
   * LayoutParams derived from a container.
   */
  @NonNull
  public static AllianceRestaurantLandingActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllianceRestaurantLandingActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.alliance_restaurant_landing_activity_layout, parent, false);
    // With attachToParent true, the root joins parent before bind runs. A failed lookup therefore
    // still leaves the root attached while the exception propagates.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is handed the new root, not parent, so views elsewhere in parent that share one of
    // these ids are never matched.
    return bind(root);
  }

  @NonNull
  public static AllianceRestaurantLandingActivityLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The fourteen lookups follow field order. The first one to return null decides which id
      // ends up in the message; any later ones are not tried.
      id = R.id.app_bar_layout;
      // The generic findChildViewById result is cast on assignment. A non-AppBarLayout at
      // app_bar_layout throws ClassCastException instead of reaching the break.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cl_content_layout;
      ConstraintLayout clContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (clContentLayout == null) {
        break missingId;
      }

      id = R.id.cl_skeleton_view;
      ConstraintLayout clSkeletonView = ViewBindings.findChildViewById(rootView, id);
      if (clSkeletonView == null) {
        break missingId;
      }

      id = R.id.coupon_view;
      SuperCouponRestaurantLandingCouponView couponView = ViewBindings.findChildViewById(rootView, id);
      if (couponView == null) {
        break missingId;
      }

      id = R.id.deity_pack_view;
      SuperCouponDeityPackView deityPackView = ViewBindings.findChildViewById(rootView, id);
      if (deityPackView == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      SuperCouponLandingIndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.iv_aliance_restaurant_landing_top_bg;
      ImageView ivAlianceRestaurantLandingTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivAlianceRestaurantLandingTopBg == null) {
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
      // A plain View target accepts whatever class sits at skeleton_bottom_view, so only a missing
      // id can stop bind here.
      View skeletonBottomView = ViewBindings.findChildViewById(rootView, id);
      if (skeletonBottomView == null) {
        break missingId;
      }

      id = R.id.skeleton_top_view;
      View skeletonTopView = ViewBindings.findChildViewById(rootView, id);
      if (skeletonTopView == null) {
        break missingId;
      }

      id = R.id.system_notification_view;
      SystemNotificationTopView systemNotificationView = ViewBindings.findChildViewById(rootView, id);
      if (systemNotificationView == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      FrameLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.vp_restaurant_list;
      ViewPager2 vpRestaurantList = ViewBindings.findChildViewById(rootView, id);
      if (vpRestaurantList == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after every child was found. A root of another
      // class passes all fourteen lookups and then fails at this point.
      return new AllianceRestaurantLandingActivityLayoutBinding((ConstraintLayout) rootView,
          appBarLayout, clContentLayout, clSkeletonView, couponView, deityPackView, indicatorView,
          ivAlianceRestaurantLandingTopBg, landingTitleView, restaurantsListFilterContainer,
          skeletonBottomView, skeletonTopView, systemNotificationView, toolbarLayout,
          vpRestaurantList);
    }
    // Only a break reaches this line, so id is the last value assigned in the block. For instance,
    // a missing toolbar_layout yields a name ending in id/toolbar_layout.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries that resource name so the absent view can be identified
    // from the stack trace alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
