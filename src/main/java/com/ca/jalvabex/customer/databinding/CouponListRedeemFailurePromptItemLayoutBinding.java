/*
 * Wraps the coupon_list_redeem_failure_prompt_item_layout layout, whose root is a single
 * AppCompatTextView with no child views to look up, so bind only checks and casts the root.
 * inflate creates that view detached and adds it to parent only when attachToParent is true.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class CouponListRedeemFailurePromptItemLayoutBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private CouponListRedeemFailurePromptItemLayoutBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponListRedeemFailurePromptItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponListRedeemFailurePromptItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachToParent true with a null parent throws at
    // the addView below.
    View root = inflater.inflate(R.layout.coupon_list_redeem_failure_prompt_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponListRedeemFailurePromptItemLayoutBinding bind(@NonNull View rootView) {
    // Rejects a null root despite the annotation; a non-null root of another type fails at the
    // cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CouponListRedeemFailurePromptItemLayoutBinding((AppCompatTextView) rootView);
  }
}
