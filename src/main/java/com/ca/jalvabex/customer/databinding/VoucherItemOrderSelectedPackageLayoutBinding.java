/*
 * Wraps a layout whose root is a RecyclerView and exposes only that root, with no child lookups.
 * inflate creates the view, optionally adds it to a parent, and passes it to bind, which checks
 * for null and casts.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ca.jalvabex.customer.R;

/**
 * Typed handle for voucher_item_order_selected_package_layout: the layout is a single
 * RecyclerView (the coupons of one package), so the root is the only view.
 */
public final class VoucherItemOrderSelectedPackageLayoutBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  private VoucherItemOrderSelectedPackageLayoutBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherItemOrderSelectedPackageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no LayoutParams from a parent.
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
    // @NonNull is not checked at run time, so this check gives Java callers an NPE named rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the root view is not a RecyclerView.
    return new VoucherItemOrderSelectedPackageLayoutBinding((RecyclerView) rootView);
  }
}
