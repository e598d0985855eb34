/*
 * Binds a layout whose views are inflated straight into a caller-supplied container, so the
 * container itself serves as the binding's root. The inflate method adds the layout's views to
 * that parent and then calls bind on it; bind looks up fourteen required children in a fixed order
 * and constructs the binding only when every one is found. Since the views land directly in the
 * parent, there is no overload without a parent and no attach flag. The first missing id ends
 * binding with a NullPointerException carrying its resource name.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.android.vip.detail.view.widgets.MemberDetailBottomBuyCardView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.member_v2.widget.memberdetailcard.MemberDetailPackageView;
import com.ca.jalvabex.customer.app.member_v2.widget.memberdetailcard.MemberDetailPayRuleCheckView;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;
import com.jalvabex.ca.common.widgets.textview.AppCompatStrikeTextView;

public final class MemberDetailPayBottomViewLayoutBinding implements ViewBinding {
  /**
   * After inflate, this is the parent passed in, not a view created from this layout, so getRoot
   * hands back the caller's container.
   */
  @NonNull
  private final View rootView;

  /**
   * findChildViewById is generic, so the cast to this custom type happens at assignment; if the
   * layout holds a different widget under cl_pay_button, binding throws ClassCastException rather
   * than NullPointerException.
   */
  @NonNull
  public final MemberDetailBottomBuyCardView clPayButton;

  @NonNull
  public final ConstraintLayout clPayButtonLeft;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final MemberDetailPackageView payPackageView;

  @NonNull
  public final RelativeLayout rlExpand;

  @NonNull
  public final MemberDetailPayRuleCheckView ruleCheckView;

  @NonNull
  public final AppCompatTextView tvExpand;

  @NonNull
  public final AppCompatTextView tvFreeTime;

  @NonNull
  public final AppCompatStrikeTextView tvPayButtonDashPrice;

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

  private MemberDetailPayBottomViewLayoutBinding(@NonNull View rootView,
      @NonNull MemberDetailBottomBuyCardView clPayButton, @NonNull ConstraintLayout clPayButtonLeft,
      @NonNull AppCompatImageView ivArrow, @NonNull MemberDetailPackageView payPackageView,
      @NonNull RelativeLayout rlExpand, @NonNull MemberDetailPayRuleCheckView ruleCheckView,
      @NonNull AppCompatTextView tvExpand, @NonNull AppCompatTextView tvFreeTime,
      @NonNull AppCompatStrikeTextView tvPayButtonDashPrice, @NonNull AppCompatTextView tvPayButtonName,
      @NonNull AppCompatTextView tvPayButtonPrice, @NonNull AppCompatTextView tvPayButtonTitle,
      @NonNull AppCompatTextView tvPayButtonUnit, @NonNull AppCompatTextView tvPayTitle) {
    this.rootView = rootView;
    this.clPayButton = clPayButton;
    this.clPayButtonLeft = clPayButtonLeft;
    this.ivArrow = ivArrow;
    this.payPackageView = payPackageView;
    this.rlExpand = rlExpand;
    this.ruleCheckView = ruleCheckView;
    this.tvExpand = tvExpand;
    this.tvFreeTime = tvFreeTime;
    this.tvPayButtonDashPrice = tvPayButtonDashPrice;
    this.tvPayButtonName = tvPayButtonName;
    this.tvPayButtonPrice = tvPayButtonPrice;
    this.tvPayButtonTitle = tvPayButtonTitle;
    this.tvPayButtonUnit = tvPayButtonUnit;
    this.tvPayTitle = tvPayTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A parent is required because the layout's views are added directly into it; without a
   * container there would be no root to bind.
   */
  @NonNull
  public static MemberDetailPayBottomViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this check turns a null parent into a
    // NullPointerException with message "parent" before the inflater runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, and its return value is not
    // needed because bind(parent) is called next; lookups then run over all of parent's children,
    // so views the parent already held under the same ids can be matched.
    inflater.inflate(R.layout.member_detail_pay_bottom_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static MemberDetailPayBottomViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Fourteen lookups run in declaration order, and the first one that returns null breaks out;
    // ids after it are never checked, so the message names only the earliest missing view.
    missingId: {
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

      id = R.id.pay_package_view;
      MemberDetailPackageView payPackageView = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv_expand;
      AppCompatTextView tvExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvExpand == null) {
        break missingId;
      }

      id = R.id.tv_free_time;
      AppCompatTextView tvFreeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeTime == null) {
        break missingId;
      }

      // The binding's field type must match the widget declared in the layout: this id binds an
      // AppCompatStrikeTextView here, while the dialog layout's view with the same id binds a
      // StrickTextView.
      id = R.id.tv_pay_button_dashPrice;
      AppCompatStrikeTextView tvPayButtonDashPrice = ViewBindings.findChildViewById(rootView, id);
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

      // Every local is non-null here, since each null check above breaks out before construction;
      // the constructor only stores the references.
      return new MemberDetailPayBottomViewLayoutBinding(rootView, clPayButton, clPayButtonLeft,
          ivArrow, payPackageView, rlExpand, ruleCheckView, tvExpand, tvFreeTime,
          tvPayButtonDashPrice, tvPayButtonName, tvPayButtonPrice, tvPayButtonTitle,
          tvPayButtonUnit, tvPayTitle);
    }
    // For example, if cl_pay_button is present but cl_pay_button_left is not, id still holds
    // cl_pay_button_left's value when the block is left, and getResourceName gives its full
    // package:id/cl_pay_button_left name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
