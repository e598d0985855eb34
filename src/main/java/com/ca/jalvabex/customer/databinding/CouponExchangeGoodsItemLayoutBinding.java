/*
 * Wraps an inflated coupon_exchange_goods_item_layout tree and hands out its photo view, tag
 * container and four text views as typed final fields. Both inflate overloads inflate the layout
 * and end in bind. bind looks the six children up by id in a fixed order, then either calls the
 * private constructor with all of them or throws, naming the first id it could not find. The root
 * view must be a ConstraintLayout, because bind casts it before construction, and each binding
 * holds only views found under its own root.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import com.ca.jalvabex.customer.R;

/**
 * Typed handles for coupon_exchange_goods_item_layout. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class CouponExchangeGoodsItemLayoutBinding implements ViewBinding {
  /**
   * Private, with getRoot as its only accessor; its ConstraintLayout type comes from the cast in
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GlideImageViewCompat ivExchangeGoodPhoto;

  @NonNull
  public final AdapterLinearlayout llExchangeGoodTags;

  @NonNull
  public final TextView tvExchangeGoodExchange;

  @NonNull
  public final TextView tvExchangeGoodName;

  @NonNull
  public final TextView tvExchangeGoodOriginalPrice;

  @NonNull
  public final TextView tvExchangeGoodPrice;

  private CouponExchangeGoodsItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull GlideImageViewCompat ivExchangeGoodPhoto,
      @NonNull AdapterLinearlayout llExchangeGoodTags, @NonNull TextView tvExchangeGoodExchange,
      @NonNull TextView tvExchangeGoodName, @NonNull TextView tvExchangeGoodOriginalPrice,
      @NonNull TextView tvExchangeGoodPrice) {
    this.rootView = rootView;
    this.ivExchangeGoodPhoto = ivExchangeGoodPhoto;
    this.llExchangeGoodTags = llExchangeGoodTags;
    this.tvExchangeGoodExchange = tvExchangeGoodExchange;
    this.tvExchangeGoodName = tvExchangeGoodName;
    this.tvExchangeGoodOriginalPrice = tvExchangeGoodOriginalPrice;
    this.tvExchangeGoodPrice = tvExchangeGoodPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponExchangeGoodsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no parent to build LayoutParams from,
    // and nothing is attached, so the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponExchangeGoodsItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.coupon_exchange_goods_item_layout, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if a child id is missing, the exception is thrown while
      // the root is already inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponExchangeGoodsItemLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each lookup stores its id before searching, and the first null stops the block; a layout
    // lacking both the photo and the price view reports only iv_exchange_good_photo.
    missingId: {
      id = R.id.iv_exchange_good_photo;
      GlideImageViewCompat ivExchangeGoodPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivExchangeGoodPhoto == null) {
        break missingId;
      }

      id = R.id.ll_exchange_good_tags;
      AdapterLinearlayout llExchangeGoodTags = ViewBindings.findChildViewById(rootView, id);
      if (llExchangeGoodTags == null) {
        break missingId;
      }

      id = R.id.tv_exchange_good_exchange;
      TextView tvExchangeGoodExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeGoodExchange == null) {
        break missingId;
      }

      id = R.id.tv_exchange_good_name;
      TextView tvExchangeGoodName = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeGoodName == null) {
        break missingId;
      }

      id = R.id.tv_exchange_good_original_price;
      TextView tvExchangeGoodOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeGoodOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_exchange_good_price;
      TextView tvExchangeGoodPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeGoodPrice == null) {
        break missingId;
      }

      // Reached only after all six lookups found a view. If the root given to bind is not a
      // ConstraintLayout, the cast throws ClassCastException instead.
      return new CouponExchangeGoodsItemLayoutBinding((ConstraintLayout) rootView,
          ivExchangeGoodPhoto, llExchangeGoodTags, tvExchangeGoodExchange, tvExchangeGoodName,
          tvExchangeGoodOriginalPrice, tvExchangeGoodPrice);
    }
    // id still holds the value assigned just before the failed lookup, and getResourceName expands
    // it to its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
