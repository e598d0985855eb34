/*
 * Holds typed references to the views of the voucher coupon item layout, whose root is a
 * StreamerView. Both inflate overloads end in bind, which looks up six child views by id in a
 * fixed order and passes them with the root to the private constructor, so a built instance always
 * holds all of them. If a lookup fails, bind stops at that view and throws a NullPointerException
 * naming it, so only the first missing view in that order is reported.
 */
package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;
import com.jalvabex.ca.common.widgets.basic.StreamerView;

/**
 * Each public field is final and set once, so the references stay tied to the one view tree bind
 * searched.
 */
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

  @NonNull
  public final View vCouponShade;

  /**
   * Private, so instances come only from bind, which reaches this call only after every lookup has
   * returned a non-null view.
   */
  private GetVoucherCouponItemLayoutBinding(@NonNull StreamerView rootView,
      @NonNull AppCompatImageView ivVoucherCouponIcon, @NonNull AppCompatImageView ivVoucherCouponLine,
      @NonNull AppCompatTextView tvVoucherCouponName,
      @NonNull AppCompatTextView tvVoucherCouponReceive, @NonNull ConstraintLayout vCoupon,
      @NonNull View vCouponShade) {
    this.rootView = rootView;
    this.ivVoucherCouponIcon = ivVoucherCouponIcon;
    this.ivVoucherCouponLine = ivVoucherCouponLine;
    this.tvVoucherCouponName = tvVoucherCouponName;
    this.tvVoucherCouponReceive = tvVoucherCouponReceive;
    this.vCoupon = vCoupon;
    this.vCouponShade = vCouponShade;
  }

  @Override
  @NonNull
  public StreamerView getRoot() {
    // Returns the same StreamerView that bind cast from its argument, for the whole life of this
    // binding.
    return rootView;
  }

  @NonNull
  public static GetVoucherCouponItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no layout params from a parent, and the
    // caller must add it to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GetVoucherCouponItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the inflater build layout params from
    // parent while leaving the new tree detached; attaching, if wanted, is done by hand on the
    // next lines.
    View root = inflater.inflate(R.layout.get_voucher_coupon_item_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GetVoucherCouponItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break from any check skips the return and lands on the error path with id still holding
    // the failed lookup; for example, if the icon and line views exist but the name text is
    // absent, id is R.id.tv_voucher_coupon_name.
    missingId: {
      id = R.id.iv_voucher_coupon_icon;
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

      id = R.id.v_coupon;
      ConstraintLayout vCoupon = ViewBindings.findChildViewById(rootView, id);
      if (vCoupon == null) {
        break missingId;
      }

      id = R.id.v_coupon_shade;
      View vCouponShade = ViewBindings.findChildViewById(rootView, id);
      if (vCouponShade == null) {
        break missingId;
      }

      // The cast requires the root to be a StreamerView; any other root type throws
      // ClassCastException here, even after all six lookups succeed.
      return new GetVoucherCouponItemLayoutBinding((StreamerView) rootView, ivVoucherCouponIcon,
          ivVoucherCouponLine, tvVoucherCouponName, tvVoucherCouponReceive, vCoupon,
          vCouponShade);
    }
    // getResourceName turns the integer id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
