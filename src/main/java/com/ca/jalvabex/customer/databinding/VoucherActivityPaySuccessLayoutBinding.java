/*
 * Inflates the voucher payment success screen, a LinearLayout root, and exposes eleven of its
 * children as fields: a CusToolBar, a ConstraintLayout card, two image views, two LinearLayout
 * containers and five text views. The inflate overloads create the tree and pass its root to bind,
 * and bind can also wrap an existing tree. bind looks up the ids one after another and calls the
 * private constructor only when all eleven are found. The binding keeps no state besides these
 * references.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar;

/**
 * Typed handles for voucher_activity_pay_success_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class VoucherActivityPaySuccessLayoutBinding implements ViewBinding {
  /**
   * Set from the cast in bind, so a root that is not a LinearLayout fails only after all eleven
   * lookups have succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CusToolBar cbVoucherPaySuccessTitle;

  @NonNull
  public final ConstraintLayout clVoucherPaySuccessCouponCard;

  @NonNull
  public final GlideImageViewCompat ivVoucherPaySuccessCouponPhoto;

  @NonNull
  public final GlideImageViewCompat ivVoucherPaySuccessRestaurantPhoto;

  /**
   * A container that is only found by id; this binding adds nothing to it, so any child views come
   * from the layout file or from callers.
   */
  @NonNull
  public final LinearLayout llVoucherPaySuccessCoupons;

  @NonNull
  public final LinearLayout llVoucherPaySuccessRestaurantCard;

  @NonNull
  public final TextView tvVoucherPaySuccessCouponName;

  @NonNull
  public final TextView tvVoucherPaySuccessRestaurantInfo;

  @NonNull
  public final TextView tvVoucherPaySuccessRestaurantName;

  @NonNull
  public final TextView tvVoucherPaySuccessSkipRestaurant;

  @NonNull
  public final TextView tvVoucherPaySuccessTime;

  /**
   * bind passes the eleven views in this order. Several parameters share a type (two
   * GlideImageViewCompat, two LinearLayout, five TextView), so a reordered argument list would
   * still compile and put views in the wrong fields.
   */
  private VoucherActivityPaySuccessLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CusToolBar cbVoucherPaySuccessTitle,
      @NonNull ConstraintLayout clVoucherPaySuccessCouponCard,
      @NonNull GlideImageViewCompat ivVoucherPaySuccessCouponPhoto,
      @NonNull GlideImageViewCompat ivVoucherPaySuccessRestaurantPhoto,
      @NonNull LinearLayout llVoucherPaySuccessCoupons,
      @NonNull LinearLayout llVoucherPaySuccessRestaurantCard,
      @NonNull TextView tvVoucherPaySuccessCouponName,
      @NonNull TextView tvVoucherPaySuccessRestaurantInfo,
      @NonNull TextView tvVoucherPaySuccessRestaurantName,
      @NonNull TextView tvVoucherPaySuccessSkipRestaurant,
      @NonNull TextView tvVoucherPaySuccessTime) {
    this.rootView = rootView;
    this.cbVoucherPaySuccessTitle = cbVoucherPaySuccessTitle;
    this.clVoucherPaySuccessCouponCard = clVoucherPaySuccessCouponCard;
    this.ivVoucherPaySuccessCouponPhoto = ivVoucherPaySuccessCouponPhoto;
    this.ivVoucherPaySuccessRestaurantPhoto = ivVoucherPaySuccessRestaurantPhoto;
    this.llVoucherPaySuccessCoupons = llVoucherPaySuccessCoupons;
    this.llVoucherPaySuccessRestaurantCard = llVoucherPaySuccessRestaurantCard;
    this.tvVoucherPaySuccessCouponName = tvVoucherPaySuccessCouponName;
    this.tvVoucherPaySuccessRestaurantInfo = tvVoucherPaySuccessRestaurantInfo;
    this.tvVoucherPaySuccessRestaurantName = tvVoucherPaySuccessRestaurantName;
    this.tvVoucherPaySuccessSkipRestaurant = tvVoucherPaySuccessSkipRestaurant;
    this.tvVoucherPaySuccessTime = tvVoucherPaySuccessTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root passed to bind, which is the view to attach when the caller
    // used the parent-less inflate.
    return rootView;
  }

  @NonNull
  public static VoucherActivityPaySuccessLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout_ attributes are dropped; adding the view later gives
    // it the parent's default layout parameters unless the caller sets its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherActivityPaySuccessLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here; attaching is left to the check below, so the root is
    // added at most once.
    View root = inflater.inflate(R.layout.voucher_activity_pay_success_layout, parent, false);
    // A null parent with attachToParent true fails here with NullPointerException before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherActivityPaySuccessLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    // Example: a tree missing only tv_voucher_pay_success_time passes ten checks and breaks at the
    // last. None of the ten views already found is kept, because the locals go out of scope and no
    // binding is built.
    missingId: {
      id = R.id.cb_voucher_pay_success_title;
      CusToolBar cbVoucherPaySuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (cbVoucherPaySuccessTitle == null) {
        break missingId;
      }

      id = R.id.cl_voucher_pay_success_coupon_card;
      ConstraintLayout clVoucherPaySuccessCouponCard = ViewBindings.findChildViewById(rootView, id);
      if (clVoucherPaySuccessCouponCard == null) {
        break missingId;
      }

      id = R.id.iv_voucher_pay_success_coupon_photo;
      // The result is assigned to the declared widget type, so a view with this id that is not a
      // GlideImageViewCompat fails with ClassCastException here instead of breaking to the throw.
      GlideImageViewCompat ivVoucherPaySuccessCouponPhoto = ViewBindings.findChildViewById(rootView,
          id);
      if (ivVoucherPaySuccessCouponPhoto == null) {
        break missingId;
      }

      id = R.id.iv_voucher_pay_success_restaurant_photo;
      GlideImageViewCompat ivVoucherPaySuccessRestaurantPhoto = ViewBindings.findChildViewById(rootView,
          id);
      if (ivVoucherPaySuccessRestaurantPhoto == null) {
        break missingId;
      }

      id = R.id.ll_voucher_pay_success_coupons;
      LinearLayout llVoucherPaySuccessCoupons = ViewBindings.findChildViewById(rootView, id);
      if (llVoucherPaySuccessCoupons == null) {
        break missingId;
      }

      id = R.id.ll_voucher_pay_success_restaurant_card;
      LinearLayout llVoucherPaySuccessRestaurantCard = ViewBindings.findChildViewById(rootView, id);
      if (llVoucherPaySuccessRestaurantCard == null) {
        break missingId;
      }

      id = R.id.tv_voucher_pay_success_coupon_name;
      TextView tvVoucherPaySuccessCouponName = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherPaySuccessCouponName == null) {
        break missingId;
      }

      id = R.id.tv_voucher_pay_success_restaurant_info;
      TextView tvVoucherPaySuccessRestaurantInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherPaySuccessRestaurantInfo == null) {
        break missingId;
      }

      id = R.id.tv_voucher_pay_success_restaurant_name;
      TextView tvVoucherPaySuccessRestaurantName = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherPaySuccessRestaurantName == null) {
        break missingId;
      }

      id = R.id.tv_voucher_pay_success_skip_restaurant;
      TextView tvVoucherPaySuccessSkipRestaurant = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherPaySuccessSkipRestaurant == null) {
        break missingId;
      }

      id = R.id.tv_voucher_pay_success_time;
      TextView tvVoucherPaySuccessTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherPaySuccessTime == null) {
        break missingId;
      }

      // The cast follows all the lookups, so a wrong root type is reported as ClassCastException
      // rather than as a missing view.
      return new VoucherActivityPaySuccessLayoutBinding((LinearLayout) rootView,
          cbVoucherPaySuccessTitle, clVoucherPaySuccessCouponCard, ivVoucherPaySuccessCouponPhoto,
          ivVoucherPaySuccessRestaurantPhoto, llVoucherPaySuccessCoupons,
          llVoucherPaySuccessRestaurantCard, tvVoucherPaySuccessCouponName,
          tvVoucherPaySuccessRestaurantInfo, tvVoucherPaySuccessRestaurantName,
          tvVoucherPaySuccessSkipRestaurant, tvVoucherPaySuccessTime);
    }
    // The message is the fixed prefix followed by the full resource name of the failed id, in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
