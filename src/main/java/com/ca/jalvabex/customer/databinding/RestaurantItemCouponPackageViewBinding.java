/*
 * Wraps restaurant_item_coupon_package_view, whose root is a LinearLayout holding one
 * CouponPackageBannerWidget. Both inflate overloads create the views and hand the root to bind.
 * bind looks up the widget by id and either builds the binding or throws with the missing id's
 * name. getRoot then gives callers the LinearLayout to place or attach.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.homev2.card.CouponPackageBannerWidget;

/**
 * Typed handles for restaurant_item_coupon_package_view.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class RestaurantItemCouponPackageViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CouponPackageBannerWidget restaurantItemCouponPackageView;

  private RestaurantItemCouponPackageViewBinding(@NonNull LinearLayout rootView,
      @NonNull CouponPackageBannerWidget restaurantItemCouponPackageView) {
    this.rootView = rootView;
    this.restaurantItemCouponPackageView = restaurantItemCouponPackageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantItemCouponPackageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantItemCouponPackageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from parent, while the add is left to the next step; attachToParent true therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.restaurant_item_coupon_package_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantItemCouponPackageViewBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.restaurant_item_coupon_package_view;
      CouponPackageBannerWidget restaurantItemCouponPackageView = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemCouponPackageView == null) {
        break missingId;
      }

      // The cast needs the view passed to bind to be a LinearLayout; any other root type throws
      // ClassCastException here, after the widget was already found.
      return new RestaurantItemCouponPackageViewBinding((LinearLayout) rootView,
          restaurantItemCouponPackageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
