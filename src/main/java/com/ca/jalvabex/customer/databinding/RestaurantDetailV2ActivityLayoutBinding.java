/*
 * Binds the restaurant detail activity layout, whose root is a ConstraintLayout, to sixteen typed
 * fields. These cover the app bar, the toolbars, the content page, three ViewStubs, the fragment
 * containers, the shop cart views, and the status and title bar views. The one-argument inflate
 * delegates to the three-argument form with no parent. That form always inflates the root
 * detached, attaches it only on request, and then passes it to bind. bind checks the ids one by
 * one in a fixed order, throws a NullPointerException naming the first one that is absent, and
 * otherwise casts the root and builds the binding.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.android.restaurant.detail.view.widgets.ChRestaurantDetailInformationView;
import com.ca.jalvabex.android.restaurant.detail.view.widgets.ChRestaurantDetailStatusView;
import com.ca.jalvabex.android.restaurant.detail.view.widgets.ChRestaurantDetailTitleBarView;
import com.ca.jalvabex.android.restaurant.detail.view.widgets.RestaurantFragmentContainerView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.widgets.MiniShopCartViewCompat;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.library.kit.indicator.MagicIndicator;

public final class RestaurantDetailV2ActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final CoordinatorLayout contentPage;

  /**
   * emptyPageLayout, serverErrorLayout and skeletonViewLayout hold the ViewStub itself. Once a
   * ViewStub is inflated it replaces itself in its parent, so these fields keep pointing at the
   * stub, not at the content it produced.
   */
  @NonNull
  public final ViewStub emptyPageLayout;

  @NonNull
  public final FrameLayout flFragment;

  @NonNull
  public final ChRestaurantDetailInformationView informationView;

  @NonNull
  public final AppCompatImageView ivLeftBack;

  @NonNull
  public final RestaurantFragmentContainerView llFragmentContainer;

  @NonNull
  public final MagicIndicator restaurantSwitchBar;

  @NonNull
  public final ViewStub serverErrorLayout;

  @NonNull
  public final MiniShopCartViewCompat shopCartCard;

  @NonNull
  public final FrameLayout shopCartContainerLayout;

  @NonNull
  public final ViewStub skeletonViewLayout;

  @NonNull
  public final ChRestaurantDetailStatusView statusLayout;

  @NonNull
  public final ChRestaurantDetailTitleBarView titleBarView;

  @NonNull
  public final MaterialToolbar toolbar;

  private RestaurantDetailV2ActivityLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull CoordinatorLayout contentPage, @NonNull ViewStub emptyPageLayout,
      @NonNull FrameLayout flFragment,
      @NonNull ChRestaurantDetailInformationView informationView,
      @NonNull AppCompatImageView ivLeftBack,
      @NonNull RestaurantFragmentContainerView llFragmentContainer,
      @NonNull MagicIndicator restaurantSwitchBar, @NonNull ViewStub serverErrorLayout,
      @NonNull MiniShopCartViewCompat shopCartCard,
      @NonNull FrameLayout shopCartContainerLayout, @NonNull ViewStub skeletonViewLayout,
      @NonNull ChRestaurantDetailStatusView statusLayout,
      @NonNull ChRestaurantDetailTitleBarView titleBarView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.contentPage = contentPage;
    this.emptyPageLayout = emptyPageLayout;
    this.flFragment = flFragment;
    this.informationView = informationView;
    this.ivLeftBack = ivLeftBack;
    this.llFragmentContainer = llFragmentContainer;
    this.restaurantSwitchBar = restaurantSwitchBar;
    this.serverErrorLayout = serverErrorLayout;
    this.shopCartCard = shopCartCard;
    this.shopCartContainerLayout = shopCartContainerLayout;
    this.skeletonViewLayout = skeletonViewLayout;
    this.statusLayout = statusLayout;
    this.titleBarView = titleBarView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantDetailV2ActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false gives a root that has no parent, and the caller must
    // place getRoot() in a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantDetailV2ActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false still lets the inflater build layout params for
    // the root from parent, when parent is non-null. Attaching is left to the explicit addView
    // below.
    View root = inflater.inflate(R.layout.restaurant_detail_v2_activity_layout, parent, false);
    // attachToParent true needs a non-null parent; with a null parent the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so the same root is bound whether or not it was added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static RestaurantDetailV2ActivityLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // This uses the same labeled-block scheme as above. For example, if fl_fragment is missing,
    // the four views found before it are discarded, id holds R.id.fl_fragment, and control jumps
    // to the throw.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.content_page;
      CoordinatorLayout contentPage = ViewBindings.findChildViewById(rootView, id);
      if (contentPage == null) {
        break missingId;
      }

      id = R.id.empty_page_Layout;
      ViewStub emptyPageLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyPageLayout == null) {
        break missingId;
      }

      id = R.id.fl_fragment;
      FrameLayout flFragment = ViewBindings.findChildViewById(rootView, id);
      if (flFragment == null) {
        break missingId;
      }

      id = R.id.information_view;
      ChRestaurantDetailInformationView informationView = ViewBindings.findChildViewById(rootView, id);
      if (informationView == null) {
        break missingId;
      }

      id = R.id.iv_left_back;
      AppCompatImageView ivLeftBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftBack == null) {
        break missingId;
      }

      id = R.id.ll_fragment_container;
      RestaurantFragmentContainerView llFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (llFragmentContainer == null) {
        break missingId;
      }

      id = R.id.restaurant_switch_bar;
      MagicIndicator restaurantSwitchBar = ViewBindings.findChildViewById(rootView, id);
      if (restaurantSwitchBar == null) {
        break missingId;
      }

      id = R.id.server_error_layout;
      ViewStub serverErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (serverErrorLayout == null) {
        break missingId;
      }

      id = R.id.shop_cart_card;
      MiniShopCartViewCompat shopCartCard = ViewBindings.findChildViewById(rootView, id);
      if (shopCartCard == null) {
        break missingId;
      }

      id = R.id.shop_cart_container_layout;
      FrameLayout shopCartContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopCartContainerLayout == null) {
        break missingId;
      }

      id = R.id.skeleton_view_layout;
      ViewStub skeletonViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (skeletonViewLayout == null) {
        break missingId;
      }

      id = R.id.status_layout;
      ChRestaurantDetailStatusView statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      ChRestaurantDetailTitleBarView titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }

      // Any view with this id is also expected to be a MaterialToolbar, because the generic
      // findChildViewById result is assigned to that type.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, even after all sixteen views have been found.
      return new RestaurantDetailV2ActivityLayoutBinding((ConstraintLayout) rootView, appBarLayout,
          collapsingToolbarLayout, contentPage, emptyPageLayout, flFragment, informationView,
          ivLeftBack, llFragmentContainer, restaurantSwitchBar, serverErrorLayout, shopCartCard,
          shopCartContainerLayout, skeletonViewLayout, statusLayout, titleBarView, toolbar);
    }
    // Only the first missing id is reported; later ids in the order were never checked, so further
    // missing views show up only on later runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
