/*
 * Wraps the refund-account picker dialog: a ConstraintLayout root with cancel, confirm and title
 * text views and a RecyclerView for the account rows. The inflate overloads produce an unattached
 * root, add it to parent only on request, and pass it to bind. bind resolves the four children by
 * id in order and throws with the resource name of the first one missing.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for after_sales_refund_account_dialog_layout: the dialog's title, cancel and confirm
 * buttons and the list of refund accounts. bind throws unless every view below is found, so no
 * field is ever null.
 */
public final class AfterSalesRefundAccountDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final RecyclerView refundAccountList;

  @NonNull
  public final TextView titleTv;

  private AfterSalesRefundAccountDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelTv,
      @NonNull TextView confirmTv,
      @NonNull RecyclerView refundAccountList,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.confirmTv = confirmTv;
    this.refundAccountList = refundAccountList;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AfterSalesRefundAccountDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AfterSalesRefundAccountDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false gives the root layout params for parent without attaching it, so
    // the same root is handed to bind either way.
    View root = inflater.inflate(R.layout.after_sales_refund_account_dialog_layout, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws a NullPointerException here, so the
      // no-parent overload passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AfterSalesRefundAccountDialogLayoutBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so at the break it still names the child that could not be
    // found.
    int id;
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.confirm_tv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.refund_account_list;
      RecyclerView refundAccountList = ViewBindings.findChildViewById(rootView, id);
      if (refundAccountList == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Built only when all four lookups succeeded. The ConstraintLayout cast fails with a
      // ClassCastException if bind was given some other root.
      return new AfterSalesRefundAccountDialogLayoutBinding((ConstraintLayout) rootView, cancelTv, confirmTv, refundAccountList, titleTv);
    }
    // For example, with cancel_tv present and confirm_tv missing, the block breaks at the second
    // check and the message names confirm_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
