/*
 * Binds a coupon row with two text views, one for the coupon content and one for its state, under
 * a LinearLayout root. inflate builds the tree and passes it to bind, which fetches both children
 * by id and throws naming the first one that is absent.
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
 * Binds restaurant_points_redeem_coupon_item_layout; bind throws unless every view below is found.
 */
public final class RestaurantPointsRedeemCouponItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCouponContent;

  @NonNull
  public final TextView tvCouponState;

  /**
   * Private: only bind creates instances, so every instance has passed both lookups.
   */
  private RestaurantPointsRedeemCouponItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCouponContent, @NonNull TextView tvCouponState) {
    this.rootView = rootView;
    this.tvCouponContent = tvCouponContent;
    this.tvCouponState = tvCouponState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantPointsRedeemCouponItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantPointsRedeemCouponItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. attachToParent true requires a non-null parent,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.restaurant_points_redeem_coupon_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantPointsRedeemCouponItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so the code after the block knows which view was missing. If
    // both are absent, the message names tv_coupon_content, the first one checked.
    missingId: {
      id = R.id.tv_coupon_content;
      TextView tvCouponContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponContent == null) {
        break missingId;
      }

      id = R.id.tv_coupon_state;
      TextView tvCouponState = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponState == null) {
        break missingId;
      }

      return new RestaurantPointsRedeemCouponItemLayoutBinding((LinearLayout) rootView, tvCouponContent, tvCouponState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
