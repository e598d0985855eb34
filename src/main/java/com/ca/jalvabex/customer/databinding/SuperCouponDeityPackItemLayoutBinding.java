/*
 * Inflates super_coupon_deity_pack_item_layout, or wraps a view already inflated from it, and
 * returns its LinearLayout root plus five typed child views. Both inflate overloads end in bind.
 * bind looks up each child by id in a fixed order and calls the private constructor only once all
 * five are found. Callers then read the public fields directly, and getRoot gives the view to
 * place on screen.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.app.p_coupon.deitypack.widgets.DeityPackCouponCardView;
import com.ca.jalvabex.customer.R;

/**
 * Typed handles for super_coupon_deity_pack_item_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class SuperCouponDeityPackItemLayoutBinding implements ViewBinding {
  /**
   * Root of the tree. bind fills it by casting the view it was given, and that cast runs only
   * after all five lookups succeed, so a root that is not a LinearLayout throws ClassCastException
   * rather than the missing-view exception.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDeityPackDashPrice;

  @NonNull
  public final TextView tvDeityPackDiscount;

  @NonNull
  public final TextView tvDeityPackPay;

  @NonNull
  public final TextView tvDeityPackPrice;

  @NonNull
  public final DeityPackCouponCardView vDeityPackCouponCard;

  private SuperCouponDeityPackItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDeityPackDashPrice, @NonNull TextView tvDeityPackDiscount,
      @NonNull TextView tvDeityPackPay, @NonNull TextView tvDeityPackPrice,
      @NonNull DeityPackCouponCardView vDeityPackCouponCard) {
    this.rootView = rootView;
    this.tvDeityPackDashPrice = tvDeityPackDashPrice;
    this.tvDeityPackDiscount = tvDeityPackDiscount;
    this.tvDeityPackPay = tvDeityPackPay;
    this.tvDeityPackPrice = tvDeityPackPrice;
    this.vDeityPackCouponCard = vDeityPackCouponCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuperCouponDeityPackItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from one and is left detached for
    // the caller to add later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuperCouponDeityPackItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is passed as false here. A non-null parent therefore only supplies layout
    // params for the root, and attaching is left to the addView below. bind sees the same tree
    // either way.
    View root = inflater.inflate(R.layout.super_coupon_deity_pack_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuperCouponDeityPackItemLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.tv_deity_pack_dash_price;
      TextView tvDeityPackDashPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDeityPackDashPrice == null) {
        break missingId;
      }

      id = R.id.tv_deity_pack_discount;
      TextView tvDeityPackDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDeityPackDiscount == null) {
        break missingId;
      }

      id = R.id.tv_deity_pack_pay;
      TextView tvDeityPackPay = ViewBindings.findChildViewById(rootView, id);
      if (tvDeityPackPay == null) {
        break missingId;
      }

      id = R.id.tv_deity_pack_price;
      TextView tvDeityPackPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDeityPackPrice == null) {
        break missingId;
      }

      id = R.id.v_deity_pack_coupon_card;
      DeityPackCouponCardView vDeityPackCouponCard = ViewBindings.findChildViewById(rootView, id);
      if (vDeityPackCouponCard == null) {
        break missingId;
      }

      return new SuperCouponDeityPackItemLayoutBinding((LinearLayout) rootView, tvDeityPackDashPrice,
          tvDeityPackDiscount, tvDeityPackPay, tvDeityPackPrice, vDeityPackCouponCard);
    }
    // Example: if tv_deity_pack_discount is absent, id still holds that value and pay, price and
    // the coupon card are never looked up. The message ends in the resource name of that id, in
    // the usual package:id/tv_deity_pack_discount form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
