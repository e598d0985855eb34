package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.android.orders.create.view.widgets.OrderCreateVipCreateBubbleWidget;
import ca.jalvabex.common.ui.widgets.coupon.VoucherPackageView;
import com.ca.jalvabex.customer.R;

/**
 * Typed handles for voucher_item_order_selected_package_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class VoucherItemOrderSelectedPackageLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  private VoucherItemOrderSelectedPackageLayoutBinding(@NonNull LinearLayout rootView,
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherItemOrderSelectedPackageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherItemOrderSelectedPackageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.voucher_item_order_selected_package_layout, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherItemOrderSelectedPackageLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.iv_voucher_un_purchased_selector;
      ImageView ivVoucherUnPurchasedSelector = ViewBindings.findChildViewById(rootView, id);
      if (ivVoucherUnPurchasedSelector == null) {
        break missingId;
      }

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

      return new VoucherItemOrderSelectedPackageLayoutBinding((LinearLayout) rootView,
          ivVoucherUnPurchasedSelector, tvBubbleView, tvVoucherPackagePrice, tvVoucherPackageTitle,
          viewVoucherPackage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
