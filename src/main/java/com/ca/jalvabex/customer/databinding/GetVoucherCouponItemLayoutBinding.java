/*
 * Binds the get_voucher_coupon_item_layout layout to typed fields: a StreamerView root, two image
 * views, two text views and the vCoupon ConstraintLayout. Callers get an instance from inflate,
 * which inflates the layout, optionally adds it to a parent and then calls bind. They can also
 * call bind on an existing root. bind resolves each id in turn, stops at the first missing one and
 * reports it by resource name. Only when all five views are found does it build the instance.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;
import com.jalvabex.ca.common.widgets.basic.StreamerView;

public final class GetVoucherCouponItemLayoutBinding implements ViewBinding {
  @NonNull
  private final StreamerView rootView;

  @NonNull
  public final AppCompatImageView ivVoucherCouponIcon;

  @NonNull
  public final AppCompatImageView ivVoucherCouponLine;

  @NonNull
  public final AppCompatTextView tvVoucherCouponName;

  @NonNull
  public final AppCompatTextView tvVoucherCouponReceive;

  @NonNull
  public final ConstraintLayout vCoupon;

  private GetVoucherCouponItemLayoutBinding(@NonNull StreamerView rootView,
      @NonNull AppCompatImageView ivVoucherCouponIcon,
      @NonNull AppCompatImageView ivVoucherCouponLine,
      @NonNull AppCompatTextView tvVoucherCouponName,
      @NonNull AppCompatTextView tvVoucherCouponReceive, @NonNull ConstraintLayout vCoupon) {
    this.rootView = rootView;
    this.ivVoucherCouponIcon = ivVoucherCouponIcon;
    this.ivVoucherCouponLine = ivVoucherCouponLine;
    this.tvVoucherCouponName = tvVoucherCouponName;
    this.tvVoucherCouponReceive = tvVoucherCouponReceive;
    this.vCoupon = vCoupon;
  }

  @Override
  @NonNull
  public StreamerView getRoot() {
    return rootView;
  }

  @NonNull
  public static GetVoucherCouponItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params; the caller adds it to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GetVoucherCouponItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is this layout's root and not the parent. The
    // parent, if given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.get_voucher_coupon_item_layout, parent, false);
    // A true flag with a null parent fails at addView, so callers that pass true must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GetVoucherCouponItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_voucher_coupon_icon;
      // ViewBindings.findChildViewById looks only among rootView's children and their descendants,
      // so an id carried by the root itself does not satisfy any of these lookups.
      AppCompatImageView ivVoucherCouponIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVoucherCouponIcon == null) {
        break missingId;
      }

      id = R.id.iv_voucher_coupon_line;
      AppCompatImageView ivVoucherCouponLine = ViewBindings.findChildViewById(rootView, id);
      if (ivVoucherCouponLine == null) {
        break missingId;
      }

      id = R.id.tv_voucher_coupon_name;
      AppCompatTextView tvVoucherCouponName = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherCouponName == null) {
        break missingId;
      }

      id = R.id.tv_voucher_coupon_receive;
      AppCompatTextView tvVoucherCouponReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherCouponReceive == null) {
        break missingId;
      }

      // Same R.id.v_coupon constant as the super coupon layout, so renaming that id affects
      // both bindings.
      id = R.id.v_coupon;
      ConstraintLayout vCoupon = ViewBindings.findChildViewById(rootView, id);
      if (vCoupon == null) {
        break missingId;
      }

      return new GetVoucherCouponItemLayoutBinding((StreamerView) rootView, ivVoucherCouponIcon,
          ivVoucherCouponLine, tvVoucherCouponName, tvVoucherCouponReceive, vCoupon);
    }
    // Example: with the icon present and iv_voucher_coupon_line absent, the second break leaves id
    // at R.id.iv_voucher_coupon_line and the exception names it. The later ids are never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
