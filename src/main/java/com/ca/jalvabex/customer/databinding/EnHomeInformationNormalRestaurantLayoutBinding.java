/*
 * Gives a typed handle on a layout whose root is an EnRestaurantNormalView and which has no child
 * views to look up. inflate builds the tree and passes the root to bind, which only checks for
 * null and casts.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.main.view.adapter_en.view.EnRestaurantNormalView;

/**
 * Typed handles for en_home_information_normal_restaurant_layout, whose root is the EN restaurant
 * card (EnRestaurantNormalView).
 */
public final class EnHomeInformationNormalRestaurantLayoutBinding implements ViewBinding {
  @NonNull
  private final EnRestaurantNormalView rootView;

  private EnHomeInformationNormalRestaurantLayoutBinding(@NonNull EnRestaurantNormalView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public EnRestaurantNormalView getRoot() {
    return rootView;
  }

  @NonNull
  public static EnHomeInformationNormalRestaurantLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent LayoutParams; the caller attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnHomeInformationNormalRestaurantLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.en_home_information_normal_restaurant_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnHomeInformationNormalRestaurantLayoutBinding bind(@NonNull View rootView) {
    // Casting null would succeed and store a null root, so null is rejected here with a named
    // exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other type throws ClassCastException at this cast.
    return new EnHomeInformationNormalRestaurantLayoutBinding((EnRestaurantNormalView) rootView);
  }
}
