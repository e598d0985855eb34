/*
 * Holds typed references to a result screen's root LinearLayout, a RestaurantFilterWidget and a
 * RecyclerView. The inflate overloads inflate the layout unattached, optionally add it to a
 * parent, and delegate to bind. bind resolves the filter first and then the list, and creates the
 * binding only if both exist.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurants.view.widgets.RestaurantFilterWidget;

/**
 * Typed handles for restaurants_result_en_fragment_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class RestaurantsResultEnFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RestaurantFilterWidget restaurantResultFilter;

  @NonNull
  public final RecyclerView restaurantResultRv;

  private RestaurantsResultEnFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RestaurantFilterWidget restaurantResultFilter,
      @NonNull RecyclerView restaurantResultRv) {
    this.rootView = rootView;
    this.restaurantResultFilter = restaurantResultFilter;
    this.restaurantResultRv = restaurantResultRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantsResultEnFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantsResultEnFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent shape the root's layout params, while
    // inflate still returns the root itself and not the parent.
    View root = inflater.inflate(R.layout.restaurants_result_en_fragment_layout, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantsResultEnFragmentLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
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

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new RestaurantsResultEnFragmentLayoutBinding((LinearLayout) rootView,
          restaurantResultFilter, restaurantResultRv);
    }
    // Example: with the filter present but restaurant_result_rv missing, id equals
    // R.id.restaurant_result_rv here and its resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
