/*
 * Wraps the inflated pay-success screen of a wallet recharge in an object holding its root and
 * three required child views. Both inflate overloads lead into bind, which looks up each child by
 * id and stops at the first one absent. It then either builds the binding or throws naming that
 * id. The one-argument inflate is shorthand for a detached root with no parent.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.payment.wallet.view.widget.WalletRechargePaySuccessGiftCardView;

/**
 * Typed handles for activity_wallet_recharge_pay_success. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class ActivityWalletRechargePaySuccessBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the view it receives to ConstraintLayout, so a root of another
   * type fails with a ClassCastException before the constructor runs.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WalletRechargePaySuccessGiftCardView giveAwayCouponView;

  @NonNull
  public final TextView tvConfirmBtn;

  @NonNull
  public final TextView tvPriceDesc;

  private ActivityWalletRechargePaySuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull WalletRechargePaySuccessGiftCardView giveAwayCouponView, @NonNull TextView tvConfirmBtn,
      @NonNull TextView tvPriceDesc) {
    this.rootView = rootView;
    this.giveAwayCouponView = giveAwayCouponView;
    this.tvConfirmBtn = tvConfirmBtn;
    this.tvPriceDesc = tvPriceDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletRechargePaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no LayoutParams from a container, and false keeps the
    // attach branch from calling addView on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletRechargePaySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_wallet_recharge_pay_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletRechargePaySuccessBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.give_away_coupon_view;
      WalletRechargePaySuccessGiftCardView giveAwayCouponView = ViewBindings.findChildViewById(rootView, id);
      if (giveAwayCouponView == null) {
        break missingId;
      }

      id = R.id.tv_confirm_btn;
      TextView tvConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmBtn == null) {
        break missingId;
      }

      id = R.id.tv_price_desc;
      TextView tvPriceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceDesc == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The cast here is why bind accepts any View
      // but works only on this layout's root.
      return new ActivityWalletRechargePaySuccessBinding((ConstraintLayout) rootView,
          giveAwayCouponView, tvConfirmBtn, tvPriceDesc);
    }
    // Ids are checked in the order above, so if both tv_confirm_btn and tv_price_desc are absent
    // the message names only tv_confirm_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
