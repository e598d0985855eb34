/*
 * Binds the five views of the voucher package card, a layout merged straight into a caller's
 * container. inflate adds the children to the given parent and passes that parent to bind. bind
 * searches the parent's descendants for each id in turn and builds the binding only when all five
 * are found.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.android.orders.create.view.widgets.OrderCreateVipCreateBubbleWidget;
import ca.jalvabex.common.ui.widgets.coupon.VoucherPackageView;
import com.ca.jalvabex.customer.R;

/**
 * Binding for order_create_voucher_package_card_view_layout, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class OrderCreateVoucherPackageCardViewLayoutBinding implements ViewBinding {
  /**
   * Holds the caller's container, so getRoot returns that container rather than a view created by
   * this layout.
   */
  @NonNull
  private final View rootView;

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

  private OrderCreateVoucherPackageCardViewLayoutBinding(@NonNull View rootView,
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
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required here, because the inflated views are attached to it and it becomes the
   * binding root.
   */
  @NonNull
  public static OrderCreateVoucherPackageCardViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked by hand because @NonNull is not enforced at runtime; a null parent fails here with
    // the message parent, before LayoutInflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The view returned here is the parent itself, which bind receives next, so the result is not
    // kept.
    inflater.inflate(R.layout.order_create_voucher_package_card_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderCreateVoucherPackageCardViewLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.iv_voucher_un_purchased_selector;
      ImageView ivVoucherUnPurchasedSelector = ViewBindings.findChildViewById(rootView, id);
      if (ivVoucherUnPurchasedSelector == null) {
        break missingId;
      }

      // The VIP card binding looks up the same tv_bubble_view id; with both cards merged into one
      // parent, each bind takes the first match in child order.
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

      // Reached only when all five lookups returned views, so no field holds null.
      return new OrderCreateVoucherPackageCardViewLayoutBinding(rootView,
          ivVoucherUnPurchasedSelector, tvBubbleView, tvVoucherPackagePrice, tvVoucherPackageTitle,
          viewVoucherPackage);
    }
    // For example, if only view_voucher_package is absent, the four earlier lookups pass and the
    // message names view_voucher_package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
