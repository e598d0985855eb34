/*
 * Wraps a layout whose root is a RestaurantRankTagView, so the binding exposes only that root
 * through getRoot. inflate creates it without attaching, adds it to parent when requested, and
 * hands it to bind.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurants.view.widgets.RestaurantRankTagView;

public final class RestaurantListRankTagItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RestaurantRankTagView rootView;

  private RestaurantListRankTagItemLayoutBinding(@NonNull RestaurantRankTagView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RestaurantRankTagView getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantListRankTagItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantListRankTagItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. parent contributes layout parameters only, and attachToParent true with a
    // null parent would make addView fail.
    View root = inflater.inflate(R.layout.restaurant_list_rank_tag_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantListRankTagItemLayoutBinding bind(@NonNull View rootView) {
    // Reports a null rootView by name before the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Requires a RestaurantRankTagView root. Other view types throw ClassCastException.
    return new RestaurantListRankTagItemLayoutBinding((RestaurantRankTagView) rootView);
  }
}
