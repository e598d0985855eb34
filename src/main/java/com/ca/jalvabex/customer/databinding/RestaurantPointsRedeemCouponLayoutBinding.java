/*
 * Binds a layout with no id-referenced children, so the binding holds only its LinearLayout root.
 * inflate creates the tree and bind wraps it without any child lookups.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.ca.jalvabex.customer.R;

/**
 * Binds restaurant_points_redeem_coupon_layout, whose root is the only view.
 */
public final class RestaurantPointsRedeemCouponLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RestaurantPointsRedeemCouponLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantPointsRedeemCouponLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantPointsRedeemCouponLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.restaurant_points_redeem_coupon_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantPointsRedeemCouponLayoutBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException naming rootView. A root that is not a
    // LinearLayout still fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new RestaurantPointsRedeemCouponLayoutBinding((LinearLayout) rootView);
  }
}
