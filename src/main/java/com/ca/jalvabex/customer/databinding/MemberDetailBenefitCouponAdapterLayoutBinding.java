package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for member_detail_benefit_coupon_adapter_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class MemberDetailBenefitCouponAdapterLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MemberDetailBenefitCouponAdapterLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberDetailBenefitCouponAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberDetailBenefitCouponAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.member_detail_benefit_coupon_adapter_layout, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberDetailBenefitCouponAdapterLayoutBinding bind(@NonNull View rootView) {
    return new MemberDetailBenefitCouponAdapterLayoutBinding((LinearLayout) rootView);
  }
}
