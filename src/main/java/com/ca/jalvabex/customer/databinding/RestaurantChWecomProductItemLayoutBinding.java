/*
 * Wraps restaurant_ch_wecom_product_item_layout, whose root is itself a
 * RestaurantWeComProductItemView, so the binding holds only that root and looks up no children.
 * inflate creates the view and bind casts it.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.RestaurantWeComProductItemView;

/**
 * Typed handles for restaurant_ch_wecom_product_item_layout: the row is the WeCom product card
 * view itself.
 */
public final class RestaurantChWecomProductItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RestaurantWeComProductItemView rootView;

  private RestaurantChWecomProductItemLayoutBinding(@NonNull RestaurantWeComProductItemView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RestaurantWeComProductItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantChWecomProductItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantChWecomProductItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the returned view is the item view itself; parent only contributes
    // layout params.
    View root = inflater.inflate(R.layout.restaurant_ch_wecom_product_item_layout, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantChWecomProductItemLayoutBinding bind(@NonNull View rootView) {
    // No child lookup here would touch rootView, and casting null succeeds, so this check is what
    // keeps a null root out of the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the view is not a RestaurantWeComProductItemView.
    return new RestaurantChWecomProductItemLayoutBinding((RestaurantWeComProductItemView) rootView);
  }
}
