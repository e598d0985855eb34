/*
 * Gives typed access to the wallet balance card's children: three ConstraintLayout groups, two
 * image views and six text views. This binding has no root of its own: inflate requires a parent,
 * inflates the layout straight into it and then binds against that parent, so getRoot returns the
 * container the caller supplied. bind can also be called on any view whose subtree holds all
 * eleven ids. It looks each id up in a fixed order and throws on the first one missing, and the
 * fields are final and set once by the private constructor.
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

public final class WalletRechargeBalanceCardViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clAmountLayout;

  @NonNull
  public final ConstraintLayout clInStorePay;

  @NonNull
  public final ConstraintLayout clWalletBalance;

  @NonNull
  public final AppCompatImageView ivInStoreQrCode;

  @NonNull
  public final AppCompatImageView ivWalletArrow;

  @NonNull
  public final AppCompatTextView tvInStorePay;

  @NonNull
  public final AppCompatTextView tvInStorePayTag;

  @NonNull
  public final AppCompatTextView tvTransactionDetails;

  @NonNull
  public final AppCompatTextView tvWalletAmount;

  @NonNull
  public final AppCompatTextView tvWalletName;

  @NonNull
  public final AppCompatTextView tvWalletUnit;

  private WalletRechargeBalanceCardViewBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clAmountLayout, @NonNull ConstraintLayout clInStorePay,
      @NonNull ConstraintLayout clWalletBalance, @NonNull AppCompatImageView ivInStoreQrCode,
      @NonNull AppCompatImageView ivWalletArrow, @NonNull AppCompatTextView tvInStorePay,
      @NonNull AppCompatTextView tvInStorePayTag,
      @NonNull AppCompatTextView tvTransactionDetails, @NonNull AppCompatTextView tvWalletAmount,
      @NonNull AppCompatTextView tvWalletName, @NonNull AppCompatTextView tvWalletUnit) {
    this.rootView = rootView;
    this.clAmountLayout = clAmountLayout;
    this.clInStorePay = clInStorePay;
    this.clWalletBalance = clWalletBalance;
    this.ivInStoreQrCode = ivInStoreQrCode;
    this.ivWalletArrow = ivWalletArrow;
    this.tvInStorePay = tvInStorePay;
    this.tvInStorePayTag = tvInStorePayTag;
    this.tvTransactionDetails = tvTransactionDetails;
    this.tvWalletAmount = tvWalletAmount;
    this.tvWalletName = tvWalletName;
    this.tvWalletUnit = tvWalletUnit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletRechargeBalanceCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // A parent is mandatory because the layout's views are inflated directly into it. The explicit
    // check reports a null parent by name instead of failing later.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root this two-argument overload attaches the inflated views to parent, so
    // its return value is not needed.
    inflater.inflate(R.layout.wallet_recharge_balance_card_view, parent);
    // Binding against parent means the lookups search all of parent's children, including any
    // added before this layout, so these ids should be unique within that container.
    return bind(parent);
  }

  @NonNull
  public static WalletRechargeBalanceCardViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each failed lookup leaves id at the missing view's id and breaks out here, so the code after
    // the block only runs on failure. All eleven children are required.
    missingId: {
      id = R.id.cl_amount_layout;
      ConstraintLayout clAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (clAmountLayout == null) {
        break missingId;
      }

      id = R.id.cl_in_store_pay;
      ConstraintLayout clInStorePay = ViewBindings.findChildViewById(rootView, id);
      if (clInStorePay == null) {
        break missingId;
      }

      id = R.id.cl_wallet_balance;
      ConstraintLayout clWalletBalance = ViewBindings.findChildViewById(rootView, id);
      if (clWalletBalance == null) {
        break missingId;
      }

      id = R.id.iv_in_store_qr_code;
      AppCompatImageView ivInStoreQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivInStoreQrCode == null) {
        break missingId;
      }

      id = R.id.iv_wallet_arrow;
      AppCompatImageView ivWalletArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivWalletArrow == null) {
        break missingId;
      }

      id = R.id.tv_in_store_pay;
      AppCompatTextView tvInStorePay = ViewBindings.findChildViewById(rootView, id);
      if (tvInStorePay == null) {
        break missingId;
      }

      id = R.id.tv_in_store_pay_tag;
      AppCompatTextView tvInStorePayTag = ViewBindings.findChildViewById(rootView, id);
      if (tvInStorePayTag == null) {
        break missingId;
      }

      id = R.id.tv_transaction_details;
      AppCompatTextView tvTransactionDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionDetails == null) {
        break missingId;
      }

      id = R.id.tv_wallet_amount;
      AppCompatTextView tvWalletAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletAmount == null) {
        break missingId;
      }

      id = R.id.tv_wallet_name;
      AppCompatTextView tvWalletName = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletName == null) {
        break missingId;
      }

      id = R.id.tv_wallet_unit;
      AppCompatTextView tvWalletUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletUnit == null) {
        break missingId;
      }

      // rootView is passed through uncast, so bind accepts any View type as the root, unlike the
      // bindings that cast their root.
      return new WalletRechargeBalanceCardViewBinding(rootView, clAmountLayout, clInStorePay,
          clWalletBalance, ivInStoreQrCode, ivWalletArrow, tvInStorePay, tvInStorePayTag,
          tvTransactionDetails, tvWalletAmount, tvWalletName, tvWalletUnit);
    }
    // Resolves the numeric id into its resource name for the message. For example, a card without
    // the unit text view yields a message ending in id/tv_wallet_unit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
