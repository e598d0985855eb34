/*
 * Binds a layout consisting of a single banner view and exposes it both through getRoot and as the
 * public field inviteBanner, which refer to the same object.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.android.widgets.bgabanner.BGABanner;

import com.ca.jalvabex.customer.R;

public final class CouponListBannerItemLayoutBinding implements ViewBinding {
  @NonNull
  private final BGABanner rootView;

  @NonNull
  public final BGABanner inviteBanner;

  private CouponListBannerItemLayoutBinding(@NonNull BGABanner rootView,
      @NonNull BGABanner inviteBanner) {
    this.rootView = rootView;
    this.inviteBanner = inviteBanner;
  }

  @Override
  @NonNull
  public BGABanner getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponListBannerItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponListBannerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.coupon_list_banner_item_layout, parent, false);
    if (attachToParent) {
      // addView needs a non-null parent, so passing attachToParent true with a null parent fails
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponListBannerItemLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The banner is the root itself, so no child lookup is made and the same cast view fills both
    // constructor arguments.
    BGABanner inviteBanner = (BGABanner) rootView;

    return new CouponListBannerItemLayoutBinding((BGABanner) rootView, inviteBanner);
  }
}
