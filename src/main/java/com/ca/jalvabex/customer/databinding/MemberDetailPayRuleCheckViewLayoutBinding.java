/*
 * Binds a layout whose views are inflated directly into a caller-supplied container, which then
 * acts as the binding's root. inflate adds the views to the parent and hands the parent to bind,
 * which finds six required children in order and constructs the binding only when all exist. A
 * missing child raises a NullPointerException carrying its resource name.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class MemberDetailPayRuleCheckViewLayoutBinding implements ViewBinding {
  /**
   * Set to the parent passed to inflate, so getRoot returns the caller's container rather than a
   * view from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivUncheck;

  @NonNull
  public final RelativeLayout rlRuleAgree;

  @NonNull
  public final RelativeLayout rlRuleCheck;

  @NonNull
  public final AppCompatTextView tvBuyDes;

  @NonNull
  public final AppCompatTextView tvRuleDesc;

  @NonNull
  public final AppCompatTextView tvRuleLink;

  private MemberDetailPayRuleCheckViewLayoutBinding(@NonNull View rootView,
      @NonNull AppCompatImageView ivUncheck, @NonNull RelativeLayout rlRuleAgree,
      @NonNull RelativeLayout rlRuleCheck, @NonNull AppCompatTextView tvBuyDes,
      @NonNull AppCompatTextView tvRuleDesc, @NonNull AppCompatTextView tvRuleLink) {
    this.rootView = rootView;
    this.ivUncheck = ivUncheck;
    this.rlRuleAgree = rlRuleAgree;
    this.rlRuleCheck = rlRuleCheck;
    this.tvBuyDes = tvBuyDes;
    this.tvRuleDesc = tvRuleDesc;
    this.tvRuleLink = tvRuleLink;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberDetailPayRuleCheckViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation gives no runtime check, so a null parent is rejected here with message
    // "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a parent attaches the layout's views to it; bind then searches all of
    // parent's children, so any views the parent already held under these ids are also candidates.
    inflater.inflate(R.layout.member_detail_pay_rule_check_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static MemberDetailPayRuleCheckViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run in declaration order and stop at the first null, leaving id set to that
    // view's identifier.
    missingId: {
      id = R.id.iv_uncheck;
      AppCompatImageView ivUncheck = ViewBindings.findChildViewById(rootView, id);
      if (ivUncheck == null) {
        break missingId;
      }

      id = R.id.rl_rule_agree;
      RelativeLayout rlRuleAgree = ViewBindings.findChildViewById(rootView, id);
      if (rlRuleAgree == null) {
        break missingId;
      }

      id = R.id.rl_rule_check;
      RelativeLayout rlRuleCheck = ViewBindings.findChildViewById(rootView, id);
      if (rlRuleCheck == null) {
        break missingId;
      }

      id = R.id.tv_buy_des;
      AppCompatTextView tvBuyDes = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyDes == null) {
        break missingId;
      }

      id = R.id.tv_rule_desc;
      AppCompatTextView tvRuleDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleDesc == null) {
        break missingId;
      }

      id = R.id.tv_rule_link;
      AppCompatTextView tvRuleLink = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleLink == null) {
        break missingId;
      }

      return new MemberDetailPayRuleCheckViewLayoutBinding(rootView, ivUncheck, rlRuleAgree,
          rlRuleCheck, tvBuyDes, tvRuleDesc, tvRuleLink);
    }
    // If only tv_rule_link is absent, the first five lookups pass and the message ends in that
    // package's id/tv_rule_link, taken from getResourceName's package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
