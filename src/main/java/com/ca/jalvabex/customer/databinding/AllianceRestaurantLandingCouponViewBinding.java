/*
 * Binds the alliance_restaurant_landing_coupon_view merge layout, whose five children are added
 * straight into a caller-supplied parent. inflate inflates into that parent and then runs bind on
 * the parent itself, so the parent becomes the binding's root. bind finds each child by id and
 * throws on the first one missing.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.coupon.supers.widgets.SuperCouponMultipleView;
import com.ca.jalvabex.customer.R;

/**
 * Typed handles for alliance_restaurant_landing_coupon_view, a &lt;merge&gt; layout: the parent passed to inflate becomes the root and
 * the views below are found under it.
 */
public final class AllianceRestaurantLandingCouponViewBinding implements ViewBinding {
  /**
   * Typed as View, not a specific layout class, because it is the host parent supplied by the
   * caller and bind applies no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivMyCoupon;

  @NonNull
  public final LinearLayout llMyCouponNum;

  @NonNull
  public final SuperCouponMultipleView multipleView;

  @NonNull
  public final TextView tvEmptyCoupon;

  @NonNull
  public final TextView tvMyCouponNum;

  private AllianceRestaurantLandingCouponViewBinding(@NonNull View rootView,
      @NonNull ImageView ivMyCoupon, @NonNull LinearLayout llMyCouponNum,
      @NonNull SuperCouponMultipleView multipleView, @NonNull TextView tvEmptyCoupon,
      @NonNull TextView tvMyCouponNum) {
    this.rootView = rootView;
    this.ivMyCoupon = ivMyCoupon;
    this.llMyCouponNum = llMyCouponNum;
    this.multipleView = multipleView;
    this.tvEmptyCoupon = tvEmptyCoupon;
    this.tvMyCouponNum = tvMyCouponNum;
  }

  /**
   * Returns the host that was passed to inflate or bind, not a view created by this layout.
   */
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
  public static AllianceRestaurantLandingCouponViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The explicit check fails early with the message "parent". Otherwise LayoutInflater would
    // reject inflating a merge layout without a root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this overload attaches, so the merged children become direct children
    // of parent next to any it already had. Calling inflate twice adds a second set.
    inflater.inflate(R.layout.alliance_restaurant_landing_coupon_view, parent);
    // bind searches all of parent, not just what this call added. An earlier child carrying one of
    // these ids would be matched instead.
    return bind(parent);
  }

  @NonNull
  public static AllianceRestaurantLandingCouponViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_my_coupon;
      ImageView ivMyCoupon = ViewBindings.findChildViewById(rootView, id);
      if (ivMyCoupon == null) {
        break missingId;
      }

      id = R.id.ll_my_coupon_num;
      LinearLayout llMyCouponNum = ViewBindings.findChildViewById(rootView, id);
      if (llMyCouponNum == null) {
        break missingId;
      }

      id = R.id.multiple_view;
      SuperCouponMultipleView multipleView = ViewBindings.findChildViewById(rootView, id);
      if (multipleView == null) {
        break missingId;
      }

      id = R.id.tv_empty_coupon;
      TextView tvEmptyCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyCoupon == null) {
        break missingId;
      }

      id = R.id.tv_my_coupon_num;
      TextView tvMyCouponNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCouponNum == null) {
        break missingId;
      }

      // rootView is stored as given with no cast, so any View type passes here once all five
      // lookups succeed.
      return new AllianceRestaurantLandingCouponViewBinding(rootView, ivMyCoupon, llMyCouponNum,
          multipleView, tvEmptyCoupon, tvMyCouponNum);
    }
    // id holds the lookup that failed. getResourceName renders it as package:id/name, for example
    // ending in id/tv_empty_coupon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
