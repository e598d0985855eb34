/*
 * Finds six premium-delivery views inside a ViewGroup that a merge layout's children were added
 * to, and keeps that ViewGroup as the binding's root. inflate adds the children to the parent and
 * then binds against the parent. bind on its own serves a parent that already holds the merged
 * views. Five of the six handles are TextViews; the check box handle is a plain View.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Binding for order_confirm_premium_delivery_view_layout, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class OrderConfirmPremiumDeliveryViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View premiumDeliveryCheckBox;

  @NonNull
  public final TextView premiumDeliveryDashPriceTv;

  @NonNull
  public final TextView premiumDeliveryDescTv;

  @NonNull
  public final TextView premiumDeliveryPriceTv;

  @NonNull
  public final TextView premiumDeliverySubTitleTv;

  @NonNull
  public final TextView premiumDeliveryTitleTv;

  private OrderConfirmPremiumDeliveryViewLayoutBinding(@NonNull View rootView,
      @NonNull View premiumDeliveryCheckBox, @NonNull TextView premiumDeliveryDashPriceTv,
      @NonNull TextView premiumDeliveryDescTv, @NonNull TextView premiumDeliveryPriceTv,
      @NonNull TextView premiumDeliverySubTitleTv, @NonNull TextView premiumDeliveryTitleTv) {
    this.rootView = rootView;
    this.premiumDeliveryCheckBox = premiumDeliveryCheckBox;
    this.premiumDeliveryDashPriceTv = premiumDeliveryDashPriceTv;
    this.premiumDeliveryDescTv = premiumDeliveryDescTv;
    this.premiumDeliveryPriceTv = premiumDeliveryPriceTv;
    this.premiumDeliverySubTitleTv = premiumDeliverySubTitleTv;
    this.premiumDeliveryTitleTv = premiumDeliveryTitleTv;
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
  public static OrderConfirmPremiumDeliveryViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Without this check, a null parent would reach LayoutInflater. It refuses to inflate a merge
    // layout with no root and throws an InflateException instead.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, the two-argument inflate attaches to it. The return value is
    // parent itself, so it is not kept.
    inflater.inflate(R.layout.order_confirm_premium_delivery_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderConfirmPremiumDeliveryViewLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      // findChildViewById walks the root's children in order and returns the first match. If
      // parent already held another view with one of these ids before the merge, that earlier view
      // can be bound instead.
      id = R.id.premium_delivery_check_box;
      // Typed as View, so this lookup accepts whatever view class carries
      // premium_delivery_check_box and never fails with ClassCastException.
      View premiumDeliveryCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (premiumDeliveryCheckBox == null) {
        break missingId;
      }

      id = R.id.premium_delivery_dash_price_tv;
      TextView premiumDeliveryDashPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (premiumDeliveryDashPriceTv == null) {
        break missingId;
      }

      id = R.id.premium_delivery_desc_tv;
      TextView premiumDeliveryDescTv = ViewBindings.findChildViewById(rootView, id);
      if (premiumDeliveryDescTv == null) {
        break missingId;
      }

      id = R.id.premium_delivery_price_tv;
      TextView premiumDeliveryPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (premiumDeliveryPriceTv == null) {
        break missingId;
      }

      id = R.id.premium_delivery_sub_title_tv;
      TextView premiumDeliverySubTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (premiumDeliverySubTitleTv == null) {
        break missingId;
      }

      id = R.id.premium_delivery_title_tv;
      TextView premiumDeliveryTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (premiumDeliveryTitleTv == null) {
        break missingId;
      }

      // rootView is stored without a cast, because the root here is the caller's parent and this
      // binding does not depend on its class.
      return new OrderConfirmPremiumDeliveryViewLayoutBinding(rootView, premiumDeliveryCheckBox,
          premiumDeliveryDashPriceTv, premiumDeliveryDescTv, premiumDeliveryPriceTv,
          premiumDeliverySubTitleTv, premiumDeliveryTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
