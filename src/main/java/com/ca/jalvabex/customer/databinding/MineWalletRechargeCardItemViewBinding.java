/*
 * Gives typed access to three TextViews in a recharge card item: the amount, its currency and an
 * extra line, all under a LinearLayout root. Inflation always makes the root without attaching it,
 * then bind fills the fields. bind returns an instance only when all three are found, otherwise it
 * throws.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for mine_wallet_recharge_card_item_view.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class MineWalletRechargeCardItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRechargeAmount;

  @NonNull
  public final TextView tvRechargeAmountCurrency;

  @NonNull
  public final TextView tvRechargeAmountExtra;

  private MineWalletRechargeCardItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvRechargeAmount, @NonNull TextView tvRechargeAmountCurrency,
      @NonNull TextView tvRechargeAmountExtra) {
    this.rootView = rootView;
    this.tvRechargeAmount = tvRechargeAmount;
    this.tvRechargeAmountCurrency = tvRechargeAmountCurrency;
    this.tvRechargeAmountExtra = tvRechargeAmountExtra;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineWalletRechargeCardItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root's layout_ attributes are not turned
    // into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineWalletRechargeCardItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent only shapes the LayoutParams, and
    // the branch below performs the single add when attachToParent is true.
    View root = inflater.inflate(R.layout.mine_wallet_recharge_card_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineWalletRechargeCardItemViewBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    // Lookups go tv_recharge_amount, tv_recharge_amount_currency, tv_recharge_amount_extra; with
    // only the currency view absent, id ends as R.id.tv_recharge_amount_currency and the extra
    // view is not searched.
    missingId: {
      id = R.id.tv_recharge_amount;
      TextView tvRechargeAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeAmount == null) {
        break missingId;
      }

      id = R.id.tv_recharge_amount_currency;
      TextView tvRechargeAmountCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeAmountCurrency == null) {
        break missingId;
      }

      id = R.id.tv_recharge_amount_extra;
      TextView tvRechargeAmountExtra = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeAmountExtra == null) {
        break missingId;
      }

      // The cast demands a LinearLayout root; a different root type fails here even after all
      // three lookups succeed.
      return new MineWalletRechargeCardItemViewBinding((LinearLayout) rootView, tvRechargeAmount,
          tvRechargeAmountCurrency, tvRechargeAmountExtra);
    }
    // The message carries the package:type/entry name of the failed id, not its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
