/*
 * Binds the confirm_order_coupon_view_v2 layout to typed fields for its coupon row views. Both
 * inflate overloads inflate the layout and pass the root to bind, and bind can also be called
 * directly on an already inflated root. bind first takes the root itself as clContent, then looks
 * up eleven children by id in a fixed order. It constructs the binding only when every lookup
 * succeeds and otherwise throws with the name of the first missing id. Because the constructor is
 * private, the fields of every instance are set once in bind and are non-null.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageView;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class ConfirmOrderCouponViewV2Binding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot. It is the same object as clContent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not found by id. bind fills it by casting the root, so it and getRoot() refer to one view.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clCouponLayout;

  @NonNull
  public final ImageView confirmOrderCouponArrowRight;

  @NonNull
  public final GlideImageView confirmOrderCouponIcon;

  @NonNull
  public final AppCompatTextView confirmOrderCouponTitle;

  @NonNull
  public final ImageView ivCouponsExclamationPoint;

  @NonNull
  public final AppCompatImageView ivDeityPackIcon;

  @NonNull
  public final ConstraintLayout rlCouponPrice;

  @NonNull
  public final AppCompatTextView tvCouponHint;

  @NonNull
  public final AppCompatTextView tvCouponPrice;

  @NonNull
  public final AppCompatTextView tvCouponsExclamationPoint;

  @NonNull
  public final AppCompatTextView tvCouponsName;

  private ConfirmOrderCouponViewV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clCouponLayout,
      @NonNull ImageView confirmOrderCouponArrowRight,
      @NonNull GlideImageView confirmOrderCouponIcon,
      @NonNull AppCompatTextView confirmOrderCouponTitle,
      @NonNull ImageView ivCouponsExclamationPoint, @NonNull AppCompatImageView ivDeityPackIcon,
      @NonNull ConstraintLayout rlCouponPrice, @NonNull AppCompatTextView tvCouponHint,
      @NonNull AppCompatTextView tvCouponPrice,
      @NonNull AppCompatTextView tvCouponsExclamationPoint,
      @NonNull AppCompatTextView tvCouponsName) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clCouponLayout = clCouponLayout;
    this.confirmOrderCouponArrowRight = confirmOrderCouponArrowRight;
    this.confirmOrderCouponIcon = confirmOrderCouponIcon;
    this.confirmOrderCouponTitle = confirmOrderCouponTitle;
    this.ivCouponsExclamationPoint = ivCouponsExclamationPoint;
    this.ivDeityPackIcon = ivDeityPackIcon;
    this.rlCouponPrice = rlCouponPrice;
    this.tvCouponHint = tvCouponHint;
    this.tvCouponPrice = tvCouponPrice;
    this.tvCouponsExclamationPoint = tvCouponsExclamationPoint;
    this.tvCouponsName = tvCouponsName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmOrderCouponViewV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params are applied and the caller must attach
    // the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmOrderCouponViewV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false still lets it supply layout params, and inflate
    // returns the layout root rather than the parent. Attaching is then done manually.
    View root = inflater.inflate(R.layout.confirm_order_coupon_view_v2, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmOrderCouponViewV2Binding bind(@NonNull View rootView) {
    // Kept outside the block so that after a break it names the lookup that failed.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails at once
      // with ClassCastException. findChildViewById does not match the root itself, which is why
      // the root's own field comes from this cast rather than from an id.
      ConstraintLayout clContent = (ConstraintLayout) rootView;
      id = R.id.cl_coupon_layout;
      // A null result means no descendant has this id. Because the generic result is checked
      // against the declared type on assignment, a view of another class with this id throws
      // ClassCastException instead.
      ConstraintLayout clCouponLayout = ViewBindings.findChildViewById(rootView, id);
      if (clCouponLayout == null) {
        break missingId;
      }

      id = R.id.confirm_order_coupon_arrow_right;
      ImageView confirmOrderCouponArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderCouponArrowRight == null) {
        break missingId;
      }

      id = R.id.confirm_order_coupon_icon;
      GlideImageView confirmOrderCouponIcon = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderCouponIcon == null) {
        break missingId;
      }

      id = R.id.confirm_order_coupon_title;
      AppCompatTextView confirmOrderCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderCouponTitle == null) {
        break missingId;
      }

      id = R.id.iv_coupons_exclamation_point;
      ImageView ivCouponsExclamationPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponsExclamationPoint == null) {
        break missingId;
      }

      id = R.id.iv_deity_pack_icon;
      AppCompatImageView ivDeityPackIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeityPackIcon == null) {
        break missingId;
      }

      id = R.id.rl_coupon_price;
      // Declared as a ConstraintLayout, so the view with this id in the layout must be a
      // ConstraintLayout or a subclass.
      ConstraintLayout rlCouponPrice = ViewBindings.findChildViewById(rootView, id);
      if (rlCouponPrice == null) {
        break missingId;
      }

      id = R.id.tv_coupon_hint;
      AppCompatTextView tvCouponHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponHint == null) {
        break missingId;
      }

      id = R.id.tv_coupon_price;
      AppCompatTextView tvCouponPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponPrice == null) {
        break missingId;
      }

      id = R.id.tv_coupons_exclamation_point;
      AppCompatTextView tvCouponsExclamationPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponsExclamationPoint == null) {
        break missingId;
      }

      id = R.id.tv_coupons_name;
      AppCompatTextView tvCouponsName = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponsName == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so the root field and clContent hold the same
      // object.
      return new ConfirmOrderCouponViewV2Binding((ConstraintLayout) rootView, clContent,
          clCouponLayout, confirmOrderCouponArrowRight, confirmOrderCouponIcon,
          confirmOrderCouponTitle, ivCouponsExclamationPoint, ivDeityPackIcon, rlCouponPrice,
          tvCouponHint, tvCouponPrice, tvCouponsExclamationPoint, tvCouponsName);
    }
    // Reached only through a break. getResourceName gives the id's full package:id/entry name, for
    // example ending in id/tv_coupons_name when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first failure, so the message names one id even when several views are
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
