/*
 * Wraps a layout whose root view is itself a RecommendBannerWidget, so the binding has no child
 * fields and getRoot returns that widget. Both inflate forms create the root without attaching it,
 * add it to parent only when attachToParent is true, and finish in bind.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurants.view.widgets.RecommendBannerWidget;

public final class RestaurantListModuleRecommendBannerItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RecommendBannerWidget rootView;

  private RestaurantListModuleRecommendBannerItemLayoutBinding(
      @NonNull RecommendBannerWidget rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecommendBannerWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantListModuleRecommendBannerItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantListModuleRecommendBannerItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent supply layout parameters only. The one-argument form
    // passes null here, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.restaurant_list_module_recommend_banner_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantListModuleRecommendBannerItemLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, a null rootView is reported here by name instead of
    // surfacing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the view is not a RecommendBannerWidget.
    return new RestaurantListModuleRecommendBannerItemLayoutBinding((RecommendBannerWidget) rootView);
  }
}
