/*
 * Binds en_goods_attributes_price_card_layout, whose views are merged into a caller-supplied
 * parent rather than placed under a root of their own. inflate appends the views to parent and
 * then binds parent itself, so getRoot returns the caller's container. bind collects six views (a
 * ConstraintLayout number view, add and reduce icons, and three TextViews) and throws on the first
 * one that is absent.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for en_goods_attributes_price_card_layout, a &lt;merge&gt; layout: the parent passed to inflate becomes the root and
 * the views below are found under it.
 */
public final class EnGoodsAttributesPriceCardLayoutBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the views were merged into, not a
   * view this layout defines.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clGoodsAttributesNumberView;

  @NonNull
  public final ImageView ivGoodsAttributesAddIcon;

  @NonNull
  public final ImageView ivGoodsAttributesReduceIcon;

  @NonNull
  public final TextView tvGoodsAttributesLabel;

  @NonNull
  public final TextView tvGoodsAttributesNumber;

  @NonNull
  public final TextView tvGoodsDetailAddCard;

  private EnGoodsAttributesPriceCardLayoutBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clGoodsAttributesNumberView,
      @NonNull ImageView ivGoodsAttributesAddIcon, @NonNull ImageView ivGoodsAttributesReduceIcon,
      @NonNull TextView tvGoodsAttributesLabel, @NonNull TextView tvGoodsAttributesNumber,
      @NonNull TextView tvGoodsDetailAddCard) {
    this.rootView = rootView;
    this.clGoodsAttributesNumberView = clGoodsAttributesNumberView;
    this.ivGoodsAttributesAddIcon = ivGoodsAttributesAddIcon;
    this.ivGoodsAttributesReduceIcon = ivGoodsAttributesReduceIcon;
    this.tvGoodsAttributesLabel = tvGoodsAttributesLabel;
    this.tvGoodsAttributesNumber = tvGoodsAttributesNumber;
    this.tvGoodsDetailAddCard = tvGoodsDetailAddCard;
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
  public static EnGoodsAttributesPriceCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this check makes a null parent fail
    // with the message parent before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attachToRoot argument, LayoutInflater attaches the merged views
    // to parent, after any children it already has.
    inflater.inflate(R.layout.en_goods_attributes_price_card_layout, parent);
    // parent itself is bound, because with attaching the views live under it and inflate's result
    // is parent anyway.
    return bind(parent);
  }

  @NonNull
  public static EnGoodsAttributesPriceCardLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The six lookups run in field order. A break leaves id at the first view not found and skips
    // the rest.
    missingId: {
      id = R.id.cl_goods_attributes_number_view;
      ConstraintLayout clGoodsAttributesNumberView = ViewBindings.findChildViewById(rootView, id);
      if (clGoodsAttributesNumberView == null) {
        break missingId;
      }

      id = R.id.iv_goods_attributes_add_icon;
      ImageView ivGoodsAttributesAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsAttributesAddIcon == null) {
        break missingId;
      }

      id = R.id.iv_goods_attributes_reduce_icon;
      ImageView ivGoodsAttributesReduceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsAttributesReduceIcon == null) {
        break missingId;
      }

      id = R.id.tv_goods_attributes_label;
      TextView tvGoodsAttributesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsAttributesLabel == null) {
        break missingId;
      }

      id = R.id.tv_goods_attributes_number;
      TextView tvGoodsAttributesNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsAttributesNumber == null) {
        break missingId;
      }

      id = R.id.tv_goods_detail_add_card;
      TextView tvGoodsDetailAddCard = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsDetailAddCard == null) {
        break missingId;
      }

      // No cast is made, so any View whose descendants hold these six ids can be bound, whatever
      // its own type.
      return new EnGoodsAttributesPriceCardLayoutBinding(rootView, clGoodsAttributesNumberView,
          ivGoodsAttributesAddIcon, ivGoodsAttributesReduceIcon, tvGoodsAttributesLabel,
          tvGoodsAttributesNumber, tvGoodsDetailAddCard);
    }
    // For example, a missing reduce icon yields a message ending in
    // id/iv_goods_attributes_reduce_icon, since getResourceName returns package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
