/*
 * Inflates a layout directly into a parent and exposes the single RecyclerView found in it; with
 * one child to find, bind checks it inline instead of using a labeled block.
 */
package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;

public final class ChRestaurantDetailDiscountCouponViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rvCouponTags;

  private ChRestaurantDetailDiscountCouponViewBinding(@NonNull View rootView,
      @NonNull RecyclerView rvCouponTags) {
    this.rootView = rootView;
    this.rvCouponTags = rvCouponTags;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChRestaurantDetailDiscountCouponViewBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Explicit check because the annotation does not stop a null argument at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // Content is attached to parent and parent becomes the binding root, so getRoot returns the
    // caller's own container.
    inflater.inflate(R.layout.ch_restaurant_detail_discount_coupon_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ChRestaurantDetailDiscountCouponViewBinding bind(@NonNull View rootView) {
    int id = R.id.rv_coupon_tags;
    RecyclerView rvCouponTags = ViewBindings.findChildViewById(rootView, id);
    // Throwing here with the resource name makes a layout lacking rv_coupon_tags fail at bind time
    // rather than on first use of the field.
    if (rvCouponTags == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ChRestaurantDetailDiscountCouponViewBinding(rootView, rvCouponTags);
  }
}
