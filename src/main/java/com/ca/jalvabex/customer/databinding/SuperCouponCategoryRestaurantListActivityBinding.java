/*
 * Holds typed references to a restaurant list screen's root LinearLayout and four children: a back
 * image, a title image, a LinearLayout with the restaurant_frame_layout id, and a FrameLayout for
 * the filter. inflate builds the layout detached, optionally attaches it, and passes it to bind.
 * bind resolves the four ids in order and builds the binding only when all are found.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for super_coupon_category_restaurant_list_activity.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class SuperCouponCategoryRestaurantListActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final LinearLayout restaurantFrameLayout;

  @NonNull
  public final FrameLayout restaurantsListFilterContainer;

  private SuperCouponCategoryRestaurantListActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivTitle,
      @NonNull LinearLayout restaurantFrameLayout,
      @NonNull FrameLayout restaurantsListFilterContainer) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivTitle = ivTitle;
    this.restaurantFrameLayout = restaurantFrameLayout;
    this.restaurantsListFilterContainer = restaurantsListFilterContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuperCouponCategoryRestaurantListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuperCouponCategoryRestaurantListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false returns the screen's own root; parent, if given, only supplies layout
    // params.
    View root = inflater.inflate(R.layout.super_coupon_category_restaurant_list_activity, parent,
        false);
    // parent must be non-null when attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuperCouponCategoryRestaurantListActivityBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.restaurant_frame_layout;
      // findChildViewById is generic, so if the view with this id is not a LinearLayout, the
      // failure is a ClassCastException and not the missing-view exception.
      LinearLayout restaurantFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (restaurantFrameLayout == null) {
        break missingId;
      }

      id = R.id.restaurants_list_filter_container;
      FrameLayout restaurantsListFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (restaurantsListFilterContainer == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new SuperCouponCategoryRestaurantListActivityBinding((LinearLayout) rootView, ivBack,
          ivTitle, restaurantFrameLayout, restaurantsListFilterContainer);
    }
    // Example: with iv_back and iv_title found but restaurant_frame_layout absent, that id is
    // reported and the filter container is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
