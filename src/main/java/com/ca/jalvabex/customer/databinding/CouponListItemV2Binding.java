/*
 * Gives typed access to the views of the coupon_list_item_v2 layout, so a list item can be filled
 * in without searching for ids again. Both inflate overloads create the layout detached,
 * optionally add it to a parent, and pass its root to bind. bind looks up nine descendant views by
 * id and builds the binding only when every one of them is present. Otherwise it throws a
 * NullPointerException naming the id that failed. The root must be a ConstraintLayout, because
 * bind casts it.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.common.widgets.DashDividerView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_coupon.list.view.widgets.CouponLIstItemNotUseReasonCardView;
import com.ca.jalvabex.customer.app.p_coupon.list.view.widgets.CouponListItemNameAndPriceCardView;
import com.ca.jalvabex.customer.app.p_coupon.list.view.widgets.CouponListItemRuleAndButtonCardView;

public final class CouponListItemV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is a descendant of rootView found by its layout id in bind. None is
   * null once a binding exists, since bind throws instead of building a binding with a gap.
   */
  @NonNull
  public final CouponListItemNameAndPriceCardView cardNamePriceView;

  @NonNull
  public final CouponLIstItemNotUseReasonCardView cardNotUseReasonLayout;

  @NonNull
  public final CouponListItemRuleAndButtonCardView cardRuleButtonLayout;

  @NonNull
  public final ConstraintLayout clCouponCardView;

  @NonNull
  public final ConstraintLayout clCouponContent;

  @NonNull
  public final View couponCoverShadow;

  @NonNull
  public final DashDividerView dashLine;

  @NonNull
  public final AppCompatImageView ivBottomSuperpositionBg;

  @NonNull
  public final View ruleCoverShadow;

  /**
   * Private, so instances come only from bind after all nine lookups have succeeded; it stores the
   * references without checking them.
   */
  private CouponListItemV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull CouponListItemNameAndPriceCardView cardNamePriceView,
      @NonNull CouponLIstItemNotUseReasonCardView cardNotUseReasonLayout,
      @NonNull CouponListItemRuleAndButtonCardView cardRuleButtonLayout,
      @NonNull ConstraintLayout clCouponCardView, @NonNull ConstraintLayout clCouponContent,
      @NonNull View couponCoverShadow, @NonNull DashDividerView dashLine,
      @NonNull AppCompatImageView ivBottomSuperpositionBg, @NonNull View ruleCoverShadow) {
    this.rootView = rootView;
    this.cardNamePriceView = cardNamePriceView;
    this.cardNotUseReasonLayout = cardNotUseReasonLayout;
    this.cardRuleButtonLayout = cardRuleButtonLayout;
    this.clCouponCardView = clCouponCardView;
    this.clCouponContent = clCouponContent;
    this.couponCoverShadow = couponCoverShadow;
    this.dashLine = dashLine;
    this.ivBottomSuperpositionBg = ivBottomSuperpositionBg;
    this.ruleCoverShadow = ruleCoverShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponListItemV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no layout params from a parent and is not
    // attached to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponListItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A given parent only supplies layout params for the root,
    // and attaching is done separately below, so root stays the layout's own top view rather than
    // parent.
    View root = inflater.inflate(R.layout.coupon_list_item_v2, parent, false);
    if (attachToParent) {
      // A non-null parent is needed whenever attachToParent is true; with a null parent, this call
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponListItemV2Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported below.
    int id;
    // A failed lookup breaks out of this block with id still set to the id that was not found;
    // only a full pass reaches the return inside.
    missingId: {
      id = R.id.card_name_price_view;
      CouponListItemNameAndPriceCardView cardNamePriceView = ViewBindings.findChildViewById(rootView, id);
      if (cardNamePriceView == null) {
        break missingId;
      }

      id = R.id.card_not_use_reason_layout;
      CouponLIstItemNotUseReasonCardView cardNotUseReasonLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardNotUseReasonLayout == null) {
        break missingId;
      }

      id = R.id.card_rule_button_layout;
      CouponListItemRuleAndButtonCardView cardRuleButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardRuleButtonLayout == null) {
        break missingId;
      }

      id = R.id.cl_coupon_card_view;
      ConstraintLayout clCouponCardView = ViewBindings.findChildViewById(rootView, id);
      if (clCouponCardView == null) {
        break missingId;
      }

      id = R.id.cl_coupon_content;
      ConstraintLayout clCouponContent = ViewBindings.findChildViewById(rootView, id);
      if (clCouponContent == null) {
        break missingId;
      }

      id = R.id.coupon_cover_shadow;
      View couponCoverShadow = ViewBindings.findChildViewById(rootView, id);
      if (couponCoverShadow == null) {
        break missingId;
      }

      id = R.id.dash_line;
      DashDividerView dashLine = ViewBindings.findChildViewById(rootView, id);
      if (dashLine == null) {
        break missingId;
      }

      id = R.id.iv_bottom_superposition_bg;
      AppCompatImageView ivBottomSuperpositionBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomSuperpositionBg == null) {
        break missingId;
      }

      id = R.id.rule_cover_shadow;
      View ruleCoverShadow = ViewBindings.findChildViewById(rootView, id);
      if (ruleCoverShadow == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root view is not a ConstraintLayout, even if
      // all nine children were found.
      return new CouponListItemV2Binding((ConstraintLayout) rootView, cardNamePriceView,
          cardNotUseReasonLayout, cardRuleButtonLayout, clCouponCardView, clCouponContent,
          couponCoverShadow, dashLine, ivBottomSuperpositionBg, ruleCoverShadow);
    }
    // Example: if card_name_price_view is found but card_not_use_reason_layout is not, id still
    // holds R.id.card_not_use_reason_layout. getResourceName turns it into a package-qualified
    // name ending in id/card_not_use_reason_layout, which is appended to the message.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
