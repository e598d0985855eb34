/*
 * Binds the voucher exclusive discount dialog layout, whose root is a LinearLayout, to six typed
 * child fields. Both inflate overloads inflate the layout without attaching it, add the root to
 * the parent afterwards only when asked, and pass that root to bind. bind finds every child by id
 * before it casts the root and builds the binding.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for order_create_voucher_exclusive_discount_dialog_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class OrderCreateVoucherExclusiveDiscountDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clCouponDate;

  @NonNull
  public final TextView tvCouponExpiryPrefix;

  @NonNull
  public final TextView tvCouponExpirySuffix;

  @NonNull
  public final AppCompatTextView tvTimeHour;

  @NonNull
  public final AppCompatTextView tvTimeMinute;

  @NonNull
  public final AppCompatTextView tvTimeSecond;

  private OrderCreateVoucherExclusiveDiscountDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clCouponDate, @NonNull TextView tvCouponExpiryPrefix,
      @NonNull TextView tvCouponExpirySuffix, @NonNull AppCompatTextView tvTimeHour,
      @NonNull AppCompatTextView tvTimeMinute, @NonNull AppCompatTextView tvTimeSecond) {
    this.rootView = rootView;
    this.clCouponDate = clCouponDate;
    this.tvCouponExpiryPrefix = tvCouponExpiryPrefix;
    this.tvCouponExpirySuffix = tvCouponExpirySuffix;
    this.tvTimeHour = tvTimeHour;
    this.tvTimeMinute = tvTimeMinute;
    this.tvTimeSecond = tvTimeSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderCreateVoucherExclusiveDiscountDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has no container to build LayoutParams for the root, so its
    // layout width and height attributes are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderCreateVoucherExclusiveDiscountDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the inflated LinearLayout and not
    // the parent; a given parent only supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.order_create_voucher_exclusive_discount_dialog_layout,
        parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly; the
    // one-argument inflate always passes false and so never reaches this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderCreateVoucherExclusiveDiscountDialogLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.cl_coupon_date;
      ConstraintLayout clCouponDate = ViewBindings.findChildViewById(rootView, id);
      if (clCouponDate == null) {
        break missingId;
      }

      id = R.id.tv_coupon_expiry_prefix;
      TextView tvCouponExpiryPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponExpiryPrefix == null) {
        break missingId;
      }

      id = R.id.tv_coupon_expiry_suffix;
      TextView tvCouponExpirySuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponExpirySuffix == null) {
        break missingId;
      }

      id = R.id.tv_time_hour;
      // The three time fields use the AppCompatTextView class imported from the common widgets
      // package, not the androidx one, so the layout must declare that class or a subclass for
      // these casts to succeed.
      AppCompatTextView tvTimeHour = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeHour == null) {
        break missingId;
      }

      id = R.id.tv_time_minute;
      AppCompatTextView tvTimeMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeMinute == null) {
        break missingId;
      }

      id = R.id.tv_time_second;
      AppCompatTextView tvTimeSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSecond == null) {
        break missingId;
      }

      // The root cast runs only after all six lookups, so a root of another type whose children
      // are all present fails with ClassCastException, while a missing child is reported first by
      // name.
      return new OrderCreateVoucherExclusiveDiscountDialogLayoutBinding((LinearLayout) rootView,
          clCouponDate, tvCouponExpiryPrefix, tvCouponExpirySuffix, tvTimeHour, tvTimeMinute,
          tvTimeSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
