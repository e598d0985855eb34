/*
 * Wraps the views of the goods-list screen layout in one object whose fields point straight at its
 * child views. Either inflate overload inflates the layout and then hands the new root to bind,
 * which finds each required child by ID and builds the instance. bind fails on the first child it
 * cannot find. The root is the custom nested scroll view, and the same object is also exposed as
 * reuseScrollView.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.android.restaurant.detail.view.RestaurantBottomRecommendZhCardView;
import com.ca.jalvabex.android.restaurant.detail.view.widgets.RestaurantDetailChGoodsCategoryView;
import com.ca.jalvabex.android.restaurant.detail.view.widgets.RestaurantDetailChRecommendGoodsView;
import com.ca.jalvabex.android.restaurant.detail.view.widgets.RestaurantGoodsTitleStickyHeaderView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.ChRestaurantNestedScrollView;
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.widgets.ChRestaurantGoodsListView;

public final class RestaurantGoodsListFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final ChRestaurantNestedScrollView rootView;

  @NonNull
  public final RestaurantBottomRecommendZhCardView bottomRecommendCard;

  @NonNull
  public final RestaurantGoodsTitleStickyHeaderView goodsStickyHeaderView;

  @NonNull
  public final Group gpGoodsContent;

  /**
   * Not a separate child: bind fills this with the root view itself, so it is always the same
   * object that getRoot returns.
   */
  @NonNull
  public final ChRestaurantNestedScrollView reuseScrollView;

  /**
   * Keeps the stub object found at bind time; once the stub is inflated it leaves the hierarchy,
   * so this field then points at a detached view.
   */
  @NonNull
  public final ViewStub skeletonViewSwitch;

  @NonNull
  public final RestaurantDetailChGoodsCategoryView vGoodsCategory;

  @NonNull
  public final ChRestaurantGoodsListView vGoodsList;

  @NonNull
  public final RestaurantDetailChRecommendGoodsView vRecommendGoods;

  private RestaurantGoodsListFragmentLayoutBinding(
      @NonNull ChRestaurantNestedScrollView rootView,
      @NonNull RestaurantBottomRecommendZhCardView bottomRecommendCard,
      @NonNull RestaurantGoodsTitleStickyHeaderView goodsStickyHeaderView,
      @NonNull Group gpGoodsContent, @NonNull ChRestaurantNestedScrollView reuseScrollView,
      @NonNull ViewStub skeletonViewSwitch,
      @NonNull RestaurantDetailChGoodsCategoryView vGoodsCategory,
      @NonNull ChRestaurantGoodsListView vGoodsList,
      @NonNull RestaurantDetailChRecommendGoodsView vRecommendGoods) {
    this.rootView = rootView;
    this.bottomRecommendCard = bottomRecommendCard;
    this.goodsStickyHeaderView = goodsStickyHeaderView;
    this.gpGoodsContent = gpGoodsContent;
    this.reuseScrollView = reuseScrollView;
    this.skeletonViewSwitch = skeletonViewSwitch;
    this.vGoodsCategory = vGoodsCategory;
    this.vGoodsList = vGoodsList;
    this.vRecommendGoods = vRecommendGoods;
  }

  @Override
  @NonNull
  public ChRestaurantNestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent the root's layout_* attributes have no parent to build LayoutParams from, and
   * the view is left unattached.
   */
  @NonNull
  public static RestaurantGoodsListFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantGoodsListFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater build LayoutParams from the
    // parent; the attach, if asked for, is done separately just below.
    View root = inflater.inflate(R.layout.restaurant_goods_list_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantGoodsListFragmentLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Each successful lookup falls through to the return at the end of this block; any null breaks
    // out to the throw, with id still holding the ID that failed.
    missingId: {
      id = R.id.bottom_recommend_card;
      RestaurantBottomRecommendZhCardView bottomRecommendCard = ViewBindings.findChildViewById(rootView, id);
      if (bottomRecommendCard == null) {
        break missingId;
      }

      id = R.id.goods_sticky_header_view;
      RestaurantGoodsTitleStickyHeaderView goodsStickyHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (goodsStickyHeaderView == null) {
        break missingId;
      }

      id = R.id.gp_goods_content;
      Group gpGoodsContent = ViewBindings.findChildViewById(rootView, id);
      if (gpGoodsContent == null) {
        break missingId;
      }

      // The root is taken directly rather than looked up, because findChildViewById searches only
      // the root's descendants, never the root itself; a root of another type fails this cast with
      // ClassCastException.
      ChRestaurantNestedScrollView reuseScrollView = (ChRestaurantNestedScrollView) rootView;

      id = R.id.skeleton_view_switch;
      ViewStub skeletonViewSwitch = ViewBindings.findChildViewById(rootView, id);
      if (skeletonViewSwitch == null) {
        break missingId;
      }

      id = R.id.v_goods_category;
      RestaurantDetailChGoodsCategoryView vGoodsCategory = ViewBindings.findChildViewById(rootView, id);
      if (vGoodsCategory == null) {
        break missingId;
      }

      id = R.id.v_goods_list;
      ChRestaurantGoodsListView vGoodsList = ViewBindings.findChildViewById(rootView, id);
      if (vGoodsList == null) {
        break missingId;
      }

      id = R.id.v_recommend_goods;
      RestaurantDetailChRecommendGoodsView vRecommendGoods = ViewBindings.findChildViewById(rootView, id);
      if (vRecommendGoods == null) {
        break missingId;
      }

      return new RestaurantGoodsListFragmentLayoutBinding((ChRestaurantNestedScrollView) rootView,
          bottomRecommendCard, goodsStickyHeaderView, gpGoodsContent, reuseScrollView,
          skeletonViewSwitch, vGoodsCategory, vGoodsList, vRecommendGoods);
    }
    // getResourceName gives the full "package:type/entry" name, so a missing
    // goods_sticky_header_view is reported as "...:id/goods_sticky_header_view" rather than as a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
