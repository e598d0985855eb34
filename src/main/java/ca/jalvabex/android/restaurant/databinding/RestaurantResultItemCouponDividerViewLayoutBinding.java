/*
 * Wraps a merged layout that exposes no views. inflate adds its contents to the given parent, and
 * the binding only keeps that parent as its root.
 */
package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.android.restaurant.R;

/**
 * Binding of the <merge> layout restaurant_result_item_coupon_divider_view_layout, which names no
 * view: the parent passed to inflate is the root.
 */
public final class RestaurantResultItemCouponDividerViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private RestaurantResultItemCouponDividerViewLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantResultItemCouponDividerViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Needed even with no views to find, because merged content must be added to an existing
    // parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.restaurant_result_item_coupon_divider_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static RestaurantResultItemCouponDividerViewLayoutBinding bind(@NonNull View rootView) {
    // No lookups and no failure path: the given view becomes the root with no check.
    return new RestaurantResultItemCouponDividerViewLayoutBinding(rootView);
  }
}
