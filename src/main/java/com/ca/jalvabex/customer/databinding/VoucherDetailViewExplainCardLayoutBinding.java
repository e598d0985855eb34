package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Binding for voucher_detail_view_explain_card_layout, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class VoucherDetailViewExplainCardLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView alVoucherExplain;

  private VoucherDetailViewExplainCardLayoutBinding(@NonNull View rootView,
      @NonNull RecyclerView alVoucherExplain) {
    this.rootView = rootView;
    this.alVoucherExplain = alVoucherExplain;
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
  public static VoucherDetailViewExplainCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.voucher_detail_view_explain_card_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static VoucherDetailViewExplainCardLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.al_voucher_explain;
      RecyclerView alVoucherExplain = ViewBindings.findChildViewById(rootView, id);
      if (alVoucherExplain == null) {
        break missingId;
      }

      return new VoucherDetailViewExplainCardLayoutBinding(rootView, alVoucherExplain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
