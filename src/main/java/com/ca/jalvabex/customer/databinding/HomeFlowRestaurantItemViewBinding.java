/*
 * Wraps a layout whose root view is itself a RestaurantItemView. There are no child lookups, so
 * bind only checks for null and casts the root. inflate can optionally attach the new root to a
 * parent.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.card.RestaurantItemView;

public final class HomeFlowRestaurantItemViewBinding implements ViewBinding {
  @NonNull
  private final RestaurantItemView rootView;

  private HomeFlowRestaurantItemViewBinding(@NonNull RestaurantItemView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RestaurantItemView getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root is inflated without layout params
   * from any parent.
   */
  @NonNull
  public static HomeFlowRestaurantItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFlowRestaurantItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches the view itself; a non-null parent still
    // supplies layout params, and attaching is done below only when asked.
    View root = inflater.inflate(R.layout.home_flow_restaurant_item_view, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFlowRestaurantItemViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if rootView is not a RestaurantItemView.
    return new HomeFlowRestaurantItemViewBinding((RestaurantItemView) rootView);
  }
}
