/*
 * Gives typed, non-null access to the views of the wallet recharge card layout, which is inflated
 * straight into a parent the caller supplies. inflate adds the layout's children to that parent
 * and then hands the parent to bind, so the parent itself becomes the root that getRoot returns.
 * bind looks up nine views by id beneath the root, in a fixed order, and either builds the binding
 * with all of them or throws. Instances are only created through bind; the constructor just stores
 * what bind found.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Binding for mine_wallet_recharge_card_view, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class MineWalletRechargeCardViewBinding implements ViewBinding {
  /**
   * Holds the parent the layout was merged into, or whatever view was passed to bind; it is typed
   * View rather than a layout class because the caller supplies the root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clEnterpriseInfo;

  @NonNull
  public final LinearLayout llPaymentSloganLayout;

  /**
   * Found by id like the other fields; nothing in this class sets an adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView rvRechargeAmountLayout;

  @NonNull
  public final TextView tvWalletBalanceEnterpriseDesc;

  @NonNull
  public final TextView tvWalletBalancePersonalDesc;

  @NonNull
  public final TextView tvWalletRechargeBalance;

  @NonNull
  public final TextView tvWalletRechargeBalanceOnlyPersonal;

  @NonNull
  public final TextView tvWalletRechargeEntrance;

  @NonNull
  public final TextView tvWalletRechargeTitle;

  private MineWalletRechargeCardViewBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clEnterpriseInfo, @NonNull LinearLayout llPaymentSloganLayout,
      @NonNull RecyclerView rvRechargeAmountLayout, @NonNull TextView tvWalletBalanceEnterpriseDesc,
      @NonNull TextView tvWalletBalancePersonalDesc, @NonNull TextView tvWalletRechargeBalance,
      @NonNull TextView tvWalletRechargeBalanceOnlyPersonal,
      @NonNull TextView tvWalletRechargeEntrance, @NonNull TextView tvWalletRechargeTitle) {
    this.rootView = rootView;
    this.clEnterpriseInfo = clEnterpriseInfo;
    this.llPaymentSloganLayout = llPaymentSloganLayout;
    this.rvRechargeAmountLayout = rvRechargeAmountLayout;
    this.tvWalletBalanceEnterpriseDesc = tvWalletBalanceEnterpriseDesc;
    this.tvWalletBalancePersonalDesc = tvWalletBalancePersonalDesc;
    this.tvWalletRechargeBalance = tvWalletRechargeBalance;
    this.tvWalletRechargeBalanceOnlyPersonal = tvWalletRechargeBalanceOnlyPersonal;
    this.tvWalletRechargeEntrance = tvWalletRechargeEntrance;
    this.tvWalletRechargeTitle = tvWalletRechargeTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required here, because the inflated views are attached to it and it becomes the
   * binding root.
   */
  @NonNull
  public static MineWalletRechargeCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at run time, so a null parent is rejected here, with
    // an exception naming the parameter, before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, which a <merge> layout needs: its children are
    // added directly to parent and no wrapper view is created.
    inflater.inflate(R.layout.mine_wallet_recharge_card_view, parent);
    // bind searches beneath parent, where the merged children now sit.
    return bind(parent);
  }

  @NonNull
  public static MineWalletRechargeCardViewBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.cl_enterprise_info;
      // A null result stops the lookup with id still set to R.id.cl_enterprise_info, and that id
      // goes into the error message.
      ConstraintLayout clEnterpriseInfo = ViewBindings.findChildViewById(rootView, id);
      if (clEnterpriseInfo == null) {
        break missingId;
      }

      id = R.id.ll_payment_slogan_layout;
      LinearLayout llPaymentSloganLayout = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentSloganLayout == null) {
        break missingId;
      }

      id = R.id.rv_recharge_amount_layout;
      RecyclerView rvRechargeAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (rvRechargeAmountLayout == null) {
        break missingId;
      }

      id = R.id.tv_wallet_balance_enterprise_desc;
      TextView tvWalletBalanceEnterpriseDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletBalanceEnterpriseDesc == null) {
        break missingId;
      }

      id = R.id.tv_wallet_balance_personal_desc;
      TextView tvWalletBalancePersonalDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletBalancePersonalDesc == null) {
        break missingId;
      }

      id = R.id.tv_wallet_recharge_balance;
      TextView tvWalletRechargeBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletRechargeBalance == null) {
        break missingId;
      }

      id = R.id.tv_wallet_recharge_balance_only_personal;
      TextView tvWalletRechargeBalanceOnlyPersonal = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletRechargeBalanceOnlyPersonal == null) {
        break missingId;
      }

      id = R.id.tv_wallet_recharge_entrance;
      TextView tvWalletRechargeEntrance = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletRechargeEntrance == null) {
        break missingId;
      }

      id = R.id.tv_wallet_recharge_title;
      TextView tvWalletRechargeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletRechargeTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; several arguments share the TextView type,
      // so a swapped argument would still compile but wire the wrong view to a field.
      return new MineWalletRechargeCardViewBinding(rootView, clEnterpriseInfo, llPaymentSloganLayout,
          rvRechargeAmountLayout, tvWalletBalanceEnterpriseDesc, tvWalletBalancePersonalDesc,
          tvWalletRechargeBalance, tvWalletRechargeBalanceOnlyPersonal, tvWalletRechargeEntrance,
          tvWalletRechargeTitle);
    }
    // Example: if the first two views are found but rv_recharge_amount_layout is not, id still
    // holds that id, and the message ends with its full resource name (package, type and entry)
    // rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
