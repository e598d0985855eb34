/*
 * Gives typed access to the views of the dialog_fragment_vip_buy_layout layout: a container, three
 * custom Vip views, three text views and a plain background view. inflate creates the layout
 * detached, attaches it to parent only when asked, and calls bind. bind takes clContainer from the
 * root itself by cast, then resolves the other seven views by id in a fixed order. It throws a
 * NullPointerException naming the first id it cannot find. The root must be a ConstraintLayout.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_restaurant.vip.common.VipCreateOrderView;
import com.ca.jalvabex.customer.app.p_restaurant.vip.common.VipRightsDoubleCardView;
import com.ca.jalvabex.customer.app.p_restaurant.vip.common.VipSelectCouponView;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class DialogFragmentVipBuyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Always the same object as rootView, because bind sets it by casting the root instead of by
   * looking up an id.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final VipCreateOrderView createOrderView;

  @NonNull
  public final VipSelectCouponView selectCouponView;

  @NonNull
  public final AppCompatTextView tvVipRenewalInstructions;

  @NonNull
  public final AppCompatTextView tvVipRuleDesc;

  @NonNull
  public final AppCompatTextView tvVipTitle;

  @NonNull
  public final View vGradientBg;

  @NonNull
  public final VipRightsDoubleCardView vipRightsDoubleCardView;

  private DialogFragmentVipBuyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer,
      @NonNull VipCreateOrderView createOrderView,
      @NonNull VipSelectCouponView selectCouponView,
      @NonNull AppCompatTextView tvVipRenewalInstructions,
      @NonNull AppCompatTextView tvVipRuleDesc, @NonNull AppCompatTextView tvVipTitle,
      @NonNull View vGradientBg, @NonNull VipRightsDoubleCardView vipRightsDoubleCardView) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.createOrderView = createOrderView;
    this.selectCouponView = selectCouponView;
    this.tvVipRenewalInstructions = tvVipRenewalInstructions;
    this.tvVipRuleDesc = tvVipRuleDesc;
    this.tvVipTitle = tvVipTitle;
    this.vGradientBg = vGradientBg;
    this.vipRightsDoubleCardView = vipRightsDoubleCardView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentVipBuyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentVipBuyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; parent only supplies layout params. The addView below needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_vip_buy_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentVipBuyLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported below.
    int id;
    missingId: {
      // findChildViewById searches only descendants, so the root cannot be found by id and is cast
      // instead. This cast throws ClassCastException for a root that is not a ConstraintLayout,
      // before any lookup runs.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.create_order_view;
      VipCreateOrderView createOrderView = ViewBindings.findChildViewById(rootView, id);
      if (createOrderView == null) {
        break missingId;
      }

      id = R.id.select_coupon_view;
      VipSelectCouponView selectCouponView = ViewBindings.findChildViewById(rootView, id);
      if (selectCouponView == null) {
        break missingId;
      }

      id = R.id.tv_vip_renewal_instructions;
      AppCompatTextView tvVipRenewalInstructions = ViewBindings.findChildViewById(rootView, id);
      if (tvVipRenewalInstructions == null) {
        break missingId;
      }

      id = R.id.tv_vip_rule_desc;
      AppCompatTextView tvVipRuleDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVipRuleDesc == null) {
        break missingId;
      }

      id = R.id.tv_vip_title;
      AppCompatTextView tvVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTitle == null) {
        break missingId;
      }

      id = R.id.v_gradient_bg;
      View vGradientBg = ViewBindings.findChildViewById(rootView, id);
      if (vGradientBg == null) {
        break missingId;
      }

      id = R.id.vip_rights_double_card_view;
      VipRightsDoubleCardView vipRightsDoubleCardView = ViewBindings.findChildViewById(rootView, id);
      if (vipRightsDoubleCardView == null) {
        break missingId;
      }

      // The root argument and clContainer are the same object, cast twice, so the binding stores
      // it in two fields.
      return new DialogFragmentVipBuyLayoutBinding((ConstraintLayout) rootView, clContainer,
          createOrderView, selectCouponView, tvVipRenewalInstructions, tvVipRuleDesc, tvVipTitle,
          vGradientBg, vipRightsDoubleCardView);
    }
    // Example: if create_order_view and select_coupon_view are found but
    // tv_vip_renewal_instructions is not, id holds R.id.tv_vip_renewal_instructions here. The
    // message then ends with id/tv_vip_renewal_instructions.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
