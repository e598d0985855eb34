/*
 * Wraps the refund-account card, another layout with no root of its own, whose views are attached
 * to a caller's container and then gathered by id. inflate adds them to parent and returns
 * bind(parent), so the container doubles as the binding's root. bind requires the arrow icon and
 * three text views, checks them in order, and throws naming the first absent id.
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

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for after_sales_refund_account_card_layout, a &lt;merge&gt; layout: the parent passed to inflate becomes the root and
 * the views below are found under it.
 */
public final class AfterSalesRefundAccountCardLayoutBinding implements ViewBinding {
  /**
   * The container handed to bind, kept as a plain View. getRoot returns it unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView arrowRightIcon;

  @NonNull
  public final TextView refundAccountPromptTv;

  @NonNull
  public final TextView refundAccountTv;

  @NonNull
  public final TextView submitAfterTypeTitle;

  private AfterSalesRefundAccountCardLayoutBinding(@NonNull View rootView,
      @NonNull ImageView arrowRightIcon, @NonNull TextView refundAccountPromptTv,
      @NonNull TextView refundAccountTv, @NonNull TextView submitAfterTypeTitle) {
    this.rootView = rootView;
    this.arrowRightIcon = arrowRightIcon;
    this.refundAccountPromptTv = refundAccountPromptTv;
    this.refundAccountTv = refundAccountTv;
    this.submitAfterTypeTitle = submitAfterTypeTitle;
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
  public static AfterSalesRefundAccountCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Rejects a null parent up front, because the views need somewhere to attach and bind then
    // searches that same parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.after_sales_refund_account_card_layout, parent);
    // inflate with a root returns that root, so binding parent directly gives the same starting
    // point for the lookups.
    return bind(parent);
  }

  @NonNull
  public static AfterSalesRefundAccountCardLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.arrow_right_icon;
      ImageView arrowRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowRightIcon == null) {
        break missingId;
      }

      id = R.id.refund_account_prompt_tv;
      TextView refundAccountPromptTv = ViewBindings.findChildViewById(rootView, id);
      if (refundAccountPromptTv == null) {
        break missingId;
      }

      id = R.id.refund_account_tv;
      TextView refundAccountTv = ViewBindings.findChildViewById(rootView, id);
      if (refundAccountTv == null) {
        break missingId;
      }

      id = R.id.submit_after_type_title;
      TextView submitAfterTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (submitAfterTypeTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups found their views. A view found under the wrong type
      // fails earlier, at its assignment from findChildViewById, with a ClassCastException.
      return new AfterSalesRefundAccountCardLayoutBinding(rootView, arrowRightIcon,
          refundAccountPromptTv, refundAccountTv, submitAfterTypeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
