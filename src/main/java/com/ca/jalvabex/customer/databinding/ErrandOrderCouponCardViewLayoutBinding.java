/*
 * Resolves the five views of the merged errand_order_coupon_card_view_layout under a
 * caller-supplied parent. inflate merges the layout into that parent and binds against it. bind
 * checks ll_errand_un_used_count, tv_coupon_un_used_count, tv_coupon_un_used_title,
 * tv_errand_order_coupon_desc and v_coupon_un_used_divider in that order. A binding exists only
 * when all five are found; otherwise an exception names the first missing one.
 */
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
 * Typed handles for errand_order_coupon_card_view_layout, a &lt;merge&gt; layout: the parent passed to inflate becomes the root and
 * the views below are found under it.
 */
public final class ErrandOrderCouponCardViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed TextView, so the view with id ll_errand_un_used_count must be a TextView or a subclass.
   * Otherwise, storing the lookup result in bind throws a ClassCastException.
   */
  @NonNull
  public final TextView llErrandUnUsedCount;

  @NonNull
  public final TextView tvCouponUnUsedCount;

  @NonNull
  public final TextView tvCouponUnUsedTitle;

  @NonNull
  public final TextView tvErrandOrderCouponDesc;

  /**
   * Typed as plain View, so any view class under v_coupon_un_used_divider satisfies bind.
   */
  @NonNull
  public final View vCouponUnUsedDivider;

  private ErrandOrderCouponCardViewLayoutBinding(@NonNull View rootView,
      @NonNull TextView llErrandUnUsedCount, @NonNull TextView tvCouponUnUsedCount,
      @NonNull TextView tvCouponUnUsedTitle, @NonNull TextView tvErrandOrderCouponDesc,
      @NonNull View vCouponUnUsedDivider) {
    this.rootView = rootView;
    this.llErrandUnUsedCount = llErrandUnUsedCount;
    this.tvCouponUnUsedCount = tvCouponUnUsedCount;
    this.tvCouponUnUsedTitle = tvCouponUnUsedTitle;
    this.tvErrandOrderCouponDesc = tvErrandOrderCouponDesc;
    this.vCouponUnUsedDivider = vCouponUnUsedDivider;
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
  public static ErrandOrderCouponCardViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent is rejected before inflation with the message "parent", because a merge layout
    // has no root of its own to fall back on.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.errand_order_coupon_card_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ErrandOrderCouponCardViewLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.ll_errand_un_used_count;
      TextView llErrandUnUsedCount = ViewBindings.findChildViewById(rootView, id);
      if (llErrandUnUsedCount == null) {
        break missingId;
      }

      id = R.id.tv_coupon_un_used_count;
      TextView tvCouponUnUsedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponUnUsedCount == null) {
        break missingId;
      }

      id = R.id.tv_coupon_un_used_title;
      TextView tvCouponUnUsedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponUnUsedTitle == null) {
        break missingId;
      }

      id = R.id.tv_errand_order_coupon_desc;
      TextView tvErrandOrderCouponDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvErrandOrderCouponDesc == null) {
        break missingId;
      }

      // This is the last of the five checks. The constructor below is reached only if it passes
      // too, so a layout missing only the divider still fails to bind.
      id = R.id.v_coupon_un_used_divider;
      View vCouponUnUsedDivider = ViewBindings.findChildViewById(rootView, id);
      if (vCouponUnUsedDivider == null) {
        break missingId;
      }

      return new ErrandOrderCouponCardViewLayoutBinding(rootView, llErrandUnUsedCount,
          tvCouponUnUsedCount, tvCouponUnUsedTitle, tvErrandOrderCouponDesc, vCouponUnUsedDivider);
    }
    // This runs only after a break. For example, with tv_coupon_un_used_title absent, the message
    // carries that id's full resource name and the two later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
