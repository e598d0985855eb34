/*
 * Gives typed access to the ten child views of the restaurant points detail layout, from the app
 * bar and top content views to the exchange list, switch bar, cart card, skeleton and title bar.
 * inflate creates the tree from restaurant_points_detail_activity_layout and hands the root to
 * bind. bind fetches each child by id in a fixed order and builds the binding only when all ten
 * exist; otherwise it throws, naming the first absent id. The resulting object holds final
 * references and does no further lookups, so callers read the fields directly.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.android.restaurant.detail.intergral.widget.RestaurantPointsTitleView;
import com.ca.jalvabex.android.restaurant.detail.intergral.widget.RestaurantPointsTopContentView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.RestaurantPointsSwitchBarView;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.MiniShopCartView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Typed handles for restaurant_points_detail_activity_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class RestaurantPointsDetailActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Typed as plain View, so the binding exposes no widget-specific methods for it and callers must
   * cast if they need one.
   */
  @NonNull
  public final View contentPage;

  @NonNull
  public final RestaurantPointsTopContentView customContentTopView;

  @NonNull
  public final LinearLayout llPointsTopView;

  @NonNull
  public final RecyclerView pointsExchangeList;

  @NonNull
  public final RestaurantPointsSwitchBarView pointsExchangeSwitchBar;

  /**
   * Holds the ViewStub itself. Once the stub is inflated it is removed from the hierarchy and
   * replaced, so this reference no longer points at the view that is shown.
   */
  @NonNull
  public final ViewStub serverErrorLayout;

  @NonNull
  public final MiniShopCartView shopCartCard;

  @NonNull
  public final View skeletonView;

  @NonNull
  public final RestaurantPointsTitleView titleBarPointsView;

  private RestaurantPointsDetailActivityLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull View contentPage,
      @NonNull RestaurantPointsTopContentView customContentTopView,
      @NonNull LinearLayout llPointsTopView, @NonNull RecyclerView pointsExchangeList,
      @NonNull RestaurantPointsSwitchBarView pointsExchangeSwitchBar,
      @NonNull ViewStub serverErrorLayout, @NonNull MiniShopCartView shopCartCard,
      @NonNull View skeletonView, @NonNull RestaurantPointsTitleView titleBarPointsView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.contentPage = contentPage;
    this.customContentTopView = customContentTopView;
    this.llPointsTopView = llPointsTopView;
    this.pointsExchangeList = pointsExchangeList;
    this.pointsExchangeSwitchBar = pointsExchangeSwitchBar;
    this.serverErrorLayout = serverErrorLayout;
    this.shopCartCard = shopCartCard;
    this.skeletonView = skeletonView;
    this.titleBarPointsView = titleBarPointsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Covariant return: callers get the LinearLayout root without a cast.
    return rootView;
  }

  @NonNull
  public static RestaurantPointsDetailActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout params and the view
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantPointsDetailActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the parent only informs layout params and the explicit addView
    // below does the attaching. Passing attachToParent true with a null parent fails there with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.restaurant_points_detail_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantPointsDetailActivityLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      // Each step stores the id before its lookup, so when a lookup returns null the labelled
      // break leaves id set to exactly that missing view.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.content_page;
      View contentPage = ViewBindings.findChildViewById(rootView, id);
      if (contentPage == null) {
        break missingId;
      }

      id = R.id.custom_content_top_view;
      RestaurantPointsTopContentView customContentTopView = ViewBindings.findChildViewById(rootView,
          id);
      if (customContentTopView == null) {
        break missingId;
      }

      id = R.id.ll_points_top_view;
      LinearLayout llPointsTopView = ViewBindings.findChildViewById(rootView, id);
      if (llPointsTopView == null) {
        break missingId;
      }

      id = R.id.points_exchange_list;
      RecyclerView pointsExchangeList = ViewBindings.findChildViewById(rootView, id);
      if (pointsExchangeList == null) {
        break missingId;
      }

      id = R.id.points_exchange_switch_bar;
      RestaurantPointsSwitchBarView pointsExchangeSwitchBar = ViewBindings.findChildViewById(rootView,
          id);
      if (pointsExchangeSwitchBar == null) {
        break missingId;
      }

      id = R.id.server_error_layout;
      ViewStub serverErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (serverErrorLayout == null) {
        break missingId;
      }

      id = R.id.shop_cart_card;
      MiniShopCartView shopCartCard = ViewBindings.findChildViewById(rootView, id);
      if (shopCartCard == null) {
        break missingId;
      }

      id = R.id.skeleton_view;
      View skeletonView = ViewBindings.findChildViewById(rootView, id);
      if (skeletonView == null) {
        break missingId;
      }

      id = R.id.title_bar_points_view;
      RestaurantPointsTitleView titleBarPointsView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarPointsView == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The root cast throws ClassCastException if
      // bind is given a view that is not a LinearLayout.
      return new RestaurantPointsDetailActivityLayoutBinding((LinearLayout) rootView, appBarLayout,
          contentPage, customContentTopView, llPointsTopView, pointsExchangeList,
          pointsExchangeSwitchBar, serverErrorLayout, shopCartCard, skeletonView,
          titleBarPointsView);
    }
    // Lookups run in the order above, so if both app_bar_layout and content_page are absent, the
    // message names app_bar_layout only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
