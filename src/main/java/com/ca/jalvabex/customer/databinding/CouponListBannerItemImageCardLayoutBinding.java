/*
 * Wraps a layout whose root is the compat image view itself: bind casts the given view and keeps
 * it as the root, and callers reach the image through getRoot because no other field exists.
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

public final class CouponListBannerItemImageCardLayoutBinding implements ViewBinding {
  @NonNull
  private final GlideImageViewCompat rootView;

  private CouponListBannerItemImageCardLayoutBinding(@NonNull GlideImageViewCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public GlideImageViewCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponListBannerItemImageCardLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponListBannerItemImageCardLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.coupon_list_banner_item_image_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponListBannerItemImageCardLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the root is not a GlideImageViewCompat, for example
    // if a different layout's root is passed to bind.
    return new CouponListBannerItemImageCardLayoutBinding((GlideImageViewCompat) rootView);
  }
}
