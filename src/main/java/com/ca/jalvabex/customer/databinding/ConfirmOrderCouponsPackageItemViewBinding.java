/*
 * Binds the confirm_order_coupons_package_item_view layout to typed fields. The inflate overloads
 * inflate the layout and forward its root to bind, and bind can also wrap a root that was inflated
 * elsewhere. bind looks up eight children by id in a fixed order. It constructs the binding only
 * when all of them exist and otherwise throws with the resource name of the first missing id.
 * Every instance is built in bind through the private constructor, so all fields are set once and
 * are non-null.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class ConfirmOrderCouponsPackageItemViewBinding implements ViewBinding {
  /**
   * The layout's root, typed as ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMulti;

  /**
   * Typed as RelativeLayout, so the view with this id in the layout must be a RelativeLayout or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout llContentLeft;

  @NonNull
  public final AppCompatTextView tvCouponsNum;

  @NonNull
  public final AppCompatTextView tvCouponsPercent;

  @NonNull
  public final AppCompatTextView tvCouponsPrice;

  @NonNull
  public final AppCompatTextView tvCouponsRules;

  @NonNull
  public final AppCompatTextView tvCouponsUnit;

  @NonNull
  public final AppCompatTextView tvPriceUnit;

  private ConfirmOrderCouponsPackageItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMulti, @NonNull RelativeLayout llContentLeft,
      @NonNull AppCompatTextView tvCouponsNum, @NonNull AppCompatTextView tvCouponsPercent,
      @NonNull AppCompatTextView tvCouponsPrice, @NonNull AppCompatTextView tvCouponsRules,
      @NonNull AppCompatTextView tvCouponsUnit, @NonNull AppCompatTextView tvPriceUnit) {
    this.rootView = rootView;
    this.ivMulti = ivMulti;
    this.llContentLeft = llContentLeft;
    this.tvCouponsNum = tvCouponsNum;
    this.tvCouponsPercent = tvCouponsPercent;
    this.tvCouponsPrice = tvCouponsPrice;
    this.tvCouponsRules = tvCouponsRules;
    this.tvCouponsUnit = tvCouponsUnit;
    this.tvPriceUnit = tvPriceUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmOrderCouponsPackageItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and the caller must add it
    // to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmOrderCouponsPackageItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, with attach set to false, so the value returned
    // is the layout's own root even when the caller asked to attach.
    View root = inflater.inflate(R.layout.confirm_order_coupons_package_item_view, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmOrderCouponsPackageItemViewBinding bind(@NonNull View rootView) {
    // Lives outside the labelled block so that after a break it still holds the failing id for the
    // error message.
    int id;
    missingId: {
      id = R.id.iv_multi;
      // findChildViewById searches below the root and does not match the root itself. A null
      // result means the id is absent.
      ImageView ivMulti = ViewBindings.findChildViewById(rootView, id);
      if (ivMulti == null) {
        break missingId;
      }

      id = R.id.ll_content_left;
      RelativeLayout llContentLeft = ViewBindings.findChildViewById(rootView, id);
      if (llContentLeft == null) {
        break missingId;
      }

      id = R.id.tv_coupons_num;
      AppCompatTextView tvCouponsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponsNum == null) {
        break missingId;
      }

      id = R.id.tv_coupons_percent;
      AppCompatTextView tvCouponsPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponsPercent == null) {
        break missingId;
      }

      id = R.id.tv_coupons_price;
      AppCompatTextView tvCouponsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponsPrice == null) {
        break missingId;
      }

      id = R.id.tv_coupons_rules;
      AppCompatTextView tvCouponsRules = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponsRules == null) {
        break missingId;
      }

      id = R.id.tv_coupons_unit;
      AppCompatTextView tvCouponsUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponsUnit == null) {
        break missingId;
      }

      id = R.id.tv_price_unit;
      AppCompatTextView tvPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceUnit == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root of the wrong type gives
      // ClassCastException rather than the missing-view error.
      return new ConfirmOrderCouponsPackageItemViewBinding((ConstraintLayout) rootView, ivMulti,
          llContentLeft, tvCouponsNum, tvCouponsPercent, tvCouponsPrice, tvCouponsRules,
          tvCouponsUnit, tvPriceUnit);
    }
    // Reached only by a break. The numeric id becomes its package:id/entry name, for example
    // ending in id/tv_price_unit when the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in field order is named, even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
