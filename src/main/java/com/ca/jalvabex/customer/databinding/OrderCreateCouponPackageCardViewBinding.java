/*
 * Collects eleven views of a merge layout as typed non-null fields: a ConstraintLayout, a
 * RecyclerView, one ImageView and eight TextViews. inflate requires a parent, inflates the layout
 * into it and passes that parent to bind; bind can also be called directly on a container that
 * already holds these views. bind searches beneath the root for each id in declaration order and
 * constructs the binding only when all eleven are present, otherwise it throws with the name of
 * the first id it could not find.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Binding for order_create_coupon_package_card_view, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class OrderCreateCouponPackageCardViewBinding implements ViewBinding {
  /**
   * The caller's container rather than an inflated view; getRoot returns it, so it also holds any
   * other children the caller placed there.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clTagView;

  @NonNull
  public final RecyclerView couponListView;

  @NonNull
  public final ImageView ivSelectedPackage;

  @NonNull
  public final TextView tvDashPrice;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvPackageDesc;

  @NonNull
  public final TextView tvPackageDiscount;

  @NonNull
  public final TextView tvPackageExplain;

  @NonNull
  public final TextView tvPackageTitle;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceTip;

  /**
   * Private; bind is the only caller, so every field here was found in the hierarchy.
   */
  private OrderCreateCouponPackageCardViewBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clTagView, @NonNull RecyclerView couponListView,
      @NonNull ImageView ivSelectedPackage, @NonNull TextView tvDashPrice,
      @NonNull TextView tvDetails, @NonNull TextView tvPackageDesc,
      @NonNull TextView tvPackageDiscount, @NonNull TextView tvPackageExplain,
      @NonNull TextView tvPackageTitle, @NonNull TextView tvPrice, @NonNull TextView tvPriceTip) {
    this.rootView = rootView;
    this.clTagView = clTagView;
    this.couponListView = couponListView;
    this.ivSelectedPackage = ivSelectedPackage;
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
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required here, because the inflated views are attached to it and it becomes the
   * binding root.
   */
  @NonNull
  public static OrderCreateCouponPackageCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Runtime guard behind @NonNull: a merge layout has no single root of its own, so
    // LayoutInflater needs a parent to attach to, and failing here names the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this overload attaches the merged views directly to parent and
    // returns parent, so its result is not needed and bind(parent) reads the same hierarchy.
    inflater.inflate(R.layout.order_create_coupon_package_card_view, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderCreateCouponPackageCardViewBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    // Leaving this block by break skips the constructor call and falls through to the exception
    // below; the only normal exit is the return.
    missingId: {
      id = R.id.cl_tag_view;
      // findChildViewById is generic, so a view that has this id but is not a ConstraintLayout
      // fails with ClassCastException here instead of returning null.
      ConstraintLayout clTagView = ViewBindings.findChildViewById(rootView, id);
      if (clTagView == null) {
        break missingId;
      }

      id = R.id.coupon_list_view;
      // The RecyclerView is only located here; the binding sets no adapter or layout manager on
      // it.
      RecyclerView couponListView = ViewBindings.findChildViewById(rootView, id);
      if (couponListView == null) {
        break missingId;
      }

      id = R.id.iv_selected_package;
      ImageView ivSelectedPackage = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedPackage == null) {
        break missingId;
      }

      id = R.id.tv_dash_price;
      TextView tvDashPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDashPrice == null) {
        break missingId;
      }

      id = R.id.tv_details;
      TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tv_package_desc;
      TextView tvPackageDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageDesc == null) {
        break missingId;
      }

      id = R.id.tv_package_discount;
      TextView tvPackageDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageDiscount == null) {
        break missingId;
      }

      id = R.id.tv_package_explain;
      TextView tvPackageExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageExplain == null) {
        break missingId;
      }

      id = R.id.tv_package_title;
      TextView tvPackageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageTitle == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_tip;
      TextView tvPriceTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTip == null) {
        break missingId;
      }

      // Arguments follow constructor order; eight parameters are TextViews, so swapping two of
      // them would compile but bind a field to the wrong view.
      return new OrderCreateCouponPackageCardViewBinding(rootView, clTagView, couponListView,
          ivSelectedPackage, tvDashPrice, tvDetails, tvPackageDesc, tvPackageDiscount,
          tvPackageExplain, tvPackageTitle, tvPrice, tvPriceTip);
    }
    // Worked case: if tv_price and tv_price_tip are both absent, the lookup breaks at tv_price, so
    // id holds that value and only its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
