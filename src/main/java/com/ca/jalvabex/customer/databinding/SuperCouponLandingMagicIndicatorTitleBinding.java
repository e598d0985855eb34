/*
 * Inflates super_coupon_landing_magic_indicator_title, or wraps a view already inflated from it,
 * and exposes its LinearLayout root and one TextView. Both inflate overloads end in bind, which
 * looks up the TextView by id under the root and builds the binding only if it is there.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for super_coupon_landing_magic_indicator_title.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class SuperCouponLandingMagicIndicatorTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSuperCouponMagicIndicator;

  private SuperCouponLandingMagicIndicatorTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSuperCouponMagicIndicator) {
    this.rootView = rootView;
    this.tvSuperCouponMagicIndicator = tvSuperCouponMagicIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuperCouponLandingMagicIndicatorTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuperCouponLandingMagicIndicatorTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params for the root
    // without adding it. The addView below attaches the root only when attachToParent is set.
    View root = inflater.inflate(R.layout.super_coupon_landing_magic_indicator_title, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuperCouponLandingMagicIndicatorTitleBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.tv_super_coupon_magic_indicator;
      TextView tvSuperCouponMagicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvSuperCouponMagicIndicator == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only here, so a root of the wrong type fails with
      // ClassCastException after the lookup, not with the missing-view message.
      return new SuperCouponLandingMagicIndicatorTitleBinding((LinearLayout) rootView,
          tvSuperCouponMagicIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
