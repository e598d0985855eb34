/*
 * Inflates the voucher purchase history screen, a LinearLayout root with a CusToolBar, a
 * CustomRefreshLayout, a FrameLayout and a RecyclerView, and exposes those four children as
 * fields. Both inflate overloads end in bind, which looks up the four ids in order and creates the
 * binding through the private constructor only once all of them are found. Callers can also call
 * bind directly on a tree they have already inflated.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar;
import com.jalvabex.ca.refresh_layout.CustomRefreshLayout;

/**
 * Typed handles for voucher_activity_purchase_history_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class VoucherActivityPurchaseHistoryLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CusToolBar cbVoucherPurchaseHistoryTitle;

  @NonNull
  public final CustomRefreshLayout crVoucherPurchaseHistory;

  @NonNull
  public final FrameLayout flPurchaseHistoryEmptyView;

  /**
   * Looked up on its own, like crVoucherPurchaseHistory; bind checks only that each id exists
   * under the root, not how the two views are nested.
   */
  @NonNull
  public final RecyclerView rvVoucherPurchaseHistory;

  private VoucherActivityPurchaseHistoryLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CusToolBar cbVoucherPurchaseHistoryTitle,
      @NonNull CustomRefreshLayout crVoucherPurchaseHistory,
      @NonNull FrameLayout flPurchaseHistoryEmptyView,
      @NonNull RecyclerView rvVoucherPurchaseHistory) {
    this.rootView = rootView;
    this.cbVoucherPurchaseHistoryTitle = cbVoucherPurchaseHistoryTitle;
    this.crVoucherPurchaseHistory = crVoucherPurchaseHistory;
    this.flPurchaseHistoryEmptyView = flPurchaseHistoryEmptyView;
    this.rvVoucherPurchaseHistory = rvVoucherPurchaseHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherActivityPurchaseHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with its XML layout_ attributes dropped because no parent was
    // given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherActivityPurchaseHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is used here only to build the root's layout parameters; adding the root to it is
    // done in the check below.
    View root = inflater.inflate(R.layout.voucher_activity_purchase_history_layout, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView, and if bind
    // later throws, the root is already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherActivityPurchaseHistoryLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    // Example: with cr_voucher_purchase_history absent, the toolbar is found and the second check
    // breaks. The frame and the list are never looked up, and the message names
    // cr_voucher_purchase_history.
    missingId: {
      id = R.id.cb_voucher_purchase_history_title;
      CusToolBar cbVoucherPurchaseHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (cbVoucherPurchaseHistoryTitle == null) {
        break missingId;
      }

      id = R.id.cr_voucher_purchase_history;
      CustomRefreshLayout crVoucherPurchaseHistory = ViewBindings.findChildViewById(rootView, id);
      if (crVoucherPurchaseHistory == null) {
        break missingId;
      }

      id = R.id.fl_purchase_history_empty_view;
      FrameLayout flPurchaseHistoryEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (flPurchaseHistoryEmptyView == null) {
        break missingId;
      }

      id = R.id.rv_voucher_purchase_history;
      RecyclerView rvVoucherPurchaseHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvVoucherPurchaseHistory == null) {
        break missingId;
      }

      return new VoucherActivityPurchaseHistoryLayoutBinding((LinearLayout) rootView,
          cbVoucherPurchaseHistoryTitle, crVoucherPurchaseHistory, flPurchaseHistoryEmptyView,
          rvVoucherPurchaseHistory);
    }
    // Turns the failed int id into its package:type/entry name through rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
