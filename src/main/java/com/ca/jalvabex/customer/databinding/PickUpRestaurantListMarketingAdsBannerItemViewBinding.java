/*
 * Wraps the inflated pick_up_restaurant_list_marketing_ads_banner_item_view layout, whose root is
 * itself a MarketingAdsBannerView, so the binding has no child fields and exposes the banner only
 * through getRoot.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.common.ui.marketingads.MarketingAdsBannerView;

import com.ca.jalvabex.customer.R;

public final class PickUpRestaurantListMarketingAdsBannerItemViewBinding implements ViewBinding {
  @NonNull
  private final MarketingAdsBannerView rootView;

  private PickUpRestaurantListMarketingAdsBannerItemViewBinding(
      @NonNull MarketingAdsBannerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MarketingAdsBannerView getRoot() {
    return rootView;
  }

  @NonNull
  public static PickUpRestaurantListMarketingAdsBannerItemViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickUpRestaurantListMarketingAdsBannerItemViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only so the root gets LayoutParams; attaching happens solely through
    // addView when attachToParent is true.
    View root = inflater.inflate(R.layout.pick_up_restaurant_list_marketing_ads_banner_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickUpRestaurantListMarketingAdsBannerItemViewBinding bind(@NonNull View rootView) {
    // The explicit check makes a null root fail with a NullPointerException whose message is
    // rootView; the cast below throws ClassCastException if the root is another view type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PickUpRestaurantListMarketingAdsBannerItemViewBinding((MarketingAdsBannerView) rootView);
  }
}
