/*
 * Binds the favourite restaurant list layout, rooted in a ConstraintLayout, to four typed fields:
 * a bottom view, an empty-state layout, a list and a toolbar. inflate always creates the root
 * detached, adds it to parent only when asked, and then calls bind. bind looks up the four ids in
 * order and throws a NullPointerException naming the first one that is missing.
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

public final class RestaurantFavouriteActivityListLayoutBinding implements ViewBinding {
  /**
   * Kept as a ConstraintLayout, so getRoot returns that type directly.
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

  private RestaurantFavouriteActivityListLayoutBinding(@NonNull ConstraintLayout rootView,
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
  public static RestaurantFavouriteActivityListLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a view
    // tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantFavouriteActivityListLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the root unattached, so a non-null parent is used
    // only for layout params until the addView below.
    View root = inflater.inflate(R.layout.restaurant_favourite_activity_list_layout, parent, false);
    // This step needs a non-null parent; with attachToParent true and a null parent, addView is
    // called on null and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantFavouriteActivityListLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // If cl_check_layout is absent, id is still R.id.cl_check_layout when the block is left. That
    // name appears in the error, and none of the later lookups run.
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

      // Reached only when all four views were found. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new RestaurantFavouriteActivityListLayoutBinding((ConstraintLayout) rootView,
          clCheckLayout, emptyLayout, restaurantListView, toolbar);
    }
    // The resource name, not the raw integer, goes into the message, so the failing view can be
    // identified from the stack trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
