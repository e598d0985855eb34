/*
 * Wraps a layout whose root view is a RecommendGoodsSmallWidget, keeping that widget as the
 * binding's only view. Both inflate overloads inflate the root without attaching, call
 * parent.addView only when attachToParent is true, and return the result of bind.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurants.view.widgets.RecommendGoodsSmallWidget;

public final class RestaurantListModuleRecommendGoodsSmallItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RecommendGoodsSmallWidget rootView;

  private RestaurantListModuleRecommendGoodsSmallItemLayoutBinding(
      @NonNull RecommendGoodsSmallWidget rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecommendGoodsSmallWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantListModuleRecommendGoodsSmallItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantListModuleRecommendGoodsSmallItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. The one-argument form passes null and false, so it
    // never reaches addView.
    View root = inflater.inflate(R.layout.restaurant_list_module_recommend_goods_small_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantListModuleRecommendGoodsSmallItemLayoutBinding bind(
      @NonNull View rootView) {
    // A null rootView is reported by name here, since bind performs no child lookups that would
    // catch it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fixes the root type. If a RecommendGoodsSmallWidget was not inflated as the root,
    // this throws ClassCastException.
    return new RestaurantListModuleRecommendGoodsSmallItemLayoutBinding((RecommendGoodsSmallWidget) rootView);
  }
}
