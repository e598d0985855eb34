/*
 * Wraps the restaurant goods list layout, whose root is a ConstraintLayout, and exposes seven
 * required child views, among them a category list, a goods list, a sticky header and a recommend
 * card. Both inflate overloads build the tree detached, optionally add it to a parent, and pass
 * the new root to bind. bind looks up each child by id and either returns a complete binding or
 * throws, naming the first view it could not find. Every field is final and set once in the
 * private constructor, so a binding keeps the views found at bind time.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.android.restaurant.detail.view.RestaurantBottomRecommendZhCardView;
import com.ca.jalvabex.android.restaurant.detail.view.widgets.RestaurantGoodsTitleStickyHeaderView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.GoodsCategoryListView;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.RestaurantGoodsListView;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.RestaurantRecommendGoodSideSlipView;

public final class FragmentRestaurantGoodsListBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that type, so getRoot returns it
   * without a further cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RestaurantBottomRecommendZhCardView bottomRecommendCard;

  @NonNull
  public final GoodsCategoryListView categoryCard;

  @NonNull
  public final LinearLayout flCategory;

  @NonNull
  public final RestaurantRecommendGoodSideSlipView recommendSideslipLayout;

  @NonNull
  public final RestaurantGoodsTitleStickyHeaderView goodsStickyHeaderView;

  @NonNull
  public final RestaurantGoodsListView restGoodsList;

  /**
   * Looked up as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vRestaurantGoodsListLine;

  private FragmentRestaurantGoodsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RestaurantBottomRecommendZhCardView bottomRecommendCard,
      @NonNull GoodsCategoryListView categoryCard, @NonNull LinearLayout flCategory,
      @NonNull RestaurantRecommendGoodSideSlipView recommendSideslipLayout,
      @NonNull RestaurantGoodsTitleStickyHeaderView goodsStickyHeaderView,
      @NonNull RestaurantGoodsListView restGoodsList, @NonNull View vRestaurantGoodsListLine) {
    this.rootView = rootView;
    this.bottomRecommendCard = bottomRecommendCard;
    this.categoryCard = categoryCard;
    this.flCategory = flCategory;
    this.recommendSideslipLayout = recommendSideslipLayout;
    this.goodsStickyHeaderView = goodsStickyHeaderView;
    this.restGoodsList = restGoodsList;
    this.vRestaurantGoodsListLine = vRestaurantGoodsListLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRestaurantGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached tree with a null parent and no attaching, so the caller must add
    // getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRestaurantGoodsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params that fit it, while false keeps the
    // inflater from attaching. Attaching is done separately below, so bind receives the new root
    // rather than parent.
    View root = inflater.inflate(R.layout.fragment_restaurant_goods_list, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException. When it is false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRestaurantGoodsListBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.bottom_recommend_card;
      RestaurantBottomRecommendZhCardView bottomRecommendCard = ViewBindings.findChildViewById(rootView, id);
      if (bottomRecommendCard == null) {
        break missingId;
      }

      id = R.id.category_card;
      GoodsCategoryListView categoryCard = ViewBindings.findChildViewById(rootView, id);
      if (categoryCard == null) {
        break missingId;
      }

      id = R.id.fl_category;
      LinearLayout flCategory = ViewBindings.findChildViewById(rootView, id);
      if (flCategory == null) {
        break missingId;
      }

      id = R.id.recommend_sideslip_layout;
      RestaurantRecommendGoodSideSlipView recommendSideslipLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendSideslipLayout == null) {
        break missingId;
      }

      id = R.id.goods_sticky_header_view;
      RestaurantGoodsTitleStickyHeaderView goodsStickyHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (goodsStickyHeaderView == null) {
        break missingId;
      }

      id = R.id.rest_goods_list;
      RestaurantGoodsListView restGoodsList = ViewBindings.findChildViewById(rootView, id);
      if (restGoodsList == null) {
        break missingId;
      }

      id = R.id.v_restaurant_goods_list_line;
      View vRestaurantGoodsListLine = ViewBindings.findChildViewById(rootView, id);
      if (vRestaurantGoodsListLine == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other view that holds all
      // seven children would throw ClassCastException here instead of the missing-view error.
      return new FragmentRestaurantGoodsListBinding((ConstraintLayout) rootView, bottomRecommendCard,
          categoryCard, flCategory, recommendSideslipLayout, goodsStickyHeaderView, restGoodsList,
          vRestaurantGoodsListLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
