/*
 * Gives typed access to the ten views of layout_add_goods. inflate attaches them to the caller's
 * parent and binds against it, so getRoot returns a view the caller owns. bind looks up each id in
 * turn, including one plain View. It builds the binding only when every lookup succeeds and
 * otherwise throws with the first missing id.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for layout_add_goods, a &lt;merge&gt; layout: the parent passed to inflate becomes the root and
 * the views below are found under it.
 */
public final class LayoutAddGoodsBinding implements ViewBinding {
  /**
   * Caller-owned: it is the parent from inflate or the view from bind, and may hold views
   * unrelated to this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout addCartLayout;

  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final TextView cartCountTv;

  @NonNull
  public final ConstraintLayout clGoodsAttributes;

  @NonNull
  public final TextView goodsCount;

  @NonNull
  public final TextView goodsStatusTv;

  @NonNull
  public final ImageView ivAddCartGradientMaskIcon;

  @NonNull
  public final ImageView ivAttributesGradientMaskIcon;

  @NonNull
  public final ImageView reduceIcon;

  /**
   * Typed as plain View, so a view of any class with this id is accepted without a cast failure.
   */
  @NonNull
  public final View vAddCartGradientMaskBg;

  /**
   * Private: instances come only from bind after all ten views were found, so no field is null.
   */
  private LayoutAddGoodsBinding(@NonNull View rootView, @NonNull FrameLayout addCartLayout,
      @NonNull ImageView addIcon, @NonNull TextView cartCountTv,
      @NonNull ConstraintLayout clGoodsAttributes, @NonNull TextView goodsCount,
      @NonNull TextView goodsStatusTv,
      @NonNull ImageView ivAddCartGradientMaskIcon, @NonNull ImageView ivAttributesGradientMaskIcon,
      @NonNull ImageView reduceIcon, @NonNull View vAddCartGradientMaskBg) {
    this.rootView = rootView;
    this.addCartLayout = addCartLayout;
    this.addIcon = addIcon;
    this.cartCountTv = cartCountTv;
    this.clGoodsAttributes = clGoodsAttributes;
    this.goodsCount = goodsCount;
    this.goodsStatusTv = goodsStatusTv;
    this.ivAddCartGradientMaskIcon = ivAddCartGradientMaskIcon;
    this.ivAttributesGradientMaskIcon = ivAttributesGradientMaskIcon;
    this.reduceIcon = reduceIcon;
    this.vAddCartGradientMaskBg = vAddCartGradientMaskBg;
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
  public static LayoutAddGoodsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so a null parent is rejected here before any
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_add_goods, parent);
    // The lookups then search all of the parent's children in order. If the parent already held a
    // view with one of these ids before this call, that earlier view is bound instead of the new
    // one.
    return bind(parent);
  }

  @NonNull
  public static LayoutAddGoodsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Ids are checked in field order from add_cart_layout to v_add_cart_gradient_mask_bg. When
    // several are absent, only the first in that order is reported.
    missingId: {
      id = R.id.add_cart_layout;
      // Each typed lookup casts on assignment. A view of the wrong class under an id throws
      // ClassCastException here instead of taking the missing-id path.
      FrameLayout addCartLayout = ViewBindings.findChildViewById(rootView, id);
      if (addCartLayout == null) {
        break missingId;
      }

      id = R.id.add_icon;
      ImageView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.cart_count_tv;
      TextView cartCountTv = ViewBindings.findChildViewById(rootView, id);
      if (cartCountTv == null) {
        break missingId;
      }

      id = R.id.cl_goods_attributes;
      ConstraintLayout clGoodsAttributes = ViewBindings.findChildViewById(rootView, id);
      if (clGoodsAttributes == null) {
        break missingId;
      }

      id = R.id.goods_count;
      TextView goodsCount = ViewBindings.findChildViewById(rootView, id);
      if (goodsCount == null) {
        break missingId;
      }

      id = R.id.goods_status_tv;
      TextView goodsStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsStatusTv == null) {
        break missingId;
      }

      id = R.id.iv_add_cart_gradient_mask_icon;
      ImageView ivAddCartGradientMaskIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAddCartGradientMaskIcon == null) {
        break missingId;
      }

      id = R.id.iv_attributes_gradient_mask_icon;
      ImageView ivAttributesGradientMaskIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAttributesGradientMaskIcon == null) {
        break missingId;
      }

      id = R.id.reduce_icon;
      ImageView reduceIcon = ViewBindings.findChildViewById(rootView, id);
      if (reduceIcon == null) {
        break missingId;
      }

      id = R.id.v_add_cart_gradient_mask_bg;
      // Returns null only when no descendant of rootView has this id, since any view type matches.
      View vAddCartGradientMaskBg = ViewBindings.findChildViewById(rootView, id);
      if (vAddCartGradientMaskBg == null) {
        break missingId;
      }

      return new LayoutAddGoodsBinding(rootView, addCartLayout, addIcon, cartCountTv,
          clGoodsAttributes, goodsCount, goodsStatusTv, ivAddCartGradientMaskIcon, ivAttributesGradientMaskIcon,
          reduceIcon, vAddCartGradientMaskBg);
    }
    // The message holds the full resource name, for example
    // com.ca.jalvabex.customer:id/reduce_icon when the reduce icon is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
