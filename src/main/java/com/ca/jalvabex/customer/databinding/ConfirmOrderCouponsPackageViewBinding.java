/*
 * Binds the confirm_order_coupons_package_view layout to typed fields, including a
 * CouponsPackageExhibitionView and an EmptyGoneTextView. The inflate overloads inflate the layout
 * and pass the root to bind, and bind can also be called on a root inflated elsewhere. bind takes
 * the root itself as clContentLayout, then looks up twelve children by id in a fixed order. It
 * builds the binding only when all twelve are found and otherwise throws naming the first missing
 * id. The private constructor is called only from bind, so every field of an instance is set once
 * and is non-null.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.emptygonetext.EmptyGoneTextView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.couponsV2.view.custom.CouponsPackageExhibitionView;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class ConfirmOrderCouponsPackageViewBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot. It is the same object as clContentLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not found by id. bind fills it by casting the root, so it and getRoot() refer to one view.
   */
  @NonNull
  public final ConstraintLayout clContentLayout;

  @NonNull
  public final ConstraintLayout clTagView;

  /**
   * Declared as CouponsPackageExhibitionView, so the view with this id in the layout must be that
   * class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final CouponsPackageExhibitionView couponsView;

  @NonNull
  public final ImageView ivSelectedPackage;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final AppCompatTextView tvDashPrice;

  @NonNull
  public final AppCompatTextView tvDetails;

  @NonNull
  public final EmptyGoneTextView tvPackageDesc;

  @NonNull
  public final AppCompatTextView tvPackageDiscount;

  @NonNull
  public final AppCompatTextView tvPackageExplain;

  @NonNull
  public final AppCompatTextView tvPackageTitle;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvPriceTip;

  private ConfirmOrderCouponsPackageViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContentLayout, @NonNull ConstraintLayout clTagView,
      @NonNull CouponsPackageExhibitionView couponsView, @NonNull ImageView ivSelectedPackage,
      @NonNull ImageView ivTag, @NonNull AppCompatTextView tvDashPrice,
      @NonNull AppCompatTextView tvDetails, @NonNull EmptyGoneTextView tvPackageDesc,
      @NonNull AppCompatTextView tvPackageDiscount, @NonNull AppCompatTextView tvPackageExplain,
      @NonNull AppCompatTextView tvPackageTitle, @NonNull AppCompatTextView tvPrice,
      @NonNull AppCompatTextView tvPriceTip) {
    this.rootView = rootView;
    this.clContentLayout = clContentLayout;
    this.clTagView = clTagView;
    this.couponsView = couponsView;
    this.ivSelectedPackage = ivSelectedPackage;
    this.ivTag = ivTag;
    this.tvDashPrice = tvDashPrice;
    this.tvDetails = tvDetails;
    this.tvPackageDesc = tvPackageDesc;
    this.tvPackageDiscount = tvPackageDiscount;
    this.tvPackageExplain = tvPackageExplain;
    this.tvPackageTitle = tvPackageTitle;
    this.tvPrice = tvPrice;
    this.tvPriceTip = tvPriceTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmOrderCouponsPackageViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params come from a container and the caller must
    // attach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmOrderCouponsPackageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is set to false so that inflate returns the layout root instead of the parent. The
    // parent still supplies layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.confirm_order_coupons_package_view, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmOrderCouponsPackageViewBinding bind(@NonNull View rootView) {
    // Declared before the labelled block so that after a break it holds the id whose lookup
    // failed.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a ConstraintLayout throws ClassCastException
      // before any missing-view check. findChildViewById never returns the root itself, which is
      // why this field comes from the cast.
      ConstraintLayout clContentLayout = (ConstraintLayout) rootView;
      id = R.id.cl_tag_view;
      // A null result means no descendant has this id, and it breaks out to the error path with id
      // still set to cl_tag_view.
      ConstraintLayout clTagView = ViewBindings.findChildViewById(rootView, id);
      if (clTagView == null) {
        break missingId;
      }

      id = R.id.coupons_view;
      CouponsPackageExhibitionView couponsView = ViewBindings.findChildViewById(rootView, id);
      if (couponsView == null) {
        break missingId;
      }

      id = R.id.iv_selected_package;
      ImageView ivSelectedPackage = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedPackage == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.tv_dash_price;
      AppCompatTextView tvDashPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDashPrice == null) {
        break missingId;
      }

      id = R.id.tv_details;
      AppCompatTextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tv_package_desc;
      // The assignment checks the found view against EmptyGoneTextView, so a plain text view with
      // this id would throw ClassCastException rather than null.
      EmptyGoneTextView tvPackageDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageDesc == null) {
        break missingId;
      }

      id = R.id.tv_package_discount;
      AppCompatTextView tvPackageDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageDiscount == null) {
        break missingId;
      }

      id = R.id.tv_package_explain;
      AppCompatTextView tvPackageExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageExplain == null) {
        break missingId;
      }

      id = R.id.tv_package_title;
      AppCompatTextView tvPackageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageTitle == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_tip;
      AppCompatTextView tvPriceTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTip == null) {
        break missingId;
      }

      // The root is cast a second time for the root field, so the root field and clContentLayout
      // hold the same object.
      return new ConfirmOrderCouponsPackageViewBinding((ConstraintLayout) rootView,
          clContentLayout, clTagView, couponsView, ivSelectedPackage, ivTag, tvDashPrice,
          tvDetails, tvPackageDesc, tvPackageDiscount, tvPackageExplain, tvPackageTitle, tvPrice,
          tvPriceTip);
    }
    // Reached only through a break. getResourceName gives the id's package:id/entry name, for
    // example ending in id/tv_price_tip when that is the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first failure, so the message names a single id even when several views
    // are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
