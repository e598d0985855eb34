/*
 * Binds the one text view of a coupon list item layout that shows the reason a coupon is
 * unavailable. inflate attaches the layout's views to the given parent and passes that parent to
 * bind, which throws a NullPointerException naming the resource if the view's ID is not found
 * below it.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class CouponListItemNotUseReasonCardLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView tvCouponsUnavailabilityReason;

  private CouponListItemNotUseReasonCardLayoutBinding(@NonNull View rootView,
      @NonNull AppCompatTextView tvCouponsUnavailabilityReason) {
    this.rootView = rootView;
    this.tvCouponsUnavailabilityReason = tvCouponsUnavailabilityReason;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponListItemNotUseReasonCardLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this explicit check reports a null parent by name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches directly to parent, so the binding's root is parent itself, not a newly created
    // view.
    inflater.inflate(R.layout.coupon_list_item_not_use_reason_card_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static CouponListItemNotUseReasonCardLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the labeled block has a single break, and the error code after it runs
    // only when this view is absent.
    missingId: {
      id = R.id.tv_coupons_unavailability_reason;
      AppCompatTextView tvCouponsUnavailabilityReason = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponsUnavailabilityReason == null) {
        break missingId;
      }

      return new CouponListItemNotUseReasonCardLayoutBinding(rootView, tvCouponsUnavailabilityReason
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
