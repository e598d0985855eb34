/*
 * Wraps the goods purchase control, a FrameLayout root holding a RelativeLayout panel, minus and
 * plus icons, and three text views for attribute details, sold-out state and the current count.
 * The inflate overloads build the view tree and hand it to bind. bind walks the six required ids
 * in a fixed order and builds the binding only after all six are found. Any miss ends in a
 * NullPointerException that names the id, so each public field is set whenever a binding is
 * returned.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class RestaurantDetailGoodsPurchaseViewLayoutBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as a FrameLayout because bind casts the incoming view to
   * that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout goodsPurchaseView;

  @NonNull
  public final ImageView ivMinusSign;

  @NonNull
  public final ImageView ivPlusSign;

  @NonNull
  public final AppCompatTextView tvGoodsAttrBtnDetails;

  @NonNull
  public final AppCompatTextView tvGoodsSellOut;

  @NonNull
  public final AppCompatTextView tvPlusMinusCount;

  private RestaurantDetailGoodsPurchaseViewLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout goodsPurchaseView, @NonNull ImageView ivMinusSign,
      @NonNull ImageView ivPlusSign, @NonNull AppCompatTextView tvGoodsAttrBtnDetails,
      @NonNull AppCompatTextView tvGoodsSellOut, @NonNull AppCompatTextView tvPlusMinusCount) {
    this.rootView = rootView;
    this.goodsPurchaseView = goodsPurchaseView;
    this.ivMinusSign = ivMinusSign;
    this.ivPlusSign = ivPlusSign;
    this.tvGoodsAttrBtnDetails = tvGoodsAttrBtnDetails;
    this.tvGoodsSellOut = tvGoodsSellOut;
    this.tvPlusMinusCount = tvPlusMinusCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantDetailGoodsPurchaseViewLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No container means no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantDetailGoodsPurchaseViewLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only shapes the root's layout params; when
    // attachToParent is true, parent must not be null or addView below fails.
    View root = inflater.inflate(R.layout.restaurant_detail_goods_purchase_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantDetailGoodsPurchaseViewLayoutBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // The six lookups stop at the first miss: if goods_purchase_view, iv_minus_sign and
    // iv_plus_sign are found but tv_goods_attr_btn_details is not, id stays at
    // tv_goods_attr_btn_details and the last two are never searched.
    missingId: {
      id = R.id.goods_purchase_view;
      RelativeLayout goodsPurchaseView = ViewBindings.findChildViewById(rootView, id);
      if (goodsPurchaseView == null) {
        break missingId;
      }

      id = R.id.iv_minus_sign;
      ImageView ivMinusSign = ViewBindings.findChildViewById(rootView, id);
      if (ivMinusSign == null) {
        break missingId;
      }

      id = R.id.iv_plus_sign;
      ImageView ivPlusSign = ViewBindings.findChildViewById(rootView, id);
      if (ivPlusSign == null) {
        break missingId;
      }

      id = R.id.tv_goods_attr_btn_details;
      AppCompatTextView tvGoodsAttrBtnDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsAttrBtnDetails == null) {
        break missingId;
      }

      id = R.id.tv_goods_sell_out;
      AppCompatTextView tvGoodsSellOut = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsSellOut == null) {
        break missingId;
      }

      id = R.id.tv_plus_minus_count;
      AppCompatTextView tvPlusMinusCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlusMinusCount == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; throws ClassCastException if rootView is not a
      // FrameLayout.
      return new RestaurantDetailGoodsPurchaseViewLayoutBinding((FrameLayout) rootView,
          goodsPurchaseView, ivMinusSign, ivPlusSign, tvGoodsAttrBtnDetails, tvGoodsSellOut,
          tvPlusMinusCount);
    }
    // The numeric id becomes its "package:type/entry" resource name so the message says which view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
