/*
 * Wraps a layout whose root is a RecommendRestaurantWidget, so the binding holds just that root
 * and getRoot returns it typed. inflate builds the root detached, optionally adds it to parent,
 * and ends in bind, which only checks for null and casts.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurants.view.widgets.RecommendRestaurantWidget;

public final class RestaurantListModuleRecommendRestItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RecommendRestaurantWidget rootView;

  private RestaurantListModuleRecommendRestItemLayoutBinding(
      @NonNull RecommendRestaurantWidget rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecommendRestaurantWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantListModuleRecommendRestItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantListModuleRecommendRestItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the addView below controls attaching. That addView requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.restaurant_list_module_recommend_rest_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantListModuleRecommendRestItemLayoutBinding bind(@NonNull View rootView) {
    // Fails early with the parameter name, because the annotation alone does not stop a null at
    // run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException for any root that is not a RecommendRestaurantWidget.
    return new RestaurantListModuleRecommendRestItemLayoutBinding((RecommendRestaurantWidget) rootView);
  }
}
