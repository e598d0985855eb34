/*
 * Gives typed access to the wallet recharge dialog's view tree. It covers a LinearLayoutCompat
 * root, a title area with a close icon and two titles, a RecyclerView of recharge types, a coupon
 * card, a bottom pay card and a rule text view. Both inflate methods end in bind, which requires a
 * LinearLayoutCompat root and looks up eight children by id in a fixed order, throwing on the
 * first one missing. clContainer is not looked up: it is the root itself, so it and getRoot return
 * the same object.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.payment.wallet.view.widget.WalletRechargeBottomPayCardView;
import com.ca.jalvabex.customer.app.payment.wallet.view.widget.WalletRechargeDialogCouponCardView;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class WalletRechargeDialogFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final WalletRechargeBottomPayCardView bottomPayCardView;

  @NonNull
  public final LinearLayoutCompat clContainer;

  @NonNull
  public final ConstraintLayout contentGroup;

  @NonNull
  public final WalletRechargeDialogCouponCardView couponCardView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RecyclerView rvRechargeType;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final AppCompatTextView tvRechargeTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvWalletRule;

  private WalletRechargeDialogFragmentLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull WalletRechargeBottomPayCardView bottomPayCardView,
      @NonNull LinearLayoutCompat clContainer, @NonNull ConstraintLayout contentGroup,
      @NonNull WalletRechargeDialogCouponCardView couponCardView,
      @NonNull AppCompatImageView ivClose, @NonNull RecyclerView rvRechargeType,
      @NonNull ConstraintLayout titleLayout, @NonNull AppCompatTextView tvRechargeTitle,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvWalletRule) {
    this.rootView = rootView;
    this.bottomPayCardView = bottomPayCardView;
    this.clContainer = clContainer;
    this.contentGroup = contentGroup;
    this.couponCardView = couponCardView;
    this.ivClose = ivClose;
    this.rvRechargeType = rvRechargeType;
    this.titleLayout = titleLayout;
    this.tvRechargeTitle = tvRechargeTitle;
    this.tvTitle = tvTitle;
    this.tvWalletRule = tvWalletRule;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletRechargeDialogFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Builds the tree detached and with no parent layout params, so the caller places getRoot()
    // wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletRechargeDialogFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here. Attaching happens below only if asked, and asking
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.wallet_recharge_dialog_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletRechargeDialogFragmentLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break leaves id at the missing view's id and skips the return, so reaching the code after
    // the block always means a lookup failed.
    missingId: {
      id = R.id.bottom_pay_card_view;
      // If a view with this id exists but is not a WalletRechargeBottomPayCardView, the implicit
      // cast on assignment throws ClassCastException instead of the missing-view error. The same
      // holds for the coupon card below.
      WalletRechargeBottomPayCardView bottomPayCardView = ViewBindings.findChildViewById(rootView, id);
      if (bottomPayCardView == null) {
        break missingId;
      }

      // Taken from the root with a cast rather than an id lookup, so id is not changed and this
      // step cannot reach the missing-view path. A root that is not a LinearLayoutCompat throws
      // ClassCastException here.
      LinearLayoutCompat clContainer = (LinearLayoutCompat) rootView;

      id = R.id.content_group;
      ConstraintLayout contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.coupon_card_view;
      WalletRechargeDialogCouponCardView couponCardView = ViewBindings.findChildViewById(rootView, id);
      if (couponCardView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_recharge_type;
      RecyclerView rvRechargeType = ViewBindings.findChildViewById(rootView, id);
      if (rvRechargeType == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_recharge_title;
      AppCompatTextView tvRechargeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_wallet_rule;
      AppCompatTextView tvWalletRule = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletRule == null) {
        break missingId;
      }

      // rootView and clContainer receive the same object, because both come from the root cast.
      return new WalletRechargeDialogFragmentLayoutBinding((LinearLayoutCompat) rootView,
          bottomPayCardView, clContainer, contentGroup, couponCardView, ivClose, rvRechargeType,
          titleLayout, tvRechargeTitle, tvTitle, tvWalletRule);
    }
    // Names the first missing child. For example, a layout lacking the rule text gives a message
    // ending in id/tv_wallet_rule.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
