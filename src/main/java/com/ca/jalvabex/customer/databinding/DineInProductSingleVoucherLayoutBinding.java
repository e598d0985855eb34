/*
 * Binds the voucher variant of the single dine-in product card, a merge layout whose product image
 * and six TextViews are inflated into a caller's ViewGroup. inflate requires that parent, attaches
 * the children to it and passes the same parent to bind. bind checks seven ids in turn and throws
 * naming the first missing one. The binding's root is that parent, so getRoot does not return a
 * view from this layout.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import com.ca.jalvabex.customer.R;

/**
 * Typed handles for dine_in_product_single_voucher_layout, a &lt;merge&gt; layout: the parent passed to inflate becomes the root and
 * the views below are found under it.
 */
public final class DineInProductSingleVoucherLayoutBinding implements ViewBinding {
  /**
   * The same object as the parent given to inflate, or whatever view bind was called with.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final GlideImageViewCompat ivProductImage;

  @NonNull
  public final TextView tvDashPrice;

  @NonNull
  public final TextView tvDineInProductName;

  @NonNull
  public final TextView tvDiscountTagView;

  @NonNull
  public final TextView tvProductDesc;

  @NonNull
  public final TextView tvRealPrice;

  @NonNull
  public final TextView tvVoucherContent;

  private DineInProductSingleVoucherLayoutBinding(@NonNull View rootView,
      @NonNull GlideImageViewCompat ivProductImage, @NonNull TextView tvDashPrice,
      @NonNull TextView tvDineInProductName, @NonNull TextView tvDiscountTagView,
      @NonNull TextView tvProductDesc, @NonNull TextView tvRealPrice,
      @NonNull TextView tvVoucherContent) {
    this.rootView = rootView;
    this.ivProductImage = ivProductImage;
    this.tvDashPrice = tvDashPrice;
    this.tvDineInProductName = tvDineInProductName;
    this.tvDiscountTagView = tvDiscountTagView;
    this.tvProductDesc = tvProductDesc;
    this.tvRealPrice = tvRealPrice;
    this.tvVoucherContent = tvVoucherContent;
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
  public static DineInProductSingleVoucherLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null at run time. Without this check, the inflater
    // would fail on the merge layout instead.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.dine_in_product_single_voucher_layout, parent);
    // Binding the parent works because the merged children are now its descendants. Binding the
    // inflate result would give the same view, since an attaching inflate returns parent.
    return bind(parent);
  }

  @NonNull
  public static DineInProductSingleVoucherLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // All seven ids must be present among rootView's descendants, starting with the product
      // image.
      id = R.id.iv_product_image;
      GlideImageViewCompat ivProductImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProductImage == null) {
        break missingId;
      }

      id = R.id.tv_dash_price;
      TextView tvDashPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDashPrice == null) {
        break missingId;
      }

      id = R.id.tv_dine_in_product_name;
      TextView tvDineInProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvDineInProductName == null) {
        break missingId;
      }

      id = R.id.tv_discount_tag_view;
      TextView tvDiscountTagView = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountTagView == null) {
        break missingId;
      }

      id = R.id.tv_product_desc;
      TextView tvProductDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvProductDesc == null) {
        break missingId;
      }

      id = R.id.tv_real_price;
      TextView tvRealPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRealPrice == null) {
        break missingId;
      }

      // This is the last lookup. If only tv_voucher_content is missing, the first six succeed and
      // the message names this id.
      id = R.id.tv_voucher_content;
      TextView tvVoucherContent = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherContent == null) {
        break missingId;
      }

      return new DineInProductSingleVoucherLayoutBinding(rootView, ivProductImage, tvDashPrice,
          tvDineInProductName, tvDiscountTagView, tvProductDesc, tvRealPrice, tvVoucherContent);
    }
    // id still holds the failed lookup when control arrives through a break. getResourceName turns
    // it into package:type/entry text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
