/*
 * Gives typed handles to restaurant_coupon_voucher_package_view_layout: a LinearLayout root
 * holding a bubble view with its label, a price ConstraintLayout, price and title texts, and a
 * VoucherPackageView. inflate inflates the tree, attaches it by hand when asked and passes the
 * root to bind. bind checks six ids in turn and returns a binding only if all are present. Every
 * field is final and set once through the private constructor.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.common.ui.widgets.coupon.VoucherPackageView;
import com.ca.jalvabex.customer.R;

/**
 * Typed handles for restaurant_coupon_voucher_package_view_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class RestaurantCouponVoucherPackageViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so a view of any kind carrying the bubble_view id satisfies the lookup.
   */
  @NonNull
  public final View bubbleView;

  @NonNull
  public final ConstraintLayout clVoucherPrice;

  @NonNull
  public final TextView tvBubbleLabel;

  @NonNull
  public final TextView tvVoucherPackagePrice;

  @NonNull
  public final TextView tvVoucherPackageTitle;

  @NonNull
  public final VoucherPackageView viewVoucherPackage;

  /**
   * Reached only from bind, after all six lookups have succeeded.
   */
  private RestaurantCouponVoucherPackageViewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull View bubbleView, @NonNull ConstraintLayout clVoucherPrice,
      @NonNull TextView tvBubbleLabel, @NonNull TextView tvVoucherPackagePrice,
      @NonNull TextView tvVoucherPackageTitle, @NonNull VoucherPackageView viewVoucherPackage) {
    this.rootView = rootView;
    this.bubbleView = bubbleView;
    this.clVoucherPrice = clVoucherPrice;
    this.tvBubbleLabel = tvBubbleLabel;
    this.tvVoucherPackagePrice = tvVoucherPackagePrice;
    this.tvVoucherPackageTitle = tvVoucherPackageTitle;
    this.viewVoucherPackage = viewVoucherPackage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantCouponVoucherPackageViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, giving a detached root without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantCouponVoucherPackageViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Not attached by the inflater, so the returned view is this layout's root, which bind needs.
    View root = inflater.inflate(R.layout.restaurant_coupon_voucher_package_view_layout, parent,
        false);
    // attachToParent true with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantCouponVoucherPackageViewLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      // Order matters for the message: if bubble_view and tv_voucher_package_title are both
      // missing, only bubble_view is reported.
      id = R.id.bubble_view;
      View bubbleView = ViewBindings.findChildViewById(rootView, id);
      if (bubbleView == null) {
        break missingId;
      }

      id = R.id.cl_voucher_price;
      ConstraintLayout clVoucherPrice = ViewBindings.findChildViewById(rootView, id);
      if (clVoucherPrice == null) {
        break missingId;
      }

      id = R.id.tv_bubble_label;
      TextView tvBubbleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBubbleLabel == null) {
        break missingId;
      }

      id = R.id.tv_voucher_package_price;
      TextView tvVoucherPackagePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherPackagePrice == null) {
        break missingId;
      }

      id = R.id.tv_voucher_package_title;
      TextView tvVoucherPackageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherPackageTitle == null) {
        break missingId;
      }

      id = R.id.view_voucher_package;
      // findChildViewById is generic, so its result type comes from this variable; a view with
      // this id that is not a VoucherPackageView throws ClassCastException on the assignment
      // instead of giving null.
      VoucherPackageView viewVoucherPackage = ViewBindings.findChildViewById(rootView, id);
      if (viewVoucherPackage == null) {
        break missingId;
      }

      // The view given to bind must be a LinearLayout, or the cast throws ClassCastException.
      return new RestaurantCouponVoucherPackageViewLayoutBinding((LinearLayout) rootView, bubbleView,
          clVoucherPrice, tvBubbleLabel, tvVoucherPackagePrice, tvVoucherPackageTitle,
          viewVoucherPackage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
