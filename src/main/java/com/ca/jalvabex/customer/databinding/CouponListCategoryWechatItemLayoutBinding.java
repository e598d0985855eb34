/*
 * Binds a layout whose ConstraintLayout root has no bound children, so the binding only carries
 * that root for callers that inflate the item and use getRoot.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ca.jalvabex.customer.R;

public final class CouponListCategoryWechatItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private CouponListCategoryWechatItemLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponListCategoryWechatItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponListCategoryWechatItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attachment so the optional addView below decides it, while a non-null parent
    // still gives the root its layout parameters.
    View root = inflater.inflate(R.layout.coupon_list_category_wechat_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponListCategoryWechatItemLayoutBinding bind(@NonNull View rootView) {
    // A null argument fails here with the message "rootView"; a non-null view that is not a
    // ConstraintLayout fails at the cast instead, with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CouponListCategoryWechatItemLayoutBinding((ConstraintLayout) rootView);
  }
}
