/*
 * Binds the ten views of vip_member_detail_pay_bottom_view_layout, whose views are inflated
 * straight into a caller's ViewGroup. inflate adds them to that parent and hands the same parent
 * to bind, so no separate root view exists. bind looks up each child by id in a fixed order and
 * builds the binding only when all ten are found. Five children are the AppCompatTextView imported
 * from com.jalvabex.ca.common.widgets.basic, four others are custom widget classes, and one is a
 * ConstraintLayout.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import com.ca.jalvabex.android.vip.detail.view.widgets.MemberDetailBottomBuyCardView;
import com.ca.jalvabex.android.vip.detail.view.widgets.MemberDetailPackageView;
import com.ca.jalvabex.android.vip.detail.view.widgets.MemberDetailPayRuleCheckView;
import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

/**
 * Typed handles for vip_member_detail_pay_bottom_view_layout, the pay bar of the restaurant VIP page
 * (android.vip MemberDetailPayBottomView): the android.vip package/rule/buy views and the pay method
 * row. The member_v2 pay bar keeps member_detail_pay_bottom_view_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class VipMemberDetailPayBottomViewLayoutBinding implements ViewBinding {
  /**
   * Holds the view given to bind, which is the parent when called from inflate. It is kept uncast
   * as a plain View, so any root class works.
   */
  @NonNull
  private final View rootView;

  /**
   * The generic lookup is cast by assignment in bind. A view under cl_pay_button that is not a
   * MemberDetailBottomBuyCardView therefore throws ClassCastException instead of the missing-view
   * exception.
   */
  @NonNull
  public final MemberDetailBottomBuyCardView clPayButton;

  @NonNull
  public final ConstraintLayout clPayMethodView;

  @NonNull
  public final GlideImageViewCompat ivPayMethodIcon;

  @NonNull
  public final MemberDetailPackageView payPackageView;

  @NonNull
  public final MemberDetailPayRuleCheckView ruleCheckView;

  /**
   * These five fields use the imported AppCompatTextView, so a view under one of their ids that is
   * not that class or a subclass of it fails the cast in bind.
   */
  @NonNull
  public final AppCompatTextView tvFreeTime;

  @NonNull
  public final AppCompatTextView tvPayMethodDesc;

  @NonNull
  public final AppCompatTextView tvPayMethodLabel;

  @NonNull
  public final AppCompatTextView tvPayMethodName;

  @NonNull
  public final AppCompatTextView tvPayTitle;

  private VipMemberDetailPayBottomViewLayoutBinding(@NonNull View rootView,
      @NonNull MemberDetailBottomBuyCardView clPayButton,
      @NonNull ConstraintLayout clPayMethodView,
      @NonNull GlideImageViewCompat ivPayMethodIcon,
      @NonNull MemberDetailPackageView payPackageView,
      @NonNull MemberDetailPayRuleCheckView ruleCheckView,
      @NonNull AppCompatTextView tvFreeTime,
      @NonNull AppCompatTextView tvPayMethodDesc,
      @NonNull AppCompatTextView tvPayMethodLabel,
      @NonNull AppCompatTextView tvPayMethodName,
      @NonNull AppCompatTextView tvPayTitle) {
    this.rootView = rootView;
    this.clPayButton = clPayButton;
    this.clPayMethodView = clPayMethodView;
    this.ivPayMethodIcon = ivPayMethodIcon;
    this.payPackageView = payPackageView;
    this.ruleCheckView = ruleCheckView;
    this.tvFreeTime = tvFreeTime;
    this.tvPayMethodDesc = tvPayMethodDesc;
    this.tvPayMethodLabel = tvPayMethodLabel;
    this.tvPayMethodName = tvPayMethodName;
    this.tvPayTitle = tvPayTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VipMemberDetailPayBottomViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation, so a null parent is still rejected at run time here, before
    // anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A <merge> layout: its views are attached to parent, which bind searches and getRoot returns.
    inflater.inflate(R.layout.vip_member_detail_pay_bottom_view_layout, parent);
    // bind walks all children of parent, including any it held before this call. An id repeated
    // elsewhere under parent may therefore be matched there instead of in the newly added views.
    return bind(parent);
  }

  @NonNull
  public static VipMemberDetailPayBottomViewLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      // This order, from cl_pay_button first to tv_pay_title last, decides which id is reported
      // when several are missing.
      id = R.id.cl_pay_button;
      MemberDetailBottomBuyCardView clPayButton = ViewBindings.findChildViewById(rootView, id);
      if (clPayButton == null) {
        break missingId;
      }

      id = R.id.cl_pay_method_view;
      ConstraintLayout clPayMethodView = ViewBindings.findChildViewById(rootView, id);
      if (clPayMethodView == null) {
        break missingId;
      }

      id = R.id.iv_pay_method_icon;
      GlideImageViewCompat ivPayMethodIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPayMethodIcon == null) {
        break missingId;
      }

      id = R.id.pay_package_view;
      MemberDetailPackageView payPackageView = ViewBindings.findChildViewById(rootView, id);
      if (payPackageView == null) {
        break missingId;
      }

      id = R.id.rule_check_view;
      MemberDetailPayRuleCheckView ruleCheckView = ViewBindings.findChildViewById(rootView, id);
      if (ruleCheckView == null) {
        break missingId;
      }

      id = R.id.tv_free_time;
      AppCompatTextView tvFreeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeTime == null) {
        break missingId;
      }

      id = R.id.tv_pay_method_desc;
      AppCompatTextView tvPayMethodDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMethodDesc == null) {
        break missingId;
      }

      id = R.id.tv_pay_method_label;
      AppCompatTextView tvPayMethodLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMethodLabel == null) {
        break missingId;
      }

      id = R.id.tv_pay_method_name;
      AppCompatTextView tvPayMethodName = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMethodName == null) {
        break missingId;
      }

      id = R.id.tv_pay_title;
      AppCompatTextView tvPayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTitle == null) {
        break missingId;
      }

      return new VipMemberDetailPayBottomViewLayoutBinding(rootView, clPayButton, clPayMethodView, ivPayMethodIcon, payPackageView, ruleCheckView, tvFreeTime, tvPayMethodDesc, tvPayMethodLabel, tvPayMethodName, tvPayTitle);
    }
    // Example: with rule_check_view and tv_free_time both missing, the first four lookups succeed
    // and rule_check_view stops the walk. Only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
