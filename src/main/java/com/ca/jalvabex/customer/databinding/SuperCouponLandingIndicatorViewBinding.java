package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.library.kit.indicator.MagicIndicator;

/**
 * Binding for super_coupon_landing_indicator_view, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class SuperCouponLandingIndicatorViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MagicIndicator magicIndicatorView;

  private SuperCouponLandingIndicatorViewBinding(@NonNull View rootView,
      @NonNull MagicIndicator magicIndicatorView) {
    this.rootView = rootView;
    this.magicIndicatorView = magicIndicatorView;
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
  public static SuperCouponLandingIndicatorViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.super_coupon_landing_indicator_view, parent);
    return bind(parent);
  }

  @NonNull
  public static SuperCouponLandingIndicatorViewBinding bind(@NonNull View rootView) {
    int id = R.id.magic_indicator_view;
    MagicIndicator magicIndicatorView = ViewBindings.findChildViewById(rootView, id);
    if (magicIndicatorView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new SuperCouponLandingIndicatorViewBinding(rootView, magicIndicatorView);
  }
}
