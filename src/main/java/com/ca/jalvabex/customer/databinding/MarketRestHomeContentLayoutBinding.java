/*
 * Wraps the inflated content layout of the market restaurant home, holding its ConstraintLayout
 * root and eleven child views as typed final fields. Among these children are the app bar,
 * collapsing toolbar, coordinator content page, restaurant photo, indicator, mini shop cart,
 * search view, info and status views, and two frame containers. Both inflate methods inflate the
 * layout and then call bind. bind resolves each child by id in a fixed order and throws on the
 * first one missing, so a built instance always has every field set.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.market.classify.view.widgets.MarketSearchView;
import com.ca.jalvabex.customer.app.market.home.widgets.MarketHomeMagicIndicatorView;
import com.ca.jalvabex.customer.app.market.home.widgets.MarketRestHomeInfoLayout;
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.prompt.RestaurantCellingStatusPromptView;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.MiniShopCartView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class MarketRestHomeContentLayoutBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it already typed as a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingView;

  @NonNull
  public final CoordinatorLayout contentPage;

  @NonNull
  public final GlideImageViewCompat ivRestaurantPhoto;

  @NonNull
  public final MarketHomeMagicIndicatorView marketMagicIndicator;

  @NonNull
  public final MiniShopCartView marketMiniShopCart;

  @NonNull
  public final MarketSearchView marketSearchView;

  @NonNull
  public final MarketRestHomeInfoLayout restInfoView;

  @NonNull
  public final RestaurantCellingStatusPromptView restStatusView;

  @NonNull
  public final FrameLayout restSwitchLayout;

  @NonNull
  public final FrameLayout shopCartContainerLayout;

  /**
   * Private, so instances can only come from bind after every lookup has succeeded.
   */
  private MarketRestHomeContentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CollapsingToolbarLayout collapsingView,
      @NonNull CoordinatorLayout contentPage, @NonNull GlideImageViewCompat ivRestaurantPhoto,
      @NonNull MarketHomeMagicIndicatorView marketMagicIndicator,
      @NonNull MiniShopCartView marketMiniShopCart, @NonNull MarketSearchView marketSearchView,
      @NonNull MarketRestHomeInfoLayout restInfoView,
      @NonNull RestaurantCellingStatusPromptView restStatusView,
      @NonNull FrameLayout restSwitchLayout, @NonNull FrameLayout shopCartContainerLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingView = collapsingView;
    this.contentPage = contentPage;
    this.ivRestaurantPhoto = ivRestaurantPhoto;
    this.marketMagicIndicator = marketMagicIndicator;
    this.marketMiniShopCart = marketMiniShopCart;
    this.marketSearchView = marketSearchView;
    this.restInfoView = restInfoView;
    this.restStatusView = restStatusView;
    this.restSwitchLayout = restSwitchLayout;
    this.shopCartContainerLayout = shopCartContainerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view passed to bind.
    return rootView;
  }

  @NonNull
  public static MarketRestHomeContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no LayoutParams are built from the root's XML layout attributes during
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketRestHomeContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the new root rather than the parent,
    // while a non-null parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.market_rest_home_content_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketRestHomeContentLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it identifies the missing view.
    int id;
    // Each failed lookup breaks to the code after this block; success returns from inside it.
    missingId: {
      id = R.id.app_bar_layout;
      // Returns null when no view below rootView has this id, which triggers the break.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_view;
      CollapsingToolbarLayout collapsingView = ViewBindings.findChildViewById(rootView, id);
      if (collapsingView == null) {
        break missingId;
      }

      id = R.id.content_page;
      CoordinatorLayout contentPage = ViewBindings.findChildViewById(rootView, id);
      if (contentPage == null) {
        break missingId;
      }

      id = R.id.iv_restaurant_photo;
      GlideImageViewCompat ivRestaurantPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivRestaurantPhoto == null) {
        break missingId;
      }

      id = R.id.market_magic_indicator;
      MarketHomeMagicIndicatorView marketMagicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (marketMagicIndicator == null) {
        break missingId;
      }

      id = R.id.market_mini_shop_cart;
      MiniShopCartView marketMiniShopCart = ViewBindings.findChildViewById(rootView, id);
      if (marketMiniShopCart == null) {
        break missingId;
      }

      id = R.id.market_search_view;
      MarketSearchView marketSearchView = ViewBindings.findChildViewById(rootView, id);
      if (marketSearchView == null) {
        break missingId;
      }

      id = R.id.rest_info_view;
      MarketRestHomeInfoLayout restInfoView = ViewBindings.findChildViewById(rootView, id);
      if (restInfoView == null) {
        break missingId;
      }

      // Example: if only rest_status_view is absent, the eight lookups above succeed, id stays
      // R.id.rest_status_view, and the two FrameLayout lookups never run.
      id = R.id.rest_status_view;
      RestaurantCellingStatusPromptView restStatusView = ViewBindings.findChildViewById(rootView, id);
      if (restStatusView == null) {
        break missingId;
      }

      id = R.id.rest_switch_layout;
      FrameLayout restSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (restSwitchLayout == null) {
        break missingId;
      }

      // Looked up by its own id, separate from rest_switch_layout, so the two FrameLayout fields
      // always refer to different ids.
      id = R.id.shop_cart_container_layout;
      FrameLayout shopCartContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopCartContainerLayout == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, otherwise this cast throws ClassCastException
      // after all children were found.
      return new MarketRestHomeContentLayoutBinding((ConstraintLayout) rootView, appBarLayout,
          collapsingView, contentPage, ivRestaurantPhoto, marketMagicIndicator, marketMiniShopCart,
          marketSearchView, restInfoView, restStatusView, restSwitchLayout, shopCartContainerLayout);
    }
    // Converts the numeric id left by the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
