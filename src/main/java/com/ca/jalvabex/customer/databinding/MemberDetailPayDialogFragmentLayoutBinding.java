/*
 * Binds a layout whose root is a ConstraintLayout and whose nineteen fields cover the pay button,
 * an expandable package list, a rule check view and discount-code and reduction rows. Callers
 * either inflate, which creates the root and may attach it to a parent, or call bind on an
 * existing root. bind casts the root to get clDialogPay, then resolves eighteen children by id in
 * a fixed order. Binding finishes only when all of them exist; the first missing id raises a
 * NullPointerException naming it, so a layout edit that drops or renames one of these views fails
 * at inflate time.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.android.vip.detail.view.widgets.MemberDetailBottomBuyCardView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.member_v2.widget.memberdetailcard.MemberDetailExpandPackageView;
import com.ca.jalvabex.customer.app.member_v2.widget.memberdetailcard.MemberDetailPayRuleCheckView;
import com.ca.jalvabex.customer.widget.StrickTextView;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class MemberDetailPayDialogFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDialogPay;

  @NonNull
  public final MemberDetailBottomBuyCardView clPayButton;

  @NonNull
  public final ConstraintLayout clPayButtonLeft;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivArrowReduce;

  /**
   * Under the same pay_package_view id, the bottom view binding expects MemberDetailPackageView,
   * but this layout must declare a MemberDetailExpandPackageView or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final MemberDetailExpandPackageView payPackageView;

  @NonNull
  public final RelativeLayout rlDiscountCode;

  @NonNull
  public final RelativeLayout rlExpand;

  @NonNull
  public final MemberDetailPayRuleCheckView ruleCheckView;

  @NonNull
  public final AppCompatTextView tvDiscountCode;

  @NonNull
  public final AppCompatTextView tvExpand;

  /**
   * Typed StrickTextView here, whereas the bottom view binding uses AppCompatStrikeTextView for
   * tv_pay_button_dashPrice; the widget in this layout has to match this type.
   */
  @NonNull
  public final StrickTextView tvPayButtonDashPrice;

  @NonNull
  public final AppCompatTextView tvPayButtonName;

  @NonNull
  public final AppCompatTextView tvPayButtonPrice;

  @NonNull
  public final AppCompatTextView tvPayButtonTitle;

  @NonNull
  public final AppCompatTextView tvPayButtonUnit;

  @NonNull
  public final AppCompatTextView tvPayTitle;

  @NonNull
  public final AppCompatTextView tvReduceAmount;

  private MemberDetailPayDialogFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDialogPay, @NonNull MemberDetailBottomBuyCardView clPayButton,
      @NonNull ConstraintLayout clPayButtonLeft, @NonNull AppCompatImageView ivArrow,
      @NonNull AppCompatImageView ivArrowReduce, @NonNull MemberDetailExpandPackageView payPackageView,
      @NonNull RelativeLayout rlDiscountCode, @NonNull RelativeLayout rlExpand,
      @NonNull MemberDetailPayRuleCheckView ruleCheckView, @NonNull AppCompatTextView tvDiscountCode,
      @NonNull AppCompatTextView tvExpand, @NonNull StrickTextView tvPayButtonDashPrice,
      @NonNull AppCompatTextView tvPayButtonName, @NonNull AppCompatTextView tvPayButtonPrice,
      @NonNull AppCompatTextView tvPayButtonTitle, @NonNull AppCompatTextView tvPayButtonUnit,
      @NonNull AppCompatTextView tvPayTitle, @NonNull AppCompatTextView tvReduceAmount) {
    this.rootView = rootView;
    this.clDialogPay = clDialogPay;
    this.clPayButton = clPayButton;
    this.clPayButtonLeft = clPayButtonLeft;
    this.ivArrow = ivArrow;
    this.ivArrowReduce = ivArrowReduce;
    this.payPackageView = payPackageView;
    this.rlDiscountCode = rlDiscountCode;
    this.rlExpand = rlExpand;
    this.ruleCheckView = ruleCheckView;
    this.tvDiscountCode = tvDiscountCode;
    this.tvExpand = tvExpand;
    this.tvPayButtonDashPrice = tvPayButtonDashPrice;
    this.tvPayButtonName = tvPayButtonName;
    this.tvPayButtonPrice = tvPayButtonPrice;
    this.tvPayButtonTitle = tvPayButtonTitle;
    this.tvPayButtonUnit = tvPayButtonUnit;
    this.tvPayTitle = tvPayTitle;
    this.tvReduceAmount = tvReduceAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberDetailPayDialogFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes cannot be turned into layout params during
    // inflation, and the root is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberDetailPayDialogFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a non-null parent only supplies layout params, and the
    // explicit addView does the attaching, which throws NullPointerException if attachToParent is
    // true and parent is null.
    View root = inflater.inflate(R.layout.member_detail_pay_dialog_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberDetailPayDialogFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup so that, after a break, it still identifies the view that
    // failed; the lines after the block run only when some lookup returned null.
    missingId: {
      // findChildViewById searches only beneath the view it is given, so the root is obtained by
      // cast; a root of any other type throws ClassCastException before any lookup runs.
      ConstraintLayout clDialogPay = (ConstraintLayout) rootView;

      id = R.id.cl_pay_button;
      MemberDetailBottomBuyCardView clPayButton = ViewBindings.findChildViewById(rootView, id);
      if (clPayButton == null) {
        break missingId;
      }

      id = R.id.cl_pay_button_left;
      ConstraintLayout clPayButtonLeft = ViewBindings.findChildViewById(rootView, id);
      if (clPayButtonLeft == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // iv_arrow_reduce, rl_discount_code, tv_discount_code and tv_reduce_amount are required here
      // but not by the bottom view binding, so this layout must keep all four.
      id = R.id.iv_arrow_reduce;
      AppCompatImageView ivArrowReduce = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowReduce == null) {
        break missingId;
      }

      id = R.id.pay_package_view;
      MemberDetailExpandPackageView payPackageView = ViewBindings.findChildViewById(rootView, id);
      if (payPackageView == null) {
        break missingId;
      }

      id = R.id.rl_discount_code;
      RelativeLayout rlDiscountCode = ViewBindings.findChildViewById(rootView, id);
      if (rlDiscountCode == null) {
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

      id = R.id.tv_discount_code;
      AppCompatTextView tvDiscountCode = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountCode == null) {
        break missingId;
      }

      id = R.id.tv_expand;
      AppCompatTextView tvExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvExpand == null) {
        break missingId;
      }

      id = R.id.tv_pay_button_dashPrice;
      StrickTextView tvPayButtonDashPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPayButtonDashPrice == null) {
        break missingId;
      }

      id = R.id.tv_pay_button_name;
      AppCompatTextView tvPayButtonName = ViewBindings.findChildViewById(rootView, id);
      if (tvPayButtonName == null) {
        break missingId;
      }

      id = R.id.tv_pay_button_price;
      AppCompatTextView tvPayButtonPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPayButtonPrice == null) {
        break missingId;
      }

      id = R.id.tv_pay_button_title;
      AppCompatTextView tvPayButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPayButtonTitle == null) {
        break missingId;
      }

      id = R.id.tv_pay_button_unit;
      AppCompatTextView tvPayButtonUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPayButtonUnit == null) {
        break missingId;
      }

      id = R.id.tv_pay_title;
      AppCompatTextView tvPayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTitle == null) {
        break missingId;
      }

      // This is the last of the eighteen lookups; passing its check means every required child
      // exists.
      id = R.id.tv_reduce_amount;
      AppCompatTextView tvReduceAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvReduceAmount == null) {
        break missingId;
      }

      // rootView is cast again for the root argument, and clDialogPay refers to the same instance,
      // so either reference reaches the dialog's top-level layout.
      return new MemberDetailPayDialogFragmentLayoutBinding((ConstraintLayout) rootView,
          clDialogPay, clPayButton, clPayButtonLeft, ivArrow, ivArrowReduce, payPackageView,
          rlDiscountCode, rlExpand, ruleCheckView, tvDiscountCode, tvExpand, tvPayButtonDashPrice,
          tvPayButtonName, tvPayButtonPrice, tvPayButtonTitle, tvPayButtonUnit, tvPayTitle,
          tvReduceAmount);
    }
    // For example, a layout without tv_discount_code passes the first eight lookups, breaks at the
    // ninth with id set to that id, and the message ends in its full package:id/tv_discount_code
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
