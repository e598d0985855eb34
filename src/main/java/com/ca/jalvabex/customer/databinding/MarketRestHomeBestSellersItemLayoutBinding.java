/*
 * Holds typed references to the ten child views of a best sellers item row under a LinearLayout
 * root: an add-goods widget, a photo, a ranking image and seven texts. inflate builds the tree
 * from the layout. bind resolves every child by id in a fixed order and stops at the first absent
 * one, so a caller gets either all eleven references or an exception. The instance only returns
 * these references, and getRoot gives back the root that was bound.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.market.home.widgets.MarketRestHomeAddGoodsLayout;

/**
 * Typed handles for market_rest_home_best_sellers_item_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class MarketRestHomeBestSellersItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view under iv_best_sellers_add_purchase must be a MarketRestHomeAddGoodsLayout, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MarketRestHomeAddGoodsLayout ivBestSellersAddPurchase;

  /**
   * Same type rule: the view under iv_best_sellers_photo must be a GlideImageViewCompat.
   */
  @NonNull
  public final GlideImageViewCompat ivBestSellersPhoto;

  @NonNull
  public final ImageView ivBestSellersRanking;

  @NonNull
  public final TextView tvBestSellersAddNum;

  @NonNull
  public final TextView tvBestSellersDashPrice;

  @NonNull
  public final TextView tvBestSellersDiscountTag;

  @NonNull
  public final TextView tvBestSellersName;

  @NonNull
  public final TextView tvBestSellersNumber;

  @NonNull
  public final TextView tvBestSellersPrice;

  @NonNull
  public final TextView tvBestSellersTime;

  /**
   * Private, so every instance goes through bind, which passes only views it has already found to
   * be non-null.
   */
  private MarketRestHomeBestSellersItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MarketRestHomeAddGoodsLayout ivBestSellersAddPurchase,
      @NonNull GlideImageViewCompat ivBestSellersPhoto, @NonNull ImageView ivBestSellersRanking,
      @NonNull TextView tvBestSellersAddNum, @NonNull TextView tvBestSellersDashPrice,
      @NonNull TextView tvBestSellersDiscountTag, @NonNull TextView tvBestSellersName,
      @NonNull TextView tvBestSellersNumber, @NonNull TextView tvBestSellersPrice,
      @NonNull TextView tvBestSellersTime) {
    this.rootView = rootView;
    this.ivBestSellersAddPurchase = ivBestSellersAddPurchase;
    this.ivBestSellersPhoto = ivBestSellersPhoto;
    this.ivBestSellersRanking = ivBestSellersRanking;
    this.tvBestSellersAddNum = tvBestSellersAddNum;
    this.tvBestSellersDashPrice = tvBestSellersDashPrice;
    this.tvBestSellersDiscountTag = tvBestSellersDiscountTag;
    this.tvBestSellersName = tvBestSellersName;
    this.tvBestSellersNumber = tvBestSellersNumber;
    this.tvBestSellersPrice = tvBestSellersPrice;
    this.tvBestSellersTime = tvBestSellersTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketRestHomeBestSellersItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached root, with no LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketRestHomeBestSellersItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies LayoutParams only. Attaching is done by addView below when attachToParent is
    // true, and that call then needs a non-null parent.
    View root = inflater.inflate(R.layout.market_rest_home_best_sellers_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketRestHomeBestSellersItemLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    // Ten lookups run in field order. For example, if tv_best_sellers_name and
    // tv_best_sellers_time are both absent, the block stops at name, the seventh lookup, and the
    // later ids are never checked.
    missingId: {
      // Each id is assigned before its lookup, so the value left after a break belongs to the
      // lookup that failed.
      id = R.id.iv_best_sellers_add_purchase;
      MarketRestHomeAddGoodsLayout ivBestSellersAddPurchase = ViewBindings.findChildViewById(rootView,
          id);
      if (ivBestSellersAddPurchase == null) {
        break missingId;
      }

      id = R.id.iv_best_sellers_photo;
      GlideImageViewCompat ivBestSellersPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivBestSellersPhoto == null) {
        break missingId;
      }

      id = R.id.iv_best_sellers_ranking;
      ImageView ivBestSellersRanking = ViewBindings.findChildViewById(rootView, id);
      if (ivBestSellersRanking == null) {
        break missingId;
      }

      id = R.id.tv_best_sellers_add_num;
      TextView tvBestSellersAddNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBestSellersAddNum == null) {
        break missingId;
      }

      id = R.id.tv_best_sellers_dash_price;
      TextView tvBestSellersDashPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBestSellersDashPrice == null) {
        break missingId;
      }

      id = R.id.tv_best_sellers_discount_tag;
      TextView tvBestSellersDiscountTag = ViewBindings.findChildViewById(rootView, id);
      if (tvBestSellersDiscountTag == null) {
        break missingId;
      }

      id = R.id.tv_best_sellers_name;
      TextView tvBestSellersName = ViewBindings.findChildViewById(rootView, id);
      if (tvBestSellersName == null) {
        break missingId;
      }

      id = R.id.tv_best_sellers_number;
      TextView tvBestSellersNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvBestSellersNumber == null) {
        break missingId;
      }

      id = R.id.tv_best_sellers_price;
      TextView tvBestSellersPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBestSellersPrice == null) {
        break missingId;
      }

      id = R.id.tv_best_sellers_time;
      TextView tvBestSellersTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBestSellersTime == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The LinearLayout cast is the final check and
      // throws ClassCastException for any other root type.
      return new MarketRestHomeBestSellersItemLayoutBinding((LinearLayout) rootView,
          ivBestSellersAddPurchase, ivBestSellersPhoto, ivBestSellersRanking, tvBestSellersAddNum,
          tvBestSellersDashPrice, tvBestSellersDiscountTag, tvBestSellersName, tvBestSellersNumber,
          tvBestSellersPrice, tvBestSellersTime);
    }
    // Turns the id left by the failed step into its package:id/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
