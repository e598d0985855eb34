/*
 * Connects the view_coupon_exchange_layout resource to a typed holder whose root is a
 * RelativeLayout. Both inflate overloads inflate the resource, optionally add it to a parent, then
 * pass the root to bind. The layout exposes no child views, so couponsExchangeRl and getRoot
 * always return the same object.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ca.jalvabex.customer.R;

public final class ViewCouponExchangeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same instance as rootView, because bind casts the root itself and does no child lookup.
   */
  @NonNull
  public final RelativeLayout couponsExchangeRl;

  private ViewCouponExchangeLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout couponsExchangeRl) {
    this.rootView = rootView;
    this.couponsExchangeRl = couponsExchangeRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCouponExchangeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCouponExchangeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater build layout params for that parent
    // while attachToParent decides attachment; with attachToParent true and a null parent, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.view_coupon_exchange_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCouponExchangeLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a RelativeLayout.
    RelativeLayout couponsExchangeRl = (RelativeLayout) rootView;

    return new ViewCouponExchangeLayoutBinding((RelativeLayout) rootView, couponsExchangeRl);
  }
}
