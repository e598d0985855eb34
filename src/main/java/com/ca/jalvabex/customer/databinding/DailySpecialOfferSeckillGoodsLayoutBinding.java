/*
 * Wraps an inflated daily_special_offer_seckill_goods_layout tree in a binding that holds its
 * ConstraintLayout root and thirteen child views as final fields. Both inflate overloads end in
 * bind, which looks each id up under the root in a fixed order and passes what it finds to the
 * private constructor. DailySpecialOfferSeckillCardViewBinding.bind also calls this bind, on the
 * view it finds under include_seckill_layout, so a failure here surfaces through that binding too.
 * Fields are set once in the constructor and never reassigned, so callers always see the views
 * that were found at bind time.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import com.ca.jalvabex.customer.R;

/**
 * Typed handles for daily_special_offer_seckill_goods_layout, the goods block of the flash-sale card that
 * daily_special_offer_seckill_card_view includes. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class DailySpecialOfferSeckillGoodsLayoutBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root it receives, and getRoot returns it with
   * that type so callers need no cast of their own.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFanDealsSeckillBuy;

  @NonNull
  public final GlideImageViewCompat ivFanDealsSeckillPhoto;

  @NonNull
  public final ImageView ivFanDealsSeckillSoldOut;

  @NonNull
  public final LinearLayout llFanDealsSeckillTime;

  @NonNull
  public final TextView tvFanDealsSeckillDashPrice;

  @NonNull
  public final TextView tvFanDealsSeckillEta;

  @NonNull
  public final TextView tvFanDealsSeckillGoodName;

  @NonNull
  public final TextView tvFanDealsSeckillPrice;

  @NonNull
  public final TextView tvFanDealsSeckillRate;

  @NonNull
  public final TextView tvFanDealsSeckillRestaurantName;

  @NonNull
  public final TextView tvFanDealsSeckillStock;

  @NonNull
  public final TextView tvFanDealsSeckillTime;

  @NonNull
  public final TextView tvLabel;

  private DailySpecialOfferSeckillGoodsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFanDealsSeckillBuy,
      @NonNull GlideImageViewCompat ivFanDealsSeckillPhoto,
      @NonNull ImageView ivFanDealsSeckillSoldOut,
      @NonNull LinearLayout llFanDealsSeckillTime,
      @NonNull TextView tvFanDealsSeckillDashPrice,
      @NonNull TextView tvFanDealsSeckillEta,
      @NonNull TextView tvFanDealsSeckillGoodName,
      @NonNull TextView tvFanDealsSeckillPrice,
      @NonNull TextView tvFanDealsSeckillRate,
      @NonNull TextView tvFanDealsSeckillRestaurantName,
      @NonNull TextView tvFanDealsSeckillStock,
      @NonNull TextView tvFanDealsSeckillTime,
      @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.ivFanDealsSeckillBuy = ivFanDealsSeckillBuy;
    this.ivFanDealsSeckillPhoto = ivFanDealsSeckillPhoto;
    this.ivFanDealsSeckillSoldOut = ivFanDealsSeckillSoldOut;
    this.llFanDealsSeckillTime = llFanDealsSeckillTime;
    this.tvFanDealsSeckillDashPrice = tvFanDealsSeckillDashPrice;
    this.tvFanDealsSeckillEta = tvFanDealsSeckillEta;
    this.tvFanDealsSeckillGoodName = tvFanDealsSeckillGoodName;
    this.tvFanDealsSeckillPrice = tvFanDealsSeckillPrice;
    this.tvFanDealsSeckillRate = tvFanDealsSeckillRate;
    this.tvFanDealsSeckillRestaurantName = tvFanDealsSeckillRestaurantName;
    this.tvFanDealsSeckillStock = tvFanDealsSeckillStock;
    this.tvFanDealsSeckillTime = tvFanDealsSeckillTime;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for a detached inflate. With a null parent the inflater builds no LayoutParams for
   * the root, so the container the caller later adds it to decides them.
   */
  @NonNull
  public static DailySpecialOfferSeckillGoodsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailySpecialOfferSeckillGoodsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.daily_special_offer_seckill_goods_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root whether or not it was attached. When attachToParent is true and an id
    // is missing, the exception comes after addView, so the root stays inside parent.
    return bind(root);
  }

  @NonNull
  public static DailySpecialOfferSeckillGoodsLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // id is overwritten just before each lookup, so at a failure it still holds the id that was
      // not found. Lookups run in field order and stop at the first miss: if both
      // iv_fan_deals_seckill_buy and tv_label were absent, only iv_fan_deals_seckill_buy would be
      // named in the error.
      id = R.id.iv_fan_deals_seckill_buy;
      ImageView ivFanDealsSeckillBuy = ViewBindings.findChildViewById(rootView, id);
      if (ivFanDealsSeckillBuy == null) {
        break missingId;
      }

      id = R.id.iv_fan_deals_seckill_photo;
      // The generic lookup result is cast to the declared GlideImageViewCompat on assignment, so a
      // view of another class under this id fails with ClassCastException rather than the
      // missing-view error.
      GlideImageViewCompat ivFanDealsSeckillPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivFanDealsSeckillPhoto == null) {
        break missingId;
      }

      id = R.id.iv_fan_deals_seckill_sold_out;
      ImageView ivFanDealsSeckillSoldOut = ViewBindings.findChildViewById(rootView, id);
      if (ivFanDealsSeckillSoldOut == null) {
        break missingId;
      }

      id = R.id.ll_fan_deals_seckill_time;
      LinearLayout llFanDealsSeckillTime = ViewBindings.findChildViewById(rootView, id);
      if (llFanDealsSeckillTime == null) {
        break missingId;
      }

      id = R.id.tv_fan_deals_seckill_dash_price;
      TextView tvFanDealsSeckillDashPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFanDealsSeckillDashPrice == null) {
        break missingId;
      }

      id = R.id.tv_fan_deals_seckill_eta;
      TextView tvFanDealsSeckillEta = ViewBindings.findChildViewById(rootView, id);
      if (tvFanDealsSeckillEta == null) {
        break missingId;
      }

      id = R.id.tv_fan_deals_seckill_good_name;
      TextView tvFanDealsSeckillGoodName = ViewBindings.findChildViewById(rootView, id);
      if (tvFanDealsSeckillGoodName == null) {
        break missingId;
      }

      id = R.id.tv_fan_deals_seckill_price;
      TextView tvFanDealsSeckillPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFanDealsSeckillPrice == null) {
        break missingId;
      }

      id = R.id.tv_fan_deals_seckill_rate;
      TextView tvFanDealsSeckillRate = ViewBindings.findChildViewById(rootView, id);
      if (tvFanDealsSeckillRate == null) {
        break missingId;
      }

      id = R.id.tv_fan_deals_seckill_restaurant_name;
      TextView tvFanDealsSeckillRestaurantName = ViewBindings.findChildViewById(rootView, id);
      if (tvFanDealsSeckillRestaurantName == null) {
        break missingId;
      }

      id = R.id.tv_fan_deals_seckill_stock;
      TextView tvFanDealsSeckillStock = ViewBindings.findChildViewById(rootView, id);
      if (tvFanDealsSeckillStock == null) {
        break missingId;
      }

      id = R.id.tv_fan_deals_seckill_time;
      TextView tvFanDealsSeckillTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFanDealsSeckillTime == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all thirteen lookups succeed. A root of any
      // other class throws ClassCastException here, not the missing-view NullPointerException
      // below.
      return new DailySpecialOfferSeckillGoodsLayoutBinding((ConstraintLayout) rootView, ivFanDealsSeckillBuy, ivFanDealsSeckillPhoto, ivFanDealsSeckillSoldOut, llFanDealsSeckillTime, tvFanDealsSeckillDashPrice, tvFanDealsSeckillEta, tvFanDealsSeckillGoodName, tvFanDealsSeckillPrice, tvFanDealsSeckillRate, tvFanDealsSeckillRestaurantName, tvFanDealsSeckillStock, tvFanDealsSeckillTime, tvLabel);
    }
    // getResourceName returns the full package:type/entry name of the failing id, which the
    // message then reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
