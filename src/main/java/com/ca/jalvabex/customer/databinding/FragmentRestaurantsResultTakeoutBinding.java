/*
 * Binds fragment_restaurants_result_takeout to its ConstraintLayout root and three children: a
 * RestaurantFilterWidget, a RecyclerView and a MaterialTagFlowLayout from a flow layout package.
 * Inflation and binding form one path. inflate builds the tree and optionally attaches it, then
 * bind resolves restaurant_result_filter, restaurant_result_rv and restaurant_type_filter in
 * order. A complete set yields an instance, and the first missing id aborts with a
 * NullPointerException naming it.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurants.view.widgets.RestaurantFilterWidget;

/**
 * Typed handles for fragment_restaurants_result_takeout. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class FragmentRestaurantsResultTakeoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RestaurantFilterWidget restaurantResultFilter;

  @NonNull
  public final RecyclerView restaurantResultRv;

  /**
   * Typed MaterialTagFlowLayout, so the element under restaurant_type_filter must be that class or
   * a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final MaterialTagFlowLayout restaurantTypeFilter;

  private FragmentRestaurantsResultTakeoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RestaurantFilterWidget restaurantResultFilter,
      @NonNull RecyclerView restaurantResultRv, @NonNull MaterialTagFlowLayout restaurantTypeFilter) {
    this.rootView = rootView;
    this.restaurantResultFilter = restaurantResultFilter;
    this.restaurantResultRv = restaurantResultRv;
    this.restaurantTypeFilter = restaurantTypeFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRestaurantsResultTakeoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRestaurantsResultTakeoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_restaurants_result_takeout, parent, false);
    // With attachToParent true, the root is added using the LayoutParams created from parent
    // during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRestaurantsResultTakeoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.restaurant_result_filter;
      RestaurantFilterWidget restaurantResultFilter = ViewBindings.findChildViewById(rootView, id);
      if (restaurantResultFilter == null) {
        break missingId;
      }

      id = R.id.restaurant_result_rv;
      RecyclerView restaurantResultRv = ViewBindings.findChildViewById(rootView, id);
      if (restaurantResultRv == null) {
        break missingId;
      }

      // This is the last lookup. Reaching it means the filter widget and the RecyclerView were
      // both found, so a failure here names restaurant_type_filter alone.
      id = R.id.restaurant_type_filter;
      MaterialTagFlowLayout restaurantTypeFilter = ViewBindings.findChildViewById(rootView, id);
      if (restaurantTypeFilter == null) {
        break missingId;
      }

      return new FragmentRestaurantsResultTakeoutBinding((ConstraintLayout) rootView,
          restaurantResultFilter, restaurantResultRv, restaurantTypeFilter);
    }
    // For example, a tree lacking only restaurant_result_rv reaches this line with id equal to
    // R.id.restaurant_result_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
