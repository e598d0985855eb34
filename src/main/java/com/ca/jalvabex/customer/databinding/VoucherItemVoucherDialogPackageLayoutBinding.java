/*
 * Builds a typed wrapper around voucher_item_voucher_dialog_package_layout, which has a
 * LinearLayout root and eight children: a ConstraintLayout, a plain ImageView, a
 * GlideImageViewCompat and five TextViews. Each inflate overload inflates fresh views and ends in
 * bind, and a caller holding an already inflated view can call bind directly. bind searches the
 * ids one after another and stops at the first absent one, throwing with its name. If all are
 * present, it casts the root and stores every reference in final fields through the private
 * constructor.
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

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import com.ca.jalvabex.customer.R;

/**
 * Typed handles for voucher_item_voucher_dialog_package_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class VoucherItemVoucherDialogPackageLayoutBinding implements ViewBinding {
  /**
   * Not public; callers reach it through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clVoucherDialogPackageTopView;

  @NonNull
  public final ImageView ivVoucherDialogPackageBottomView;

  @NonNull
  public final GlideImageViewCompat ivVoucherDialogPackagePhoto;

  @NonNull
  public final TextView tvVoucherDialogPackageDesc;

  @NonNull
  public final TextView tvVoucherDialogPackageDiscount;

  @NonNull
  public final TextView tvVoucherDialogPackageInfo;

  @NonNull
  public final TextView tvVoucherDialogPackageOneReturn;

  @NonNull
  public final TextView tvVoucherDialogPackagePrice;

  /**
   * Stores the nine references as given. bind is its only caller, so the non-null annotations hold
   * by construction.
   */
  private VoucherItemVoucherDialogPackageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clVoucherDialogPackageTopView,
      @NonNull ImageView ivVoucherDialogPackageBottomView,
      @NonNull GlideImageViewCompat ivVoucherDialogPackagePhoto,
      @NonNull TextView tvVoucherDialogPackageDesc, @NonNull TextView tvVoucherDialogPackageDiscount,
      @NonNull TextView tvVoucherDialogPackageInfo,
      @NonNull TextView tvVoucherDialogPackageOneReturn,
      @NonNull TextView tvVoucherDialogPackagePrice) {
    this.rootView = rootView;
    this.clVoucherDialogPackageTopView = clVoucherDialogPackageTopView;
    this.ivVoucherDialogPackageBottomView = ivVoucherDialogPackageBottomView;
    this.ivVoucherDialogPackagePhoto = ivVoucherDialogPackagePhoto;
    this.tvVoucherDialogPackageDesc = tvVoucherDialogPackageDesc;
    this.tvVoucherDialogPackageDiscount = tvVoucherDialogPackageDiscount;
    this.tvVoucherDialogPackageInfo = tvVoucherDialogPackageInfo;
    this.tvVoucherDialogPackageOneReturn = tvVoucherDialogPackageOneReturn;
    this.tvVoucherDialogPackagePrice = tvVoucherDialogPackagePrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherItemVoucherDialogPackageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that delegates with parent null and attachToParent false, leaving the
    // caller to add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherItemVoucherDialogPackageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is used here only as a source of layout params. With attachToRoot false,
    // LayoutInflater returns the inflated root that bind needs, whereas true would return parent.
    View root = inflater.inflate(R.layout.voucher_item_voucher_dialog_package_layout, parent,
        false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true; the root is added as the
      // last child of parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherItemVoucherDialogPackageLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    // id is reassigned before each lookup, so when a break exits this block it names exactly the
    // view that came back null.
    missingId: {
      id = R.id.cl_voucher_dialog_package_top_view;
      ConstraintLayout clVoucherDialogPackageTopView = ViewBindings.findChildViewById(rootView, id);
      if (clVoucherDialogPackageTopView == null) {
        break missingId;
      }

      id = R.id.iv_voucher_dialog_package_bottom_view;
      ImageView ivVoucherDialogPackageBottomView = ViewBindings.findChildViewById(rootView, id);
      if (ivVoucherDialogPackageBottomView == null) {
        break missingId;
      }

      id = R.id.iv_voucher_dialog_package_photo;
      GlideImageViewCompat ivVoucherDialogPackagePhoto = ViewBindings.findChildViewById(rootView,
          id);
      if (ivVoucherDialogPackagePhoto == null) {
        break missingId;
      }

      id = R.id.tv_voucher_dialog_package_desc;
      TextView tvVoucherDialogPackageDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherDialogPackageDesc == null) {
        break missingId;
      }

      id = R.id.tv_voucher_dialog_package_discount;
      TextView tvVoucherDialogPackageDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherDialogPackageDiscount == null) {
        break missingId;
      }

      id = R.id.tv_voucher_dialog_package_info;
      TextView tvVoucherDialogPackageInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherDialogPackageInfo == null) {
        break missingId;
      }

      // The order of the lookups matters only for the error message. If both
      // tv_voucher_dialog_package_one_return and tv_voucher_dialog_package_price were absent, only
      // one_return would be reported, because it is tried first.
      id = R.id.tv_voucher_dialog_package_one_return;
      TextView tvVoucherDialogPackageOneReturn = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherDialogPackageOneReturn == null) {
        break missingId;
      }

      id = R.id.tv_voucher_dialog_package_price;
      TextView tvVoucherDialogPackagePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherDialogPackagePrice == null) {
        break missingId;
      }

      // The cast runs last, so a root that is not a LinearLayout passes every lookup and then
      // throws ClassCastException here.
      return new VoucherItemVoucherDialogPackageLayoutBinding((LinearLayout) rootView,
          clVoucherDialogPackageTopView, ivVoucherDialogPackageBottomView,
          ivVoucherDialogPackagePhoto, tvVoucherDialogPackageDesc, tvVoucherDialogPackageDiscount,
          tvVoucherDialogPackageInfo, tvVoucherDialogPackageOneReturn, tvVoucherDialogPackagePrice);
    }
    // Builds the message from the full resource name of id. If the id is not in the Resources of
    // rootView, getResourceName itself throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
