/*
 * Binds restaurant_detail_coupon_list_dialog_receive_voucher_layout: a LinearLayout root with
 * seven TextViews and one CouponLineView. inflate creates the tree and returns bind(root). bind
 * fetches all eight children under the root and passes them to the private constructor in the same
 * order as its parameters.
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

import com.ca.jalvabex.customer.app.p_restaurant.detail.widget.CouponLineView;
import com.ca.jalvabex.customer.R;

/**
 * Typed handles for restaurant_detail_coupon_list_dialog_receive_voucher_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class RestaurantDetailCouponListDialogReceiveVoucherLayoutBinding implements ViewBinding {
  /**
   * The layout root, typed LinearLayout because bind casts rootView to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvVoucherDate;

  @NonNull
  public final TextView tvVoucherPrice;

  @NonNull
  public final TextView tvVoucherReceive;

  @NonNull
  public final TextView tvVoucherReceiveCount;

  @NonNull
  public final TextView tvVoucherRule;

  @NonNull
  public final TextView tvVoucherTag;

  @NonNull
  public final TextView tvVoucherTitle;

  @NonNull
  public final CouponLineView vVoucherLineView;

  private RestaurantDetailCouponListDialogReceiveVoucherLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvVoucherDate, @NonNull TextView tvVoucherPrice,
      @NonNull TextView tvVoucherReceive, @NonNull TextView tvVoucherReceiveCount,
      @NonNull TextView tvVoucherRule, @NonNull TextView tvVoucherTag,
      @NonNull TextView tvVoucherTitle, @NonNull CouponLineView vVoucherLineView) {
    this.rootView = rootView;
    this.tvVoucherDate = tvVoucherDate;
    this.tvVoucherPrice = tvVoucherPrice;
    this.tvVoucherReceive = tvVoucherReceive;
    this.tvVoucherReceiveCount = tvVoucherReceiveCount;
    this.tvVoucherRule = tvVoucherRule;
    this.tvVoucherTag = tvVoucherTag;
    this.tvVoucherTitle = tvVoucherTitle;
    this.vVoucherLineView = vVoucherLineView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantDetailCouponListDialogReceiveVoucherLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes produce no LayoutParams, so the caller
    // sets them when attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantDetailCouponListDialogReceiveVoucherLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not parent, is returned and bound. parent
    // still shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.restaurant_detail_coupon_list_dialog_receive_voucher_layout,
        parent, false);
    // If attachToParent is true, parent must be non-null, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so the binding is the same whether or not the root was
    // attached.
    return bind(root);
  }

  @NonNull
  public static RestaurantDetailCouponListDialogReceiveVoucherLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      // Ids are tried in alphabetical order of their names, so tv_voucher_receive comes before
      // tv_voucher_receive_count. With both tv_voucher_rule and tv_voucher_title missing, the
      // exception names tv_voucher_rule.
      id = R.id.tv_voucher_date;
      TextView tvVoucherDate = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherDate == null) {
        break missingId;
      }

      id = R.id.tv_voucher_price;
      TextView tvVoucherPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherPrice == null) {
        break missingId;
      }

      id = R.id.tv_voucher_receive;
      TextView tvVoucherReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherReceive == null) {
        break missingId;
      }

      id = R.id.tv_voucher_receive_count;
      TextView tvVoucherReceiveCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherReceiveCount == null) {
        break missingId;
      }

      id = R.id.tv_voucher_rule;
      TextView tvVoucherRule = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherRule == null) {
        break missingId;
      }

      id = R.id.tv_voucher_tag;
      TextView tvVoucherTag = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherTag == null) {
        break missingId;
      }

      id = R.id.tv_voucher_title;
      TextView tvVoucherTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherTitle == null) {
        break missingId;
      }

      // v_voucher_line_view sorts last, so it is reported only when all seven text views were
      // found.
      id = R.id.v_voucher_line_view;
      CouponLineView vVoucherLineView = ViewBindings.findChildViewById(rootView, id);
      if (vVoucherLineView == null) {
        break missingId;
      }

      // A rootView that is not a LinearLayout gets past every lookup and then fails here with
      // ClassCastException.
      return new RestaurantDetailCouponListDialogReceiveVoucherLayoutBinding((LinearLayout) rootView,
          tvVoucherDate, tvVoucherPrice, tvVoucherReceive, tvVoucherReceiveCount, tvVoucherRule,
          tvVoucherTag, tvVoucherTitle, vVoucherLineView);
    }
    // The message carries the full package:type/entry name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
