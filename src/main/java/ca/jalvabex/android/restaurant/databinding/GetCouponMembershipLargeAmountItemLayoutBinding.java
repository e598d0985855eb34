/*
 * Binds the coupon item layout rooted in a StreamerView to typed references for five required
 * children. Both inflate overloads end in bind, which looks the children up by id in a fixed order
 * and builds an instance only once all are found, else throws naming the first missing id.
 */
package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;
import com.jalvabex.ca.common.widgets.basic.StreamerView;

public final class GetCouponMembershipLargeAmountItemLayoutBinding implements ViewBinding {
  @NonNull
  private final StreamerView rootView;

  @NonNull
  public final AppCompatImageView ivCouponLine;

  @NonNull
  public final AppCompatImageView ivLargeDenominationCouponIcon;

  @NonNull
  public final AppCompatTextView tvCouponName;

  @NonNull
  public final AppCompatTextView tvCouponReceive;

  @NonNull
  public final View vCouponShade;

  private GetCouponMembershipLargeAmountItemLayoutBinding(@NonNull StreamerView rootView,
      @NonNull AppCompatImageView ivCouponLine,
      @NonNull AppCompatImageView ivLargeDenominationCouponIcon,
      @NonNull AppCompatTextView tvCouponName, @NonNull AppCompatTextView tvCouponReceive,
      @NonNull View vCouponShade) {
    this.rootView = rootView;
    this.ivCouponLine = ivCouponLine;
    this.ivLargeDenominationCouponIcon = ivLargeDenominationCouponIcon;
    this.tvCouponName = tvCouponName;
    this.tvCouponReceive = tvCouponReceive;
    this.vCouponShade = vCouponShade;
  }

  @Override
  @NonNull
  public StreamerView getRoot() {
    return rootView;
  }

  @NonNull
  public static GetCouponMembershipLargeAmountItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent, so the new root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GetCouponMembershipLargeAmountItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches below, because LayoutInflater.inflate returns the parent rather
    // than the new root when it attaches, and bind needs the root.
    View root = inflater.inflate(R.layout.get_coupon_membership_large_amount_item_layout, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GetCouponMembershipLargeAmountItemLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id just tried,
    // which the code after the block reports.
    missingId: {
      id = R.id.iv_coupon_line;
      AppCompatImageView ivCouponLine = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponLine == null) {
        break missingId;
      }

      id = R.id.iv_large_denomination_coupon_icon;
      AppCompatImageView ivLargeDenominationCouponIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLargeDenominationCouponIcon == null) {
        break missingId;
      }

      id = R.id.tv_coupon_name;
      AppCompatTextView tvCouponName = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponName == null) {
        break missingId;
      }

      id = R.id.tv_coupon_receive;
      AppCompatTextView tvCouponReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponReceive == null) {
        break missingId;
      }

      id = R.id.v_coupon_shade;
      View vCouponShade = ViewBindings.findChildViewById(rootView, id);
      if (vCouponShade == null) {
        break missingId;
      }

      return new GetCouponMembershipLargeAmountItemLayoutBinding((StreamerView) rootView,
          ivCouponLine, ivLargeDenominationCouponIcon, tvCouponName, tvCouponReceive, vCouponShade);
    }
    // Example: if the two image views are found but tv_coupon_name is not, id is
    // R.id.tv_coupon_name and the message ends with a name of the form package:id/tv_coupon_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
