/*
 * Binds a layout whose content is inflated straight into a caller-supplied parent, so that parent
 * becomes the binding's root; bind then finds the banner among the parent's children and exposes
 * it as bigBannerHome.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.bgabanner.BGABanner;

import com.ca.jalvabex.customer.R;

public final class CommonRestaurantInformationBannerModuleLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BGABanner bigBannerHome;

  private CommonRestaurantInformationBannerModuleLayoutBinding(@NonNull View rootView,
      @NonNull BGABanner bigBannerHome) {
    this.rootView = rootView;
    this.bigBannerHome = bigBannerHome;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonRestaurantInformationBannerModuleLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, which is why bind receives
    // parent rather than the return value, and why a null parent is rejected beforehand.
    inflater.inflate(R.layout.common_restaurant_information_banner_module_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static CommonRestaurantInformationBannerModuleLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.big_banner_home;
      BGABanner bigBannerHome = ViewBindings.findChildViewById(rootView, id);
      if (bigBannerHome == null) {
        break missingId;
      }

      // rootView stays a plain View with no cast, so any container holding big_banner_home can be
      // bound.
      return new CommonRestaurantInformationBannerModuleLayoutBinding(rootView, bigBannerHome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
