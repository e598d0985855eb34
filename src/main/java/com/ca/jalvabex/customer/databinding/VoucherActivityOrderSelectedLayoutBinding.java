/*
 * Inflates the voucher order selection screen, a LinearLayout root holding a CusToolBar, a bottom
 * buy view, a FrameLayout and a RecyclerView, and exposes those four children as fields. Callers
 * either inflate through one of the two overloads, both of which end in bind, or bind a view they
 * already have. bind looks up each id once in a fixed order and builds the binding only after the
 * last one is found.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.widgets.VoucherOrderSelectedBottomView;
import com.ca.jalvabex.customer.R;

/**
 * Typed handles for voucher_activity_order_selected_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class VoucherActivityOrderSelectedLayoutBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout only after every child lookup has passed, so a root of
   * another type fails then with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CusToolBar cbVoucherOrderSelectedTitle;

  @NonNull
  public final VoucherOrderSelectedBottomView clVoucherOrderBottomBuy;

  @NonNull
  public final FrameLayout flVoucherEmptyView;

  /**
   * Only found by id here; this binding sets neither an adapter nor a layout manager, so callers
   * must supply both before it shows items.
   */
  @NonNull
  public final RecyclerView rvVoucherOrderSelectedCoupons;

  private VoucherActivityOrderSelectedLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CusToolBar cbVoucherOrderSelectedTitle,
      @NonNull VoucherOrderSelectedBottomView clVoucherOrderBottomBuy, @NonNull FrameLayout flVoucherEmptyView,
      @NonNull RecyclerView rvVoucherOrderSelectedCoupons) {
    this.rootView = rootView;
    this.cbVoucherOrderSelectedTitle = cbVoucherOrderSelectedTitle;
    this.clVoucherOrderBottomBuy = clVoucherOrderBottomBuy;
    this.flVoucherEmptyView = flVoucherEmptyView;
    this.rvVoucherOrderSelectedCoupons = rvVoucherOrderSelectedCoupons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherActivityOrderSelectedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree with no parent, so the root's layout_ attributes are dropped;
    // callers attach the view themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherActivityOrderSelectedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while attachToRoot is false still lets the inflater derive layout parameters
    // of the parent's type for the root.
    View root = inflater.inflate(R.layout.voucher_activity_order_selected_layout, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException;
    // the view is added before bind, so a failed lookup leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherActivityOrderSelectedLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    // Example: if fl_voucher_empty_view is absent, the toolbar and the bottom view are found and
    // the third check breaks. The list is never looked up, and the message names
    // fl_voucher_empty_view.
    missingId: {
      id = R.id.cb_voucher_order_selected_title;
      CusToolBar cbVoucherOrderSelectedTitle = ViewBindings.findChildViewById(rootView, id);
      if (cbVoucherOrderSelectedTitle == null) {
        break missingId;
      }

      id = R.id.cl_voucher_order_bottom_buy;
      VoucherOrderSelectedBottomView clVoucherOrderBottomBuy = ViewBindings.findChildViewById(rootView, id);
      if (clVoucherOrderBottomBuy == null) {
        break missingId;
      }

      id = R.id.fl_voucher_empty_view;
      FrameLayout flVoucherEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (flVoucherEmptyView == null) {
        break missingId;
      }

      id = R.id.rv_voucher_order_selected_coupons;
      RecyclerView rvVoucherOrderSelectedCoupons = ViewBindings.findChildViewById(rootView, id);
      if (rvVoucherOrderSelectedCoupons == null) {
        break missingId;
      }

      return new VoucherActivityOrderSelectedLayoutBinding((LinearLayout) rootView,
          cbVoucherOrderSelectedTitle, clVoucherOrderBottomBuy, flVoucherEmptyView,
          rvVoucherOrderSelectedCoupons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
