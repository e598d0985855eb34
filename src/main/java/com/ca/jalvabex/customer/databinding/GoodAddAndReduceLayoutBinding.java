/*
 * Binds the good_add_and_reduce_layout view tree, whose root is a ConstraintLayout, to eight typed
 * descendant fields. inflate loads the layout and passes its root to bind. bind looks up each id
 * in a fixed order and builds the binding only once all of them are found; otherwise it throws a
 * NullPointerException naming the first missing id.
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

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class GoodAddAndReduceLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout addCartLayout;

  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final AppCompatTextView cartCountTv;

  @NonNull
  public final ConstraintLayout clGoodsAttributesView;

  @NonNull
  public final AppCompatTextView goodsCount;

  @NonNull
  public final AppCompatTextView goodsStatusTv;

  @NonNull
  public final ImageView reduceIcon;

  @NonNull
  public final View vBgAddCart;

  /**
   * Three parameters are AppCompatTextViews, two are ImageViews and two are ConstraintLayouts.
   * Swapping same-typed arguments at the call in bind would compile but would attach, for example,
   * goodsCount text to the cartCountTv field.
   */
  private GoodAddAndReduceLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addCartLayout, @NonNull ImageView addIcon,
      @NonNull AppCompatTextView cartCountTv, @NonNull ConstraintLayout clGoodsAttributesView,
      @NonNull AppCompatTextView goodsCount, @NonNull AppCompatTextView goodsStatusTv,
      @NonNull ImageView reduceIcon, @NonNull View vBgAddCart) {
    this.rootView = rootView;
    this.addCartLayout = addCartLayout;
    this.addIcon = addIcon;
    this.cartCountTv = cartCountTv;
    this.clGoodsAttributesView = clGoodsAttributesView;
    this.goodsCount = goodsCount;
    this.goodsStatusTv = goodsStatusTv;
    this.reduceIcon = reduceIcon;
    this.vBgAddCart = vBgAddCart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodAddAndReduceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodAddAndReduceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches below, so the value returned here, and handed to bind, is
    // the layout's own root and not parent.
    View root = inflater.inflate(R.layout.good_add_and_reduce_layout, parent, false);
    // Requires a non-null parent whenever attachToParent is true; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodAddAndReduceLayoutBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup, the break skips construction, and id is left holding the id that
    // failed.
    missingId: {
      id = R.id.add_cart_layout;
      ConstraintLayout addCartLayout = ViewBindings.findChildViewById(rootView, id);
      if (addCartLayout == null) {
        break missingId;
      }

      id = R.id.add_icon;
      ImageView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.cart_count_tv;
      AppCompatTextView cartCountTv = ViewBindings.findChildViewById(rootView, id);
      if (cartCountTv == null) {
        break missingId;
      }

      id = R.id.cl_goods_attributes_view;
      ConstraintLayout clGoodsAttributesView = ViewBindings.findChildViewById(rootView, id);
      if (clGoodsAttributesView == null) {
        break missingId;
      }

      id = R.id.goods_count;
      AppCompatTextView goodsCount = ViewBindings.findChildViewById(rootView, id);
      if (goodsCount == null) {
        break missingId;
      }

      id = R.id.goods_status_tv;
      AppCompatTextView goodsStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsStatusTv == null) {
        break missingId;
      }

      id = R.id.reduce_icon;
      ImageView reduceIcon = ViewBindings.findChildViewById(rootView, id);
      if (reduceIcon == null) {
        break missingId;
      }

      id = R.id.v_bg_add_cart;
      View vBgAddCart = ViewBindings.findChildViewById(rootView, id);
      if (vBgAddCart == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed, so a root that is not a
      // ConstraintLayout throws a ClassCastException, and only when no child id is missing.
      return new GoodAddAndReduceLayoutBinding((ConstraintLayout) rootView, addCartLayout, addIcon,
          cartCountTv, clGoodsAttributesView, goodsCount, goodsStatusTv, reduceIcon, vBgAddCart);
    }
    // For example, a missing reduce_icon leaves id equal to R.id.reduce_icon, which becomes a name
    // of the form package:id/reduce_icon in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
