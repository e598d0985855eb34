/*
 * Binds restaurant_detail_coupon_list_dialog_coupon_layout: a LinearLayout root holding a
 * ConstraintLayout, a CouponLineView, two ImageViews and a TextView. Either inflate overload
 * creates the tree and passes its root to bind, which resolves the five children and builds the
 * binding in one step. bind can also be called directly on a tree inflated elsewhere, as long as
 * that tree carries these ids.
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
import com.ca.jalvabex.customer.app.p_restaurant.detail.widget.CouponLineView;

/**
 * Typed handles for restaurant_detail_coupon_list_dialog_coupon_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class RestaurantDetailCouponListDialogCouponLayoutBinding implements ViewBinding {
  /**
   * The layout root. bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clRestaurantDetailCouponTopView;

  @NonNull
  public final CouponLineView couponLineView;

  @NonNull
  public final ImageView ivBottomSuperpositionBg;

  @NonNull
  public final ImageView ivCouponMark;

  @NonNull
  public final TextView tvCouponNumber;

  private RestaurantDetailCouponListDialogCouponLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clRestaurantDetailCouponTopView, @NonNull CouponLineView couponLineView,
      @NonNull ImageView ivBottomSuperpositionBg, @NonNull ImageView ivCouponMark,
      @NonNull TextView tvCouponNumber) {
    this.rootView = rootView;
    this.clRestaurantDetailCouponTopView = clRestaurantDetailCouponTopView;
    this.couponLineView = couponLineView;
    this.ivBottomSuperpositionBg = ivBottomSuperpositionBg;
    this.ivCouponMark = ivCouponMark;
    this.tvCouponNumber = tvCouponNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantDetailCouponListDialogCouponLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no LayoutParams until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantDetailCouponListDialogCouponLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root, which bind expects. Passing
    // parent still lets the root's LayoutParams match that container.
    View root = inflater.inflate(R.layout.restaurant_detail_coupon_list_dialog_coupon_layout, parent,
        false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantDetailCouponListDialogCouponLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      // Lookups follow the alphabetical order of the id names, so with both iv_coupon_mark and
      // tv_coupon_number missing, the exception names iv_coupon_mark.
      id = R.id.cl_restaurant_detail_coupon_top_view;
      ConstraintLayout clRestaurantDetailCouponTopView = ViewBindings.findChildViewById(rootView,
          id);
      if (clRestaurantDetailCouponTopView == null) {
        break missingId;
      }

      id = R.id.coupon_line_view;
      CouponLineView couponLineView = ViewBindings.findChildViewById(rootView, id);
      if (couponLineView == null) {
        break missingId;
      }

      id = R.id.iv_bottom_superposition_bg;
      ImageView ivBottomSuperpositionBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomSuperpositionBg == null) {
        break missingId;
      }

      id = R.id.iv_coupon_mark;
      ImageView ivCouponMark = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponMark == null) {
        break missingId;
      }

      id = R.id.tv_coupon_number;
      TextView tvCouponNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponNumber == null) {
        break missingId;
      }

      // Reached only once all five lookups returned a view. A root that is not a LinearLayout
      // fails here with ClassCastException.
      return new RestaurantDetailCouponListDialogCouponLayoutBinding((LinearLayout) rootView,
          clRestaurantDetailCouponTopView, couponLineView, ivBottomSuperpositionBg, ivCouponMark,
          tvCouponNumber);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
