/*
 * Binds the restaurant_detail_ch_activity_layout resource: a LinearLayout root holding an
 * AppBarLayout, a ViewPager2, two ViewStubs, plain views and several custom widgets, eleven
 * required views in all. inflate builds the view tree and passes its root to bind. bind resolves
 * every view in alphabetical order of its id name and stores each one in a final field. A missing
 * view aborts the whole binding, so callers never receive a partly filled object.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_restaurant.detail.widget.RestaurantTitleBarView;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.MiniShopCartView;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.RestaurantDetailContentView;
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.prompt.RestaurantCellingStatusPromptView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Typed handles for restaurant_detail_ch_activity_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class RestaurantDetailChActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Looked up as a plain View, so only View methods can be used on it without a cast.
   */
  @NonNull
  public final View contentPage;

  @NonNull
  public final RestaurantDetailContentView customContentView;

  /**
   * ViewStub.inflate removes the stub from its parent and returns the new view. This field
   * therefore keeps pointing at the detached stub afterwards, and the inflated content must be
   * taken from that return value.
   */
  @NonNull
  public final ViewStub emptyPageLayout;

  @NonNull
  public final ViewPager2 goodsListVp;

  /**
   * The same ViewStub rule as emptyPageLayout applies: after inflation, use the view that inflate
   * returned, not this field.
   */
  @NonNull
  public final ViewStub serverErrorLayout;

  @NonNull
  public final MiniShopCartView shopCartCard;

  /**
   * Both skeleton views are held as plain View, with no more specific type.
   */
  @NonNull
  public final View skeletonViewBottom;

  @NonNull
  public final View skeletonViewTop;

  @NonNull
  public final RestaurantCellingStatusPromptView statusLayout;

  @NonNull
  public final RestaurantTitleBarView titleBarCardView;

  private RestaurantDetailChActivityLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull View contentPage,
      @NonNull RestaurantDetailContentView customContentView, @NonNull ViewStub emptyPageLayout,
      @NonNull ViewPager2 goodsListVp, @NonNull ViewStub serverErrorLayout,
      @NonNull MiniShopCartView shopCartCard, @NonNull View skeletonViewBottom,
      @NonNull View skeletonViewTop, @NonNull RestaurantCellingStatusPromptView statusLayout,
      @NonNull RestaurantTitleBarView titleBarCardView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.contentPage = contentPage;
    this.customContentView = customContentView;
    this.emptyPageLayout = emptyPageLayout;
    this.goodsListVp = goodsListVp;
    this.serverErrorLayout = serverErrorLayout;
    this.shopCartCard = shopCartCard;
    this.skeletonViewBottom = skeletonViewBottom;
    this.skeletonViewTop = skeletonViewTop;
    this.statusLayout = statusLayout;
    this.titleBarCardView = titleBarCardView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantDetailChActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not applied until the caller
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantDetailChActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's LayoutParams for
    // that parent while still returning the root itself, which bind needs.
    View root = inflater.inflate(R.layout.restaurant_detail_ch_activity_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantDetailChActivityLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      // Ids are checked in alphabetical order of their names, so the id reported is the
      // alphabetically first missing one. With both shop_cart_card and status_layout absent, the
      // message names shop_cart_card.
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

      id = R.id.custom_content_view;
      RestaurantDetailContentView customContentView = ViewBindings.findChildViewById(rootView, id);
      if (customContentView == null) {
        break missingId;
      }

      id = R.id.empty_page_layout;
      ViewStub emptyPageLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyPageLayout == null) {
        break missingId;
      }

      id = R.id.goods_list_vp;
      ViewPager2 goodsListVp = ViewBindings.findChildViewById(rootView, id);
      if (goodsListVp == null) {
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

      id = R.id.skeleton_view_bottom;
      View skeletonViewBottom = ViewBindings.findChildViewById(rootView, id);
      if (skeletonViewBottom == null) {
        break missingId;
      }

      id = R.id.skeleton_view_top;
      View skeletonViewTop = ViewBindings.findChildViewById(rootView, id);
      if (skeletonViewTop == null) {
        break missingId;
      }

      id = R.id.status_layout;
      RestaurantCellingStatusPromptView statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.title_bar_card_view;
      RestaurantTitleBarView titleBarCardView = ViewBindings.findChildViewById(rootView,
          id);
      if (titleBarCardView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view. The root must be a LinearLayout, or the
      // cast throws ClassCastException.
      return new RestaurantDetailChActivityLayoutBinding((LinearLayout) rootView, appBarLayout,
          contentPage, customContentView, emptyPageLayout, goodsListVp, serverErrorLayout,
          shopCartCard, skeletonViewBottom, skeletonViewTop, statusLayout, titleBarCardView);
    }
    // getResourceName gives the full package:type/entry form of the id, so the message shows which
    // layout id was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as a NullPointerException, so a caller must catch that type to handle
    // a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
