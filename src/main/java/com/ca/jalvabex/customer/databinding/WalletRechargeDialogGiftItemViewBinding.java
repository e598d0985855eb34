/*
 * Holds typed references to the nine children of wallet_recharge_dialog_gift_item_view: a
 * ConstraintLayout, an ImageView and seven TextViews under a LinearLayout root. The inflate
 * overloads create the views and pass the new root to bind, and bind can also wrap an existing
 * tree. Lookups run in a fixed order, and the first null one ends bind with an exception naming
 * that id. Otherwise the private constructor stores the root and children in final fields that
 * never change.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for wallet_recharge_dialog_gift_item_view.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class WalletRechargeDialogGiftItemViewBinding implements ViewBinding {
  /**
   * Cast from the view given to bind and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView ivMulti;

  @NonNull
  public final TextView tvCouponPercent;

  @NonNull
  public final TextView tvCouponPrice;

  @NonNull
  public final TextView tvCouponThreshold;

  @NonNull
  public final TextView tvCouponTypeDesc;

  @NonNull
  public final TextView tvCouponsNum;

  @NonNull
  public final TextView tvCouponsUnit;

  @NonNull
  public final TextView tvMaxSwell;

  /**
   * Called only by bind after all nine lookups have succeeded, so each argument is non-null; it
   * assigns the references and does no checks of its own.
   */
  private WalletRechargeDialogGiftItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull ImageView ivMulti,
      @NonNull TextView tvCouponPercent, @NonNull TextView tvCouponPrice,
      @NonNull TextView tvCouponThreshold, @NonNull TextView tvCouponTypeDesc,
      @NonNull TextView tvCouponsNum, @NonNull TextView tvCouponsUnit,
      @NonNull TextView tvMaxSwell) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.ivMulti = ivMulti;
    this.tvCouponPercent = tvCouponPercent;
    this.tvCouponPrice = tvCouponPrice;
    this.tvCouponThreshold = tvCouponThreshold;
    this.tvCouponTypeDesc = tvCouponTypeDesc;
    this.tvCouponsNum = tvCouponsNum;
    this.tvCouponsUnit = tvCouponsUnit;
    this.tvMaxSwell = tvMaxSwell;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletRechargeDialogGiftItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is not attached and receives no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletRechargeDialogGiftItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates unattached so that root is the layout's own root; with attachToRoot true,
    // LayoutInflater would return parent instead.
    View root = inflater.inflate(R.layout.wallet_recharge_dialog_gift_item_view, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletRechargeDialogGiftItemViewBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    // Each break leaves id at the id of the view that was just found missing; the return at the
    // end of the block is the only way out without an exception.
    missingId: {
      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.iv_multi;
      ImageView ivMulti = ViewBindings.findChildViewById(rootView, id);
      if (ivMulti == null) {
        break missingId;
      }

      id = R.id.tv_coupon_percent;
      TextView tvCouponPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponPercent == null) {
        break missingId;
      }

      id = R.id.tv_coupon_price;
      TextView tvCouponPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponPrice == null) {
        break missingId;
      }

      id = R.id.tv_coupon_threshold;
      TextView tvCouponThreshold = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponThreshold == null) {
        break missingId;
      }

      id = R.id.tv_coupon_type_desc;
      TextView tvCouponTypeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTypeDesc == null) {
        break missingId;
      }

      id = R.id.tv_coupons_num;
      TextView tvCouponsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponsNum == null) {
        break missingId;
      }

      id = R.id.tv_coupons_unit;
      TextView tvCouponsUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponsUnit == null) {
        break missingId;
      }

      id = R.id.tv_max_swell;
      TextView tvMaxSwell = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxSwell == null) {
        break missingId;
      }

      // Reached after nine successful lookups; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new WalletRechargeDialogGiftItemViewBinding((LinearLayout) rootView, clTitle, ivMulti,
          tvCouponPercent, tvCouponPrice, tvCouponThreshold, tvCouponTypeDesc, tvCouponsNum,
          tvCouponsUnit, tvMaxSwell);
    }
    // Turns id into a full resource name for the message. For example, with clTitle and ivMulti
    // present and tv_coupon_percent missing, id is R.id.tv_coupon_percent and the six later ids
    // are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
