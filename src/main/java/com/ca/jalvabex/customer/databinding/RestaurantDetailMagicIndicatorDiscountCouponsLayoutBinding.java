/*
 * Inflates restaurant_detail_magic_indicator_discount_coupons_layout and exposes its LinearLayout
 * root and the MagicIndicator found under id magic_indicator_view. Callers inflate, optionally
 * attach, and get back a binding whose two views are set once.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.library.kit.indicator.MagicIndicator;
import com.ca.jalvabex.customer.R;

/**
 * Typed handles for restaurant_detail_magic_indicator_discount_coupons_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class RestaurantDetailMagicIndicatorDiscountCouponsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as MagicIndicator, so the view with id magic_indicator_view must be that class or a
   * subclass of it; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MagicIndicator magicIndicatorView;

  private RestaurantDetailMagicIndicatorDiscountCouponsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator magicIndicatorView) {
    this.rootView = rootView;
    this.magicIndicatorView = magicIndicatorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantDetailMagicIndicatorDiscountCouponsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantDetailMagicIndicatorDiscountCouponsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach, so it returns the new root; attaching, if asked for, is
    // done by addView below, which needs a parent that is not null.
    View root = inflater.inflate(R.layout.restaurant_detail_magic_indicator_discount_coupons_layout,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantDetailMagicIndicatorDiscountCouponsLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.magic_indicator_view;
      MagicIndicator magicIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicatorView == null) {
        break missingId;
      }

      // Throws ClassCastException if the view handed to bind is not a LinearLayout.
      return new RestaurantDetailMagicIndicatorDiscountCouponsLayoutBinding((LinearLayout) rootView,
          magicIndicatorView);
    }
    // Reached only when magic_indicator_view is missing, since it is the only lookup here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
