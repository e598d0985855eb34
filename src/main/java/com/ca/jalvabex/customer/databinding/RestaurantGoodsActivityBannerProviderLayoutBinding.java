/*
 * Wraps a layout whose root is a single GlideImageViewCompat, so the binding needs no child
 * lookups: bind casts the root and uses it for both fields. A root of any other class fails that
 * cast with ClassCastException.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

import com.ca.jalvabex.customer.R;

/**
 * Binding for restaurant_goods_activity_banner_provider_layout, whose root is the banner image
 * itself.
 */
public final class RestaurantGoodsActivityBannerProviderLayoutBinding implements ViewBinding {
  @NonNull
  private final GlideImageViewCompat rootView;

  /**
   * Always the same object as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final GlideImageViewCompat ivGoodsActivityBanner;

  private RestaurantGoodsActivityBannerProviderLayoutBinding(@NonNull GlideImageViewCompat rootView,
      @NonNull GlideImageViewCompat ivGoodsActivityBanner) {
    this.rootView = rootView;
    this.ivGoodsActivityBanner = ivGoodsActivityBanner;
  }

  @Override
  @NonNull
  public GlideImageViewCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantGoodsActivityBannerProviderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantGoodsActivityBannerProviderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated image itself, since attachToRoot is false.
    View root = inflater.inflate(R.layout.restaurant_goods_activity_banner_provider_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantGoodsActivityBannerProviderLayoutBinding bind(@NonNull View rootView) {
    // A cast of null succeeds in Java, so without this check a null rootView would yield a binding
    // whose fields are null; the explicit throw keeps the non-null fields true.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    GlideImageViewCompat ivGoodsActivityBanner = (GlideImageViewCompat) rootView;
    return new RestaurantGoodsActivityBannerProviderLayoutBinding(ivGoodsActivityBanner, ivGoodsActivityBanner);
  }
}
