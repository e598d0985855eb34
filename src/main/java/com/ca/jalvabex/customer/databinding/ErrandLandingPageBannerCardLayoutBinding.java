package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import com.ca.jalvabex.customer.R;

/**
 * Typed handles for errand_landing_page_banner_card_layout, a &lt;merge&gt; layout: the parent passed to inflate becomes the root and
 * the views below are found under it.
 */
public final class ErrandLandingPageBannerCardLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final GlideImageViewCompat ivErrandBanner;

  private ErrandLandingPageBannerCardLayoutBinding(@NonNull View rootView,
      @NonNull GlideImageViewCompat ivErrandBanner) {
    this.rootView = rootView;
    this.ivErrandBanner = ivErrandBanner;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required here, because the inflated views are attached to it and it becomes the
   * binding root.
   */
  @NonNull
  public static ErrandLandingPageBannerCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.errand_landing_page_banner_card_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ErrandLandingPageBannerCardLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_errand_banner;
      GlideImageViewCompat ivErrandBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivErrandBanner == null) {
        break missingId;
      }

      return new ErrandLandingPageBannerCardLayoutBinding(rootView, ivErrandBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
