/*
 * Wraps a layout whose root is itself the image view: bind only casts the given view, and getRoot
 * returns that image view for the caller to load into.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.android.widgets.image.GlideImageView;

import com.ca.jalvabex.customer.R;

public final class CommonRestaurantInformationBannerItemLayoutBinding implements ViewBinding {
  @NonNull
  private final GlideImageView rootView;

  private CommonRestaurantInformationBannerItemLayoutBinding(@NonNull GlideImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public GlideImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonRestaurantInformationBannerItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonRestaurantInformationBannerItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is attached only when attachToParent is true, which then requires a
    // non-null parent; the one-argument inflate passes null and false.
    View root = inflater.inflate(R.layout.common_restaurant_information_banner_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonRestaurantInformationBannerItemLayoutBinding bind(@NonNull View rootView) {
    // The explicit check turns a null argument into a NullPointerException naming rootView,
    // instead of letting the cast pass null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CommonRestaurantInformationBannerItemLayoutBinding((GlideImageView) rootView);
  }
}
