/*
 * Gives typed access to the eleven child views of the English restaurants list layout, including
 * its app bar, category and search views, filter container, recommend-goods widget, view pager and
 * several plain views. inflate creates the tree from restaurants_list_en_activity_layout and
 * passes the root to bind, which fetches each child by id in a fixed order. bind builds the
 * binding only when all eleven are present; the first missing id ends the search and is reported
 * in a NullPointerException. The binding keeps final references only and does no later lookups.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_restaurant.listpage.en.widgets.EnRestaurantsListCategoryView;
import com.ca.jalvabex.customer.app.p_restaurant.listpage.en.widgets.EnRestaurantsListSearchView;
import com.ca.jalvabex.customer.app.restaurants.view.widgets.RecommendGoodsWidget;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Typed handles for restaurants_list_en_activity_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class RestaurantsListEnActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * backToTop, restaurantsListCtl and skeletonView are typed as plain View, so the binding exposes
   * no widget-specific methods for them.
   */
  @NonNull
  public final View backToTop;

  @NonNull
  public final ConstraintLayout clRestaurantsListView;

  @NonNull
  public final ImageView maxCart;

  @NonNull
  public final AppBarLayout restaurantsListAppBar;

  @NonNull
  public final EnRestaurantsListCategoryView restaurantsListCategory;

  @NonNull
  public final View restaurantsListCtl;

  @NonNull
  public final FrameLayout restaurantsListFilterContainer;

  @NonNull
  public final RecommendGoodsWidget restaurantsListRecommendGoods;

  /**
   * ViewPager2 shows no pages until the caller sets an adapter; the binding only hands over the
   * instance.
   */
  @NonNull
  public final ViewPager2 restaurantsListVp;

  @NonNull
  public final View skeletonView;

  @NonNull
  public final EnRestaurantsListSearchView vRestaurantsListSearchView;

  /**
   * Private: only bind constructs instances, after every lookup has succeeded, which is why each
   * field can be marked NonNull.
   */
  private RestaurantsListEnActivityLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull View backToTop, @NonNull ConstraintLayout clRestaurantsListView,
      @NonNull ImageView maxCart, @NonNull AppBarLayout restaurantsListAppBar,
      @NonNull EnRestaurantsListCategoryView restaurantsListCategory,
      @NonNull View restaurantsListCtl, @NonNull FrameLayout restaurantsListFilterContainer,
      @NonNull RecommendGoodsWidget restaurantsListRecommendGoods, @NonNull ViewPager2 restaurantsListVp,
      @NonNull View skeletonView, @NonNull EnRestaurantsListSearchView vRestaurantsListSearchView) {
    this.rootView = rootView;
    this.backToTop = backToTop;
    this.clRestaurantsListView = clRestaurantsListView;
    this.maxCart = maxCart;
    this.restaurantsListAppBar = restaurantsListAppBar;
    this.restaurantsListCategory = restaurantsListCategory;
    this.restaurantsListCtl = restaurantsListCtl;
    this.restaurantsListFilterContainer = restaurantsListFilterContainer;
    this.restaurantsListRecommendGoods = restaurantsListRecommendGoods;
    this.restaurantsListVp = restaurantsListVp;
    this.skeletonView = skeletonView;
    this.vRestaurantsListSearchView = vRestaurantsListSearchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Covariant return: callers get the LinearLayout root without a cast.
    return rootView;
  }

  @NonNull
  public static RestaurantsListEnActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for no parent and no attaching. Without a parent, the root's layout attributes are
    // not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantsListEnActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false, so the parent gives only layout params. attachToParent true with a
    // null parent makes the addView below throw a NullPointerException.
    View root = inflater.inflate(R.layout.restaurants_list_en_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantsListEnActivityLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      // Each step sets id before looking up, so at a break id already names the view that was not
      // found. The order here fixes which id is reported.
      id = R.id.back_to_top;
      View backToTop = ViewBindings.findChildViewById(rootView, id);
      if (backToTop == null) {
        break missingId;
      }

      id = R.id.cl_restaurants_list_view;
      ConstraintLayout clRestaurantsListView = ViewBindings.findChildViewById(rootView, id);
      if (clRestaurantsListView == null) {
        break missingId;
      }

      id = R.id.max_cart;
      ImageView maxCart = ViewBindings.findChildViewById(rootView, id);
      if (maxCart == null) {
        break missingId;
      }

      id = R.id.restaurants_list_app_bar;
      AppBarLayout restaurantsListAppBar = ViewBindings.findChildViewById(rootView, id);
      if (restaurantsListAppBar == null) {
        break missingId;
      }

      id = R.id.restaurants_list_category;
      EnRestaurantsListCategoryView restaurantsListCategory = ViewBindings.findChildViewById(rootView,
          id);
      if (restaurantsListCategory == null) {
        break missingId;
      }

      id = R.id.restaurants_list_ctl;
      View restaurantsListCtl = ViewBindings.findChildViewById(rootView, id);
      if (restaurantsListCtl == null) {
        break missingId;
      }

      id = R.id.restaurants_list_filter_container;
      FrameLayout restaurantsListFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (restaurantsListFilterContainer == null) {
        break missingId;
      }

      id = R.id.restaurants_list_recommend_goods;
      RecommendGoodsWidget restaurantsListRecommendGoods = ViewBindings.findChildViewById(rootView, id);
      if (restaurantsListRecommendGoods == null) {
        break missingId;
      }

      id = R.id.restaurants_list_vp;
      ViewPager2 restaurantsListVp = ViewBindings.findChildViewById(rootView, id);
      if (restaurantsListVp == null) {
        break missingId;
      }

      id = R.id.skeleton_view;
      View skeletonView = ViewBindings.findChildViewById(rootView, id);
      if (skeletonView == null) {
        break missingId;
      }

      id = R.id.v_restaurants_list_search_view;
      EnRestaurantsListSearchView vRestaurantsListSearchView = ViewBindings.findChildViewById(rootView,
          id);
      if (vRestaurantsListSearchView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a LinearLayout,
      // e.g. a tree inflated from another layout.
      return new RestaurantsListEnActivityLayoutBinding((LinearLayout) rootView, backToTop,
          clRestaurantsListView, maxCart, restaurantsListAppBar, restaurantsListCategory,
          restaurantsListCtl, restaurantsListFilterContainer, restaurantsListRecommendGoods,
          restaurantsListVp, skeletonView, vRestaurantsListSearchView);
    }
    // Worked case: if restaurants_list_vp is missing, the eight earlier lookups succeed and id
    // holds restaurants_list_vp at the break. skeleton_view and the search view are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
