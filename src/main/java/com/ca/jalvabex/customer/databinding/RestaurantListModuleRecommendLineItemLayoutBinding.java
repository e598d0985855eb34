/*
 * Wraps restaurant_list_module_recommend_line_item_layout, whose root is a LinearLayout with no
 * child views bound here, so the binding carries only the root. Both inflate overloads funnel into
 * bind, which does no lookup and so cannot report a missing view.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for restaurant_list_module_recommend_line_item_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class RestaurantListModuleRecommendLineItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RestaurantListModuleRecommendLineItemLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantListModuleRecommendLineItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantListModuleRecommendLineItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params, but attaching is left to the line below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.restaurant_list_module_recommend_line_item_layout, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantListModuleRecommendLineItemLayoutBinding bind(@NonNull View rootView) {
    // The cast is the only check: a root that is not a LinearLayout throws ClassCastException, and
    // any LinearLayout passes.
    return new RestaurantListModuleRecommendLineItemLayoutBinding((LinearLayout) rootView);
  }
}
