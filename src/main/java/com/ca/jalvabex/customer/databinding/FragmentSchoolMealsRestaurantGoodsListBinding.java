/*
 * Inflates or adopts a ConstraintLayout-rooted tree and holds five of its descendants: a category
 * list, a goods list, a sticky header, a LinearLayout and a plain View. The one-argument inflate
 * calls the three-argument one, which inflates, optionally attaches, then calls bind. bind looks
 * the five ids up in a fixed order and calls the private constructor only when none is missing.
 * The first absent id ends the lookup with an exception, so no partly filled binding is ever
 * returned.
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

import com.ca.jalvabex.android.restaurant.detail.view.widgets.RestaurantGoodsTitleStickyHeaderView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.school_meals.widget.SchoolMealsGoodsCategoryListView;
import com.ca.jalvabex.customer.app.school_meals.widget.SchoolMealsGoodsListView;

/**
 * Typed handles for fragment_school_meals_restaurant_goods_list. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class FragmentSchoolMealsRestaurantGoodsListBinding implements ViewBinding {
  /**
   * Returned as is by getRoot; bind casts it to ConstraintLayout, so any other root class fails
   * there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SchoolMealsGoodsCategoryListView goodsCategoryListView;

  @NonNull
  public final SchoolMealsGoodsListView goodsListView;

  @NonNull
  public final RestaurantGoodsTitleStickyHeaderView goodsStickyHeaderView;

  @NonNull
  public final LinearLayout llCategory;

  /**
   * Only a View reference, so callers must cast it themselves to use anything beyond View methods.
   */
  @NonNull
  public final View skeletonViewSwitch;

  /**
   * Private and reached only from bind, after every argument has been checked for null.
   */
  private FragmentSchoolMealsRestaurantGoodsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull SchoolMealsGoodsCategoryListView goodsCategoryListView,
      @NonNull SchoolMealsGoodsListView goodsListView, @NonNull RestaurantGoodsTitleStickyHeaderView goodsStickyHeaderView,
      @NonNull LinearLayout llCategory, @NonNull View skeletonViewSwitch) {
    this.rootView = rootView;
    this.goodsCategoryListView = goodsCategoryListView;
    this.goodsListView = goodsListView;
    this.goodsStickyHeaderView = goodsStickyHeaderView;
    this.llCategory = llCategory;
    this.skeletonViewSwitch = skeletonViewSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSchoolMealsRestaurantGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the full overload with no parent and attachToParent false, so the root comes
    // back detached and the caller adds it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSchoolMealsRestaurantGoodsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_school_meals_restaurant_goods_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSchoolMealsRestaurantGoodsListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.goods_category_list_view;
      // The result is cast to SchoolMealsGoodsCategoryListView on assignment, so a view found
      // under this id with a different class throws ClassCastException instead of going to the
      // missing-view path.
      SchoolMealsGoodsCategoryListView goodsCategoryListView = ViewBindings.findChildViewById(rootView, id);
      if (goodsCategoryListView == null) {
        break missingId;
      }

      id = R.id.goods_list_view;
      SchoolMealsGoodsListView goodsListView = ViewBindings.findChildViewById(rootView, id);
      if (goodsListView == null) {
        break missingId;
      }

      id = R.id.goods_sticky_header_view;
      RestaurantGoodsTitleStickyHeaderView goodsStickyHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (goodsStickyHeaderView == null) {
        break missingId;
      }

      id = R.id.ll_category;
      LinearLayout llCategory = ViewBindings.findChildViewById(rootView, id);
      if (llCategory == null) {
        break missingId;
      }

      id = R.id.skeleton_view_switch;
      View skeletonViewSwitch = ViewBindings.findChildViewById(rootView, id);
      if (skeletonViewSwitch == null) {
        break missingId;
      }

      // All five lookups succeeded by this point, and the cast needs the layout's root element to
      // be a ConstraintLayout.
      return new FragmentSchoolMealsRestaurantGoodsListBinding((ConstraintLayout) rootView,
          goodsCategoryListView, goodsListView, goodsStickyHeaderView, llCategory,
          skeletonViewSwitch);
    }
    // id still holds the value that triggered the break. For example, if goods_list_view is
    // absent, the category list was already found, and the message names goods_list_view in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
