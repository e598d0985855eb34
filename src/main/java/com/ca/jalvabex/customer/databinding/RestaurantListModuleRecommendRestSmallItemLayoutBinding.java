/*
 * Wraps a layout whose root view is a RecommendRestaurantSmallWidget. There are no child lookups,
 * and getRoot returns that widget. Both inflate overloads inflate it detached, add it to parent
 * only when attachToParent is true, and then pass it to bind.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurants.view.widgets.RecommendRestaurantSmallWidget;

public final class RestaurantListModuleRecommendRestSmallItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RecommendRestaurantSmallWidget rootView;

  private RestaurantListModuleRecommendRestSmallItemLayoutBinding(
      @NonNull RecommendRestaurantSmallWidget rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecommendRestaurantSmallWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantListModuleRecommendRestSmallItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantListModuleRecommendRestSmallItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent only for layout parameters keeps attaching under the control of the flag below.
    // With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.restaurant_list_module_recommend_rest_small_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantListModuleRecommendRestSmallItemLayoutBinding bind(
      @NonNull View rootView) {
    // The only validation in bind besides the cast, so a null root is caught here by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root other than a RecommendRestaurantSmallWidget makes this cast throw
    // ClassCastException.
    return new RestaurantListModuleRecommendRestSmallItemLayoutBinding((RecommendRestaurantSmallWidget) rootView);
  }
}
