package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Binding for voucher_order_selected_bottom_layout, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class VoucherOrderSelectedBottomLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvVoucherOrderOneReturn;

  @NonNull
  public final TextView tvVoucherOrderSelectedDesc;

  @NonNull
  public final TextView tvVoucherOrderSelectedPrice;

  private VoucherOrderSelectedBottomLayoutBinding(@NonNull View rootView,
      @NonNull TextView tvVoucherOrderOneReturn, @NonNull TextView tvVoucherOrderSelectedDesc,
      @NonNull TextView tvVoucherOrderSelectedPrice) {
    this.rootView = rootView;
    this.tvVoucherOrderOneReturn = tvVoucherOrderOneReturn;
    this.tvVoucherOrderSelectedDesc = tvVoucherOrderSelectedDesc;
    this.tvVoucherOrderSelectedPrice = tvVoucherOrderSelectedPrice;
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
  public static VoucherOrderSelectedBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.voucher_order_selected_bottom_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static VoucherOrderSelectedBottomLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.tv_voucher_order_one_return;
      TextView tvVoucherOrderOneReturn = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherOrderOneReturn == null) {
        break missingId;
      }

      id = R.id.tv_voucher_order_selected_desc;
      TextView tvVoucherOrderSelectedDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherOrderSelectedDesc == null) {
        break missingId;
      }

      id = R.id.tv_voucher_order_selected_price;
      TextView tvVoucherOrderSelectedPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherOrderSelectedPrice == null) {
        break missingId;
      }

      return new VoucherOrderSelectedBottomLayoutBinding(rootView, tvVoucherOrderOneReturn,
          tvVoucherOrderSelectedDesc, tvVoucherOrderSelectedPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
