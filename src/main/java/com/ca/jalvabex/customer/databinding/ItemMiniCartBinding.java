/*
 * Binds the mini-cart item layout, a RelativeLayout root holding thirteen named children, to typed
 * fields. inflate builds the tree from the layout resource without attaching it, adds it to the
 * parent only when asked, and passes it to bind. bind resolves the children one by one in a fixed
 * order. It either returns a binding with every field non-null or throws, naming the first ID that
 * was not found. The root is cast to RelativeLayout only when the binding is built, after all
 * lookups succeed.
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

import ca.jalvabex.android.widgets.image.GlideImageView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.GoodsPurchaseView;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class ItemMiniCartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GoodsPurchaseView cusPlusMinusView;

  @NonNull
  public final FrameLayout flGoodsIcon;

  @NonNull
  public final GlideImageView ivGoodsPic;

  @NonNull
  public final GlideImageView ivGoodsTag;

  @NonNull
  public final ImageView ivRightMiniCart;

  @NonNull
  public final RelativeLayout miniCartName;

  @NonNull
  public final RelativeLayout miniCartPrice;

  @NonNull
  public final AppCompatTextView tvAppointTimeTag;

  @NonNull
  public final AppCompatTextView tvGoodsAttr;

  @NonNull
  public final AppCompatTextView tvGoodsName;

  @NonNull
  public final AppCompatTextView tvMiniCartFinalPrice;

  @NonNull
  public final AppCompatTextView tvMiniCartOriginPrice;

  /**
   * Typed as a plain View, so callers get only View methods, and the lookup accepts any view class
   * under this ID.
   */
  @NonNull
  public final View viewTop;

  private ItemMiniCartBinding(@NonNull RelativeLayout rootView,
      @NonNull GoodsPurchaseView cusPlusMinusView, @NonNull FrameLayout flGoodsIcon,
      @NonNull GlideImageView ivGoodsPic, @NonNull GlideImageView ivGoodsTag,
      @NonNull ImageView ivRightMiniCart, @NonNull RelativeLayout miniCartName,
      @NonNull RelativeLayout miniCartPrice, @NonNull AppCompatTextView tvAppointTimeTag,
      @NonNull AppCompatTextView tvGoodsAttr, @NonNull AppCompatTextView tvGoodsName,
      @NonNull AppCompatTextView tvMiniCartFinalPrice,
      @NonNull AppCompatTextView tvMiniCartOriginPrice, @NonNull View viewTop) {
    this.rootView = rootView;
    this.cusPlusMinusView = cusPlusMinusView;
    this.flGoodsIcon = flGoodsIcon;
    this.ivGoodsPic = ivGoodsPic;
    this.ivGoodsTag = ivGoodsTag;
    this.ivRightMiniCart = ivRightMiniCart;
    this.miniCartName = miniCartName;
    this.miniCartPrice = miniCartPrice;
    this.tvAppointTimeTag = tvAppointTimeTag;
    this.tvGoodsAttr = tvGoodsAttr;
    this.tvGoodsName = tvGoodsName;
    this.tvMiniCartFinalPrice = tvMiniCartFinalPrice;
    this.tvMiniCartOriginPrice = tvMiniCartOriginPrice;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMiniCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMiniCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply while attach stays false; the view joins the
    // parent only through the check below.
    View root = inflater.inflate(R.layout.item_mini_cart, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMiniCartBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error below.
    int id;
    // id is set before each of the thirteen lookups, so a break leaves it naming the view that
    // returned null; with several missing, the first in this order is the one reported.
    missingId: {
      id = R.id.cus_plus_minus_view;
      GoodsPurchaseView cusPlusMinusView = ViewBindings.findChildViewById(rootView, id);
      if (cusPlusMinusView == null) {
        break missingId;
      }

      id = R.id.fl_goods_icon;
      // The result type is checked on assignment, so a view with the right ID but the wrong class,
      // such as one under fl_goods_icon that is not a FrameLayout, throws ClassCastException here
      // instead of the missing-view error.
      FrameLayout flGoodsIcon = ViewBindings.findChildViewById(rootView, id);
      if (flGoodsIcon == null) {
        break missingId;
      }

      id = R.id.iv_goods_pic;
      GlideImageView ivGoodsPic = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsPic == null) {
        break missingId;
      }

      id = R.id.iv_goods_tag;
      // ivGoodsPic and ivGoodsTag share a type but sit under different IDs, so swapping the IDs in
      // the layout would bind each field to the other view without any error.
      GlideImageView ivGoodsTag = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsTag == null) {
        break missingId;
      }

      id = R.id.iv_right_mini_cart;
      ImageView ivRightMiniCart = ViewBindings.findChildViewById(rootView, id);
      if (ivRightMiniCart == null) {
        break missingId;
      }

      id = R.id.mini_cart_name;
      // Typed as RelativeLayout, so the view under mini_cart_name must be a RelativeLayout or the
      // assignment throws ClassCastException.
      RelativeLayout miniCartName = ViewBindings.findChildViewById(rootView, id);
      if (miniCartName == null) {
        break missingId;
      }

      id = R.id.mini_cart_price;
      RelativeLayout miniCartPrice = ViewBindings.findChildViewById(rootView, id);
      if (miniCartPrice == null) {
        break missingId;
      }

      id = R.id.tv_appoint_time_tag;
      AppCompatTextView tvAppointTimeTag = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointTimeTag == null) {
        break missingId;
      }

      id = R.id.tv_goods_attr;
      AppCompatTextView tvGoodsAttr = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsAttr == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      AppCompatTextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_mini_cart_final_price;
      AppCompatTextView tvMiniCartFinalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMiniCartFinalPrice == null) {
        break missingId;
      }

      id = R.id.tv_mini_cart_origin_price;
      AppCompatTextView tvMiniCartOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMiniCartOriginPrice == null) {
        break missingId;
      }

      id = R.id.view_top;
      // Because View matches any class, this lookup can fail only when the ID is missing.
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // The root is cast only here, after all children were found, so a non-RelativeLayout root
      // surfaces as ClassCastException only when every ID is present.
      return new ItemMiniCartBinding((RelativeLayout) rootView, cusPlusMinusView, flGoodsIcon,
          ivGoodsPic, ivGoodsTag, ivRightMiniCart, miniCartName, miniCartPrice, tvAppointTimeTag,
          tvGoodsAttr, tvGoodsName, tvMiniCartFinalPrice, tvMiniCartOriginPrice, viewTop);
    }
    // Reached only through a break; the resource name of the failing ID goes into the
    // NullPointerException message in place of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
