/*
 * Binds activity_restaurants_list, a ConstraintLayout root with fifteen views found by id: back
 * and cart images, search texts, an app bar, a category view, a filter container, a recommendation
 * widget, a pager, a skeleton and several plain views. inflate creates the root, optionally
 * attaches it, then calls bind. bind resolves the ids one after another and stops at the first
 * absent one, reporting it by name. A successful bind stores every view in a final field, so the
 * binding holds the instances found at bind time.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurants.view.widgets.RecommendGoodsWidget;
import com.ca.jalvabex.customer.app.restaurantssearch.view.widgets.CategoryView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Typed handles for activity_restaurants_list. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class ActivityRestaurantsListBinding implements ViewBinding {
  /**
   * Holds the outer root returned by getRoot. It is separate from clRestaurantsListView, although
   * both are ConstraintLayouts.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  /**
   * Typed as a plain View, so callers get only View methods without a cast.
   */
  @NonNull
  public final View backToTop;

  /**
   * A nested ConstraintLayout found under the root. Because findChildViewById skips the root
   * itself, this id must sit on a descendant, not on the root.
   */
  @NonNull
  public final ConstraintLayout clRestaurantsListView;

  @NonNull
  public final ImageView ivLeftBack;

  @NonNull
  public final ImageView maxCart;

  @NonNull
  public final AppBarLayout restaurantsListAppBar;

  @NonNull
  public final CategoryView restaurantsListCategory;

  @NonNull
  public final View restaurantsListCtl;

  @NonNull
  public final FrameLayout restaurantsListFilterContainer;

  @NonNull
  public final RecommendGoodsWidget restaurantsListRecommendGoods;

  @NonNull
  public final ViewPager2 restaurantsListVp;

  /**
   * Another plain View field. bind checks only that a view with this id exists.
   */
  @NonNull
  public final View searchLin;

  @NonNull
  public final View skeletonView;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSearchInput;

  /**
   * Private, so only bind creates instances. Its sixteen parameters must line up with the argument
   * order in bind's return statement.
   */
  private ActivityRestaurantsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIv, @NonNull View backToTop,
      @NonNull ConstraintLayout clRestaurantsListView, @NonNull ImageView ivLeftBack,
      @NonNull ImageView maxCart, @NonNull AppBarLayout restaurantsListAppBar,
      @NonNull CategoryView restaurantsListCategory, @NonNull View restaurantsListCtl,
      @NonNull FrameLayout restaurantsListFilterContainer, @NonNull RecommendGoodsWidget restaurantsListRecommendGoods,
      @NonNull ViewPager2 restaurantsListVp, @NonNull View searchLin, @NonNull View skeletonView,
      @NonNull TextView tvSearch, @NonNull TextView tvSearchInput) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.backToTop = backToTop;
    this.clRestaurantsListView = clRestaurantsListView;
    this.ivLeftBack = ivLeftBack;
    this.maxCart = maxCart;
    this.restaurantsListAppBar = restaurantsListAppBar;
    this.restaurantsListCategory = restaurantsListCategory;
    this.restaurantsListCtl = restaurantsListCtl;
    this.restaurantsListFilterContainer = restaurantsListFilterContainer;
    this.restaurantsListRecommendGoods = restaurantsListRecommendGoods;
    this.restaurantsListVp = restaurantsListVp;
    this.searchLin = searchLin;
    this.skeletonView = skeletonView;
    this.tvSearch = tvSearch;
    this.tvSearchInput = tvSearchInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root itself, so changes through it reach the live layout.
    return rootView;
  }

  /**
   * Passes a null parent without attaching, so the root's layout_ attributes get no parent
   * LayoutParams and the caller must add the view itself.
   */
  @NonNull
  public static ActivityRestaurantsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added to parent before bind, so if bind throws, it remains attached.
   */
  @NonNull
  public static ActivityRestaurantsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_restaurants_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view that is a ConstraintLayout holding all fifteen ids below it. A missing id
   * ends in the missing-view exception, and a wrong root type in a ClassCastException at the final
   * cast.
   */
  @NonNull
  public static ActivityRestaurantsListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each step records id first, so a break reports the view that failed. If max_cart is
      // absent, the first four lookups succeed and the message names max_cart.
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.back_to_top;
      View backToTop = ViewBindings.findChildViewById(rootView, id);
      if (backToTop == null) {
        break missingId;
      }

      id = R.id.cl_restaurants_list_view;
      // The declared type sets the generic result type, so a view with this id but not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout clRestaurantsListView = ViewBindings.findChildViewById(rootView, id);
      if (clRestaurantsListView == null) {
        break missingId;
      }

      id = R.id.iv_left_back;
      ImageView ivLeftBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftBack == null) {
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

      // CategoryView and RecommendGoodsWidget below are resolved like the platform widgets. Only
      // the id and the declared class matter to bind.
      id = R.id.restaurants_list_category;
      CategoryView restaurantsListCategory = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.search_lin;
      View searchLin = ViewBindings.findChildViewById(rootView, id);
      if (searchLin == null) {
        break missingId;
      }

      id = R.id.skeleton_view;
      View skeletonView = ViewBindings.findChildViewById(rootView, id);
      if (skeletonView == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_search_input;
      TextView tvSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchInput == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null. The root cast also happens only
      // here, after every lookup.
      return new ActivityRestaurantsListBinding((ConstraintLayout) rootView, backIv, backToTop,
          clRestaurantsListView, ivLeftBack, maxCart, restaurantsListAppBar,
          restaurantsListCategory, restaurantsListCtl, restaurantsListFilterContainer,
          restaurantsListRecommendGoods, restaurantsListVp, searchLin, skeletonView, tvSearch,
          tvSearchInput);
    }
    // Turns the failing id into its resource name, so the message reads as a layout id rather than
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on this path, so no partly filled binding escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
