/*
 * Wraps a layout whose root is itself a GlideImageViewCompat, so the binding holds only that view
 * and has no children to look up. inflate creates the view unattached and adds it to a parent when
 * asked. bind checks for null and casts.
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

public final class OrderDetailAdsCardItemBinding implements ViewBinding {
  @NonNull
  private final GlideImageViewCompat rootView;

  private OrderDetailAdsCardItemBinding(@NonNull GlideImageViewCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public GlideImageViewCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailAdsCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDetailAdsCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_detail_ads_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailAdsCardItemBinding bind(@NonNull View rootView) {
    // Casting null would succeed and store a null root, so this check turns a null argument into a
    // NullPointerException named rootView first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the view is not a GlideImageViewCompat, so bind accepts only
    // a root of this item's type.
    return new OrderDetailAdsCardItemBinding((GlideImageViewCompat) rootView);
  }
}
