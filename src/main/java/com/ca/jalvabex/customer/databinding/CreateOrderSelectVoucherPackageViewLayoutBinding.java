/*
 * Wraps an inflated create_order_select_voucher_package_view_layout tree and exposes its selector
 * image, bubble widget, two text views and VoucherPackageView as typed final fields. Both inflate
 * overloads inflate the layout and hand the root to bind. bind looks up the five children in a
 * fixed order and builds the binding through the private constructor only when all are present;
 * otherwise it throws, naming the first missing id. The root must be a ConstraintLayout, since
 * bind casts it.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.common.ui.widgets.coupon.VoucherPackageView;
import com.ca.jalvabex.android.orders.create.view.widgets.OrderCreateVipCreateBubbleWidget;
import com.ca.jalvabex.customer.R;

/**
 * Typed handles for create_order_select_voucher_package_view_layout. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class CreateOrderSelectVoucherPackageViewLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; set only from the cast rootView in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivVoucherUnPurchasedSelector;

  @NonNull
  public final OrderCreateVipCreateBubbleWidget tvBubbleView;

  @NonNull
  public final TextView tvVoucherPackagePrice;

  @NonNull
  public final TextView tvVoucherPackageTitle;

  @NonNull
  public final VoucherPackageView viewVoucherPackage;

  private CreateOrderSelectVoucherPackageViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivVoucherUnPurchasedSelector, @NonNull OrderCreateVipCreateBubbleWidget tvBubbleView,
      @NonNull TextView tvVoucherPackagePrice, @NonNull TextView tvVoucherPackageTitle,
      @NonNull VoucherPackageView viewVoucherPackage) {
    this.rootView = rootView;
    this.ivVoucherUnPurchasedSelector = ivVoucherUnPurchasedSelector;
    this.tvBubbleView = tvBubbleView;
    this.tvVoucherPackagePrice = tvVoucherPackagePrice;
    this.tvVoucherPackageTitle = tvVoucherPackageTitle;
    this.viewVoucherPackage = viewVoucherPackage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateOrderSelectVoucherPackageViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate: no parent supplies LayoutParams, and the caller places
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateOrderSelectVoucherPackageViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.create_order_select_voucher_package_view_layout, parent, false);
    // The root is added to parent before bind runs, so a failure in bind leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateOrderSelectVoucherPackageViewLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_voucher_un_purchased_selector;
      ImageView ivVoucherUnPurchasedSelector = ViewBindings.findChildViewById(rootView, id);
      if (ivVoucherUnPurchasedSelector == null) {
        break missingId;
      }

      // The lookup is generic and this assignment casts its result. A view with this id that is
      // not an OrderCreateVipCreateBubbleWidget therefore throws ClassCastException here, not the
      // missing-id error.
      id = R.id.tv_bubble_view;
      OrderCreateVipCreateBubbleWidget tvBubbleView = ViewBindings.findChildViewById(rootView, id);
      if (tvBubbleView == null) {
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
      VoucherPackageView viewVoucherPackage = ViewBindings.findChildViewById(rootView, id);
      if (viewVoucherPackage == null) {
        break missingId;
      }

      // Only reached when all five views were found; a root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new CreateOrderSelectVoucherPackageViewLayoutBinding((ConstraintLayout) rootView,
          ivVoucherUnPurchasedSelector, tvBubbleView, tvVoucherPackagePrice, tvVoucherPackageTitle,
          viewVoucherPackage);
    }
    // For example, if only view_voucher_package is absent, the first four lookups pass, id holds
    // R.id.view_voucher_package, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
