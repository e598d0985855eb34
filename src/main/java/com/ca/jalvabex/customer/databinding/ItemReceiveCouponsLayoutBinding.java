/*
 * Binds the item_receive_coupons_layout layout: inflate builds the views from the resource, and
 * bind collects seven of them (an image, a LinearLayout and five text views) from below a
 * ConstraintLayout root. Lookups run in a fixed order, and the first that finds nothing ends bind
 * with a NullPointerException naming that id. Otherwise every field is filled and final.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

public final class ItemReceiveCouponsLayoutBinding implements ViewBinding {
  /**
   * Root of the item; getRoot exposes it, narrowed to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCouponsType;

  @NonNull
  public final LinearLayout llRestaurantItem;

  @NonNull
  public final TextView tvCouponDescription;

  @NonNull
  public final TextView tvCouponName;

  @NonNull
  public final TextView tvCouponPrice;

  @NonNull
  public final TextView tvCouponsPercent;

  @NonNull
  public final TextView tvRestaurantName;

  /**
   * Private, so construction goes through bind and its null checks.
   */
  private ItemReceiveCouponsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCouponsType, @NonNull LinearLayout llRestaurantItem,
      @NonNull TextView tvCouponDescription, @NonNull TextView tvCouponName,
      @NonNull TextView tvCouponPrice, @NonNull TextView tvCouponsPercent,
      @NonNull TextView tvRestaurantName) {
    this.rootView = rootView;
    this.ivCouponsType = ivCouponsType;
    this.llRestaurantItem = llRestaurantItem;
    this.tvCouponDescription = tvCouponDescription;
    this.tvCouponName = tvCouponName;
    this.tvCouponPrice = tvCouponPrice;
    this.tvCouponsPercent = tvCouponsPercent;
    this.tvRestaurantName = tvRestaurantName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReceiveCouponsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReceiveCouponsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns this layout's root, not the parent; the parent only
    // supplies layout params. Attaching is done by addView below, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_receive_coupons_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReceiveCouponsLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    // Each step sets id and then searches; for example, if tv_coupon_price is missing, four views
    // have been found, the break skips the constructor and the message names tv_coupon_price.
    missingId: {
      id = R.id.iv_coupons_type;
      // findChildViewById looks through the root's descendants and yields null when none has the
      // id.
      ImageView ivCouponsType = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponsType == null) {
        break missingId;
      }

      id = R.id.ll_restaurant_item;
      LinearLayout llRestaurantItem = ViewBindings.findChildViewById(rootView, id);
      if (llRestaurantItem == null) {
        break missingId;
      }

      id = R.id.tv_coupon_description;
      TextView tvCouponDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponDescription == null) {
        break missingId;
      }

      id = R.id.tv_coupon_name;
      TextView tvCouponName = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponName == null) {
        break missingId;
      }

      id = R.id.tv_coupon_price;
      TextView tvCouponPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponPrice == null) {
        break missingId;
      }

      id = R.id.tv_coupons_percent;
      TextView tvCouponsPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponsPercent == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_name;
      TextView tvRestaurantName = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantName == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a ConstraintLayout.
      return new ItemReceiveCouponsLayoutBinding((ConstraintLayout) rootView, ivCouponsType,
          llRestaurantItem, tvCouponDescription, tvCouponName, tvCouponPrice, tvCouponsPercent,
          tvRestaurantName);
    }
    // Reached only by a break; resolves id to its package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
