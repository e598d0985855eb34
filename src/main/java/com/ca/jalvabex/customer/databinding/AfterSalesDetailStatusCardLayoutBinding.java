/*
 * Wraps the after-sales status card, a layout without its own root, by attaching its views to a
 * caller-given container and collecting six of them by id. inflate adds the views to parent and
 * then hands parent to bind. The binding's root is therefore that container rather than a view
 * created from the layout. bind searches under whatever view it is given, checks ids in a fixed
 * order, and throws naming the first one it cannot find.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for after_sales_detail_status_card_layout, a &lt;merge&gt; layout: the parent passed to inflate becomes the root and
 * the views below are found under it.
 */
public final class AfterSalesDetailStatusCardLayoutBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whichever container the views were added to. bind passes it
   * through uncast, unlike bindings whose layouts have their own root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clRefundAccount;

  @NonNull
  public final TextView tvCancelApply;

  @NonNull
  public final TextView tvItemAccount;

  @NonNull
  public final TextView tvItemAmount;

  @NonNull
  public final TextView tvItemStatus;

  @NonNull
  public final TextView tvRefundAccount;

  private AfterSalesDetailStatusCardLayoutBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clRefundAccount, @NonNull TextView tvCancelApply,
      @NonNull TextView tvItemAccount, @NonNull TextView tvItemAmount,
      @NonNull TextView tvItemStatus, @NonNull TextView tvRefundAccount) {
    this.rootView = rootView;
    this.clRefundAccount = clRefundAccount;
    this.tvCancelApply = tvCancelApply;
    this.tvItemAccount = tvItemAccount;
    this.tvItemAmount = tvItemAmount;
    this.tvItemStatus = tvItemStatus;
    this.tvRefundAccount = tvRefundAccount;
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
  public static AfterSalesDetailStatusCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Fails with the name "parent" before inflating, since a merge layout has no root of its own
    // and LayoutInflater rejects it without a parent to attach to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches to parent because parent is non-null, so after this call the
    // card's views are already children of parent.
    inflater.inflate(R.layout.after_sales_detail_status_card_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static AfterSalesDetailStatusCardLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cl_refund_account;
      ConstraintLayout clRefundAccount = ViewBindings.findChildViewById(rootView, id);
      if (clRefundAccount == null) {
        break missingId;
      }

      id = R.id.tv_cancel_apply;
      TextView tvCancelApply = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelApply == null) {
        break missingId;
      }

      id = R.id.tv_item_account;
      TextView tvItemAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemAccount == null) {
        break missingId;
      }

      id = R.id.tv_item_amount;
      TextView tvItemAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemAmount == null) {
        break missingId;
      }

      id = R.id.tv_item_status;
      TextView tvItemStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvItemStatus == null) {
        break missingId;
      }

      id = R.id.tv_refund_account;
      TextView tvRefundAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundAccount == null) {
        break missingId;
      }

      // Every lookup succeeded. rootView is stored as given, so getRoot returns the container and
      // not any view from this layout.
      return new AfterSalesDetailStatusCardLayoutBinding(rootView, clRefundAccount, tvCancelApply,
          tvItemAccount, tvItemAmount, tvItemStatus, tvRefundAccount);
    }
    // If, for example, cl_refund_account is present but tv_cancel_apply is not, id still holds
    // tv_cancel_apply and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
