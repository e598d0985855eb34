/*
 * Wraps the inflated activity_wallet_recharge layout in one object holding typed references to its
 * three custom card views, an inner content container, an error frame, a recycler list, a toolbar,
 * a shadow view and two texts. The inflate overloads create the root and pass it to bind. bind
 * resolves ten ids in a fixed order and builds the binding once all are present. Otherwise it
 * throws with the resource name of the first id it could not find.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar;
import com.ca.jalvabex.customer.app.payment.wallet.view.widget.WalletRechargeBalanceCardView;
import com.ca.jalvabex.customer.app.payment.wallet.view.widget.WalletRechargeBottomPayCardView;
import com.ca.jalvabex.customer.app.payment.wallet.view.widget.WalletRechargeDialogCouponCardView;

/**
 * Typed handles for activity_wallet_recharge. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class ActivityWalletRechargeBinding implements ViewBinding {
  /**
   * Holds the same object bind received, cast to ConstraintLayout; it is exposed only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a project card class, so the layout must declare that class, or a subclass, under
   * balance_card_view; the other two card fields work the same way.
   */
  @NonNull
  public final WalletRechargeBalanceCardView balanceCardView;

  @NonNull
  public final WalletRechargeBottomPayCardView bottomPayCardView;

  /**
   * A child container found by cl_content, separate from rootView even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final WalletRechargeDialogCouponCardView couponCardView;

  @NonNull
  public final FrameLayout errorLayout;

  @NonNull
  public final RecyclerView rvRechargeType;

  @NonNull
  public final CusToolBar toolbar;

  /**
   * Typed as plain View, so any view class carrying top_shadow_view satisfies the lookup.
   */
  @NonNull
  public final View topShadowView;

  @NonNull
  public final TextView tvPackageDesc;

  @NonNull
  public final TextView tvRechargeTitle;

  /**
   * Private, so bind is the only way to build an instance, and all ten child arguments have passed
   * their null checks by then.
   */
  private ActivityWalletRechargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull WalletRechargeBalanceCardView balanceCardView,
      @NonNull WalletRechargeBottomPayCardView bottomPayCardView,
      @NonNull ConstraintLayout clContent, @NonNull WalletRechargeDialogCouponCardView couponCardView,
      @NonNull FrameLayout errorLayout, @NonNull RecyclerView rvRechargeType, @NonNull CusToolBar toolbar,
      @NonNull View topShadowView, @NonNull TextView tvPackageDesc,
      @NonNull TextView tvRechargeTitle) {
    this.rootView = rootView;
    this.balanceCardView = balanceCardView;
    this.bottomPayCardView = bottomPayCardView;
    this.clContent = clContent;
    this.couponCardView = couponCardView;
    this.errorLayout = errorLayout;
    this.rvRechargeType = rvRechargeType;
    this.toolbar = toolbar;
    this.topShadowView = topShadowView;
    this.tvPackageDesc = tvPackageDesc;
    this.tvRechargeTitle = tvRechargeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_wallet_recharge, parent, false);
    // Passing true with a null parent throws NullPointerException here, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletRechargeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Every failed lookup breaks to the throw below, with id left at the id that failed.
    missingId: {
      id = R.id.balance_card_view;
      // The generic lookup casts on assignment; a view with this id but another class throws
      // ClassCastException rather than the missing-view error.
      WalletRechargeBalanceCardView balanceCardView = ViewBindings.findChildViewById(rootView, id);
      if (balanceCardView == null) {
        break missingId;
      }

      id = R.id.bottom_pay_card_view;
      WalletRechargeBottomPayCardView bottomPayCardView = ViewBindings.findChildViewById(rootView, id);
      if (bottomPayCardView == null) {
        break missingId;
      }

      id = R.id.cl_content;
      // The lookup searches only below the root, so this finds the inner cl_content container, not
      // the root itself.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.coupon_card_view;
      WalletRechargeDialogCouponCardView couponCardView = ViewBindings.findChildViewById(rootView, id);
      if (couponCardView == null) {
        break missingId;
      }

      id = R.id.error_layout;
      FrameLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.rv_recharge_type;
      RecyclerView rvRechargeType = ViewBindings.findChildViewById(rootView, id);
      if (rvRechargeType == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CusToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_shadow_view;
      View topShadowView = ViewBindings.findChildViewById(rootView, id);
      if (topShadowView == null) {
        break missingId;
      }

      id = R.id.tv_package_desc;
      TextView tvPackageDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageDesc == null) {
        break missingId;
      }

      id = R.id.tv_recharge_title;
      TextView tvRechargeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityWalletRechargeBinding((ConstraintLayout) rootView, balanceCardView,
          bottomPayCardView, clContent, couponCardView, errorLayout, rvRechargeType, toolbar,
          topShadowView, tvPackageDesc, tvRechargeTitle);
    }
    // Lookups stop at the first gap; if balance_card_view and tv_recharge_title are both missing,
    // the message names balance_card_view alone, in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
