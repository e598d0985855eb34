/*
 * Wraps a LinearLayout root holding two TextViews behind typed fields. inflate produces a detached
 * or parent-attached root and sends it to bind, which finds both ids beneath the root, amount
 * first, and throws if either is absent.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for order_create_discount_list_card_sub_item_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class OrderCreateDiscountListCardSubItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDiscountAmount;

  @NonNull
  public final TextView tvDiscountTitle;

  /**
   * Only bind calls this, after both TextViews have been found.
   */
  private OrderCreateDiscountListCardSubItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDiscountAmount, @NonNull TextView tvDiscountTitle) {
    this.rootView = rootView;
    this.tvDiscountAmount = tvDiscountAmount;
    this.tvDiscountTitle = tvDiscountTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderCreateDiscountListCardSubItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderCreateDiscountListCardSubItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies LayoutParams here; attachment, when wanted, is done by the explicit
    // addView below so that bind still receives the inflated root rather than parent.
    View root = inflater.inflate(R.layout.order_create_discount_list_card_sub_item_layout, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderCreateDiscountListCardSubItemLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.tv_discount_amount;
      TextView tvDiscountAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountAmount == null) {
        break missingId;
      }

      id = R.id.tv_discount_title;
      TextView tvDiscountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountTitle == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; a root of another type throws ClassCastException.
      return new OrderCreateDiscountListCardSubItemLayoutBinding((LinearLayout) rootView,
          tvDiscountAmount, tvDiscountTitle);
    }
    // If tv_discount_amount is missing the title is never looked up, so the message names the
    // amount id even when both are gone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
