/*
 * Wraps a layout_market_rest_landing_content root in an object with six typed, final child views:
 * app bar, refresh layout, info and title blocks, mini shop cart and list. inflate inflates the
 * layout, optionally adds it to the parent and hands the root to bind. bind looks up each child by
 * id in the order app_bar_layout, ft_refresh, landing_info_view, landing_title_view,
 * market_mini_shop_cart, recycler_view. Only when all six are found does it cast the root to
 * ConstraintLayout and build the object. The constructor is private, so instances exist only
 * through bind.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.market.home.widgets.MarketRestLandingInfoLayout;
import com.ca.jalvabex.customer.app.market.home.widgets.MarketRestLandingTopLayout;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.MiniShopCartView;
import com.google.android.material.appbar.AppBarLayout;
import com.jalvabex.ca.refresh_layout.CustomRefreshLayout;

/**
 * Typed handles for layout_market_rest_landing_content, the content of the market restaurant
 * landing page that activity_market_rest_landing_layout includes as landing_content_view. bind
 * throws unless every view below is found, so no field is ever null.
 */
public final class LayoutMarketRestLandingContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CustomRefreshLayout ftRefresh;

  @NonNull
  public final MarketRestLandingInfoLayout landingInfoView;

  @NonNull
  public final MarketRestLandingTopLayout landingTitleView;

  @NonNull
  public final MiniShopCartView marketMiniShopCart;

  @NonNull
  public final RecyclerView recyclerView;

  private LayoutMarketRestLandingContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull CustomRefreshLayout ftRefresh,
      @NonNull MarketRestLandingInfoLayout landingInfoView,
      @NonNull MarketRestLandingTopLayout landingTitleView,
      @NonNull MiniShopCartView marketMiniShopCart,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.ftRefresh = ftRefresh;
    this.landingInfoView = landingInfoView;
    this.landingTitleView = landingTitleView;
    this.marketMiniShopCart = marketMiniShopCart;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMarketRestLandingContentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMarketRestLandingContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the new root rather than parent, so bind receives
    // the layout's own top view even when attaching.
    View root = inflater.inflate(R.layout.layout_market_rest_landing_content, parent, false);
    // With attachToParent true and a null parent, addView throws a NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMarketRestLandingContentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      // findChildViewById searches the views under rootView, not rootView itself, so an id placed
      // on the root element would not be found here.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.ft_refresh;
      CustomRefreshLayout ftRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ftRefresh == null) {
        break missingId;
      }

      id = R.id.landing_info_view;
      MarketRestLandingInfoLayout landingInfoView = ViewBindings.findChildViewById(rootView, id);
      if (landingInfoView == null) {
        break missingId;
      }

      id = R.id.landing_title_view;
      MarketRestLandingTopLayout landingTitleView = ViewBindings.findChildViewById(rootView, id);
      if (landingTitleView == null) {
        break missingId;
      }

      id = R.id.market_mini_shop_cart;
      MiniShopCartView marketMiniShopCart = ViewBindings.findChildViewById(rootView, id);
      if (marketMiniShopCart == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView holds all six ids but is not a
      // ConstraintLayout.
      return new LayoutMarketRestLandingContentBinding((ConstraintLayout) rootView, appBarLayout, ftRefresh, landingInfoView, landingTitleView, marketMiniShopCart, recyclerView);
    }
    // Reached only through a break, with id holding the first lookup that failed. For example, if
    // app_bar_layout is found but ft_refresh is not, the message names ft_refresh in the form
    // package:id/ft_refresh, and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
