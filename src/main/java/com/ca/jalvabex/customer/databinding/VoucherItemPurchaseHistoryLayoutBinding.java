package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for voucher_item_purchase_history_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class VoucherItemPurchaseHistoryLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clVoucherPurchaseHistoryName;

  private VoucherItemPurchaseHistoryLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clVoucherPurchaseHistoryName) {
    this.rootView = rootView;
    this.clVoucherPurchaseHistoryName = clVoucherPurchaseHistoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherItemPurchaseHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherItemPurchaseHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.voucher_item_purchase_history_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherItemPurchaseHistoryLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.cl_voucher_purchase_history_name;
      ConstraintLayout clVoucherPurchaseHistoryName = ViewBindings.findChildViewById(rootView, id);
      if (clVoucherPurchaseHistoryName == null) {
        break missingId;
      }

      return new VoucherItemPurchaseHistoryLayoutBinding((LinearLayout) rootView,
          clVoucherPurchaseHistoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
