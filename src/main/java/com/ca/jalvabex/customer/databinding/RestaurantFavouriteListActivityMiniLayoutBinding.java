/*
 * Binds the mini variant of the favourite restaurant list layout to the same four ids, field types
 * and lookup order used for the other favourite list layout; only the inflated layout resource
 * differs. The root is a ConstraintLayout. inflate creates it detached, adds it to parent only on
 * request, and hands it to bind. bind fails with a NullPointerException naming the first id it
 * cannot find.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_restaurant.favorite.widget.RestaurantFavouriteBottomView;
import com.jalvabex.ca.common.widgets.recyclerview.EmptyRecyclerView;
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar;

public final class RestaurantFavouriteListActivityMiniLayoutBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot returns that type without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RestaurantFavouriteBottomView clCheckLayout;

  @NonNull
  public final LinearLayoutCompat emptyLayout;

  @NonNull
  public final EmptyRecyclerView restaurantListView;

  @NonNull
  public final CusToolBar toolbar;

  private RestaurantFavouriteListActivityMiniLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RestaurantFavouriteBottomView clCheckLayout,
      @NonNull LinearLayoutCompat emptyLayout,
      @NonNull EmptyRecyclerView restaurantListView, @NonNull CusToolBar toolbar) {
    this.rootView = rootView;
    this.clCheckLayout = clCheckLayout;
    this.emptyLayout = emptyLayout;
    this.restaurantListView = restaurantListView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantFavouriteListActivityMiniLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the returned root has no parent until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantFavouriteListActivityMiniLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached even when parent is given; parent here only informs the root's
    // layout params.
    View root = inflater.inflate(R.layout.restaurant_favourite_list_activity_mini_layout, parent, false);
    // Requires a non-null parent; a null parent with attachToParent true makes addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantFavouriteListActivityMiniLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups run in a fixed order. For example, when empty_layout is missing, clCheckLayout has
    // already been found but is discarded, and the error names empty_layout.
    missingId: {
      id = R.id.cl_check_layout;
      RestaurantFavouriteBottomView clCheckLayout = ViewBindings.findChildViewById(rootView, id);
      if (clCheckLayout == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayoutCompat emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.restaurant_list_view;
      EmptyRecyclerView restaurantListView = ViewBindings.findChildViewById(rootView, id);
      if (restaurantListView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CusToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; any other root type throws ClassCastException
      // after all four lookups succeed.
      return new RestaurantFavouriteListActivityMiniLayoutBinding((ConstraintLayout) rootView,
          clCheckLayout, emptyLayout, restaurantListView, toolbar);
    }
    // Only the first missing id is reported, because the lookup stops at it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
