/*
 * Wraps a layout whose single root view is a RecommendDineInProductWidget, so there are no child
 * fields and getRoot returns the widget itself. Each inflate path inflates the root detached, adds
 * it to parent only when attachToParent is true, and then hands it to bind.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurants.view.widgets.RecommendDineInProductWidget;

public final class RestaurantListModuleRecommendDineInProductItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RecommendDineInProductWidget rootView;

  private RestaurantListModuleRecommendDineInProductItemLayoutBinding(
      @NonNull RecommendDineInProductWidget rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecommendDineInProductWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantListModuleRecommendDineInProductItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantListModuleRecommendDineInProductItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters. With a null parent, which the
    // one-argument form always passes, attachToParent must be false.
    View root = inflater.inflate(R.layout.restaurant_list_module_recommend_dine_in_product_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantListModuleRecommendDineInProductItemLayoutBinding bind(
      @NonNull View rootView) {
    // The annotation is not enforced at run time, so a null rootView fails here with its name as
    // the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires a RecommendDineInProductWidget root, and any other view type throws
    // ClassCastException.
    return new RestaurantListModuleRecommendDineInProductItemLayoutBinding((RecommendDineInProductWidget) rootView);
  }
}
