/*
 * Binds the coupon_list_redeem_success_prompt_item_layout layout, which is one AppCompatTextView
 * and nothing more, so the binding holds only that view as its root. inflate builds it unattached,
 * attaches it to parent on request, and hands it to bind, which rejects null and casts.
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

public final class CouponListRedeemSuccessPromptItemLayoutBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private CouponListRedeemSuccessPromptItemLayoutBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponListRedeemSuccessPromptItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponListRedeemSuccessPromptItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation; a given parent is used only for layout params.
    // A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.coupon_list_redeem_success_prompt_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponListRedeemSuccessPromptItemLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if rootView is not the imported AppCompatTextView type.
    return new CouponListRedeemSuccessPromptItemLayoutBinding((AppCompatTextView) rootView);
  }
}
