/*
 * Inflates the pay dialog layout and wraps its ConstraintLayout root with typed references to
 * seven children: the pay button card, coupon card, pay method card, package view, a
 * RelativeLayout container, the rule check view and the title text. Both inflate overloads end in
 * bind, and bind can also be called directly on a view tree that already exists. bind looks up
 * each child id in a fixed order and is the only caller of the private constructor, so an instance
 * exists only after all seven lookups succeed. The binding keeps no state beyond these final
 * references; callers read the fields to set up the dialog.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.android.vip.detail.view.widgets.MemberDetailBottomBuyCardView;
import com.ca.jalvabex.android.vip.detail.view.widgets.MemberDetailExpandPackageView;
import com.ca.jalvabex.android.vip.detail.view.widgets.MemberDetailPayRuleCheckView;
import com.ca.jalvabex.android.vip.detail.view.widgets.VipBuyDialogCouponCardView;
import com.ca.jalvabex.android.vip.detail.view.widgets.VipBuyDialogPayMethodCardView;
import com.ca.jalvabex.customer.R;

/**
 * Typed handles for vip_member_detail_pay_dialog_fragment_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class VipMemberDetailPayDialogFragmentLayoutBinding implements ViewBinding {
  /**
   * Set from the cast in bind, which runs only after all seven lookups have succeeded, so a root
   * that is not a ConstraintLayout fails with ClassCastException at that point.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MemberDetailBottomBuyCardView clPayButton;

  @NonNull
  public final VipBuyDialogCouponCardView couponSelectCard;

  @NonNull
  public final VipBuyDialogPayMethodCardView payMethodCard;

  @NonNull
  public final MemberDetailExpandPackageView payPackageView;

  @NonNull
  public final RelativeLayout rlExpand;

  @NonNull
  public final MemberDetailPayRuleCheckView ruleCheckView;

  @NonNull
  public final AppCompatTextView tvPayTitle;

  /**
   * Private, so instances come only from bind; the parameter order must match the argument list at
   * the return in bind.
   */
  private VipMemberDetailPayDialogFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MemberDetailBottomBuyCardView clPayButton,
      @NonNull VipBuyDialogCouponCardView couponSelectCard,
      @NonNull VipBuyDialogPayMethodCardView payMethodCard,
      @NonNull MemberDetailExpandPackageView payPackageView,
      @NonNull RelativeLayout rlExpand,
      @NonNull MemberDetailPayRuleCheckView ruleCheckView,
      @NonNull AppCompatTextView tvPayTitle) {
    this.rootView = rootView;
    this.clPayButton = clPayButton;
    this.couponSelectCard = couponSelectCard;
    this.payMethodCard = payMethodCard;
    this.payPackageView = payPackageView;
    this.rlExpand = rlExpand;
    this.ruleCheckView = ruleCheckView;
    this.tvPayTitle = tvPayTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, so this is the view a caller adds to
    // the screen after the parent-less inflate.
    return rootView;
  }

  @NonNull
  public static VipMemberDetailPayDialogFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot turn the root's layout_ attributes from the XML into
    // layout parameters, so they are dropped until the caller attaches the view and sets
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipMemberDetailPayDialogFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout parameters of the
    // parent's type for the root without adding it yet; adding is left to the check below, so the
    // root is added at most once.
    View root = inflater.inflate(R.layout.vip_member_detail_pay_dialog_fragment_layout, parent,
        false);
    // attachToParent true needs a non-null parent or addView throws NullPointerException; the root
    // is added before bind runs, so if a lookup then fails the view is already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipMemberDetailPayDialogFragmentLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    // Each break skips the return and lands on the throw below, with id still holding the id that
    // failed. Example: if pay_method_card is absent, clPayButton and couponSelectCard are found,
    // the third check breaks, the last four lookups never run, and the message names
    // pay_method_card.
    missingId: {
      id = R.id.cl_pay_button;
      // The search starts below rootView, so the root itself never satisfies any of these ids; the
      // result is assigned to the declared widget type, so a view with this id of another class
      // fails with ClassCastException instead of reaching the throw.
      MemberDetailBottomBuyCardView clPayButton = ViewBindings.findChildViewById(rootView, id);
      if (clPayButton == null) {
        break missingId;
      }

      id = R.id.coupon_select_card;
      VipBuyDialogCouponCardView couponSelectCard = ViewBindings.findChildViewById(rootView, id);
      if (couponSelectCard == null) {
        break missingId;
      }

      id = R.id.pay_method_card;
      VipBuyDialogPayMethodCardView payMethodCard = ViewBindings.findChildViewById(rootView, id);
      if (payMethodCard == null) {
        break missingId;
      }

      id = R.id.pay_package_view;
      MemberDetailExpandPackageView payPackageView = ViewBindings.findChildViewById(rootView, id);
      if (payPackageView == null) {
        break missingId;
      }

      id = R.id.rl_expand;
      RelativeLayout rlExpand = ViewBindings.findChildViewById(rootView, id);
      if (rlExpand == null) {
        break missingId;
      }

      id = R.id.rule_check_view;
      MemberDetailPayRuleCheckView ruleCheckView = ViewBindings.findChildViewById(rootView, id);
      if (ruleCheckView == null) {
        break missingId;
      }

      id = R.id.tv_pay_title;
      AppCompatTextView tvPayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the cast of rootView is the last
      // check made.
      return new VipMemberDetailPayDialogFragmentLayoutBinding((ConstraintLayout) rootView, clPayButton, couponSelectCard, payMethodCard, payPackageView, rlExpand, ruleCheckView, tvPayTitle);
    }
    // getResourceName turns the int id into its full name in package:type/entry form; the local
    // can share the label's name because Java keeps labels in their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
