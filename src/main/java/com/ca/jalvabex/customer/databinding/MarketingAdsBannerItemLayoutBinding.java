/*
 * Binds the marketing_ads_banner_item_layout layout, whose root is a GlideImageViewCompat and
 * which exposes no child views. bind only checks for null and casts, and getRoot is the only way
 * to reach the view.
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

public final class MarketingAdsBannerItemLayoutBinding implements ViewBinding {
  @NonNull
  private final GlideImageViewCompat rootView;

  private MarketingAdsBannerItemLayoutBinding(@NonNull GlideImageViewCompat rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public GlideImageViewCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketingAdsBannerItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the image view without container layout parameters and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketingAdsBannerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does it when requested, which needs a non-null parent.
    View view = inflater.inflate(R.layout.marketing_ads_banner_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static MarketingAdsBannerItemLayoutBinding bind(@NonNull View rootView) {
    // A cast of null would succeed, so this check is what keeps a null root out of the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a GlideImageViewCompat raises ClassCastException here.
    return new MarketingAdsBannerItemLayoutBinding((GlideImageViewCompat) rootView);
  }
}
