/*
 * Gives typed access to the seven views of landing_fan_deals_seckill_big_goods_view_layout.
 * inflate rejects a null parent, inflates into it and calls bind on it. bind fetches the photo,
 * the sold-out image and five text views by id. It either returns them all in an immutable binding
 * or throws, naming the first id it cannot find.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import com.ca.jalvabex.customer.R;

/**
 * Views of landing_fan_deals_seckill_big_goods_view_layout, a merge layout inflated into the
 * caller's parent, which is then the root.
 */
public final class LandingFanDealsSeckillBigGoodsViewLayoutBinding implements ViewBinding {
  /**
   * The parent given to inflate or the view given to bind. It is not created by this layout and
   * can hold other children.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final GlideImageViewCompat ivBigGoodPhoto;

  @NonNull
  public final ImageView ivBigGoodSoldOut;

  @NonNull
  public final TextView tvBigGoodDashPrice;

  @NonNull
  public final TextView tvBigGoodMerchantName;

  @NonNull
  public final TextView tvBigGoodName;

  @NonNull
  public final TextView tvBigGoodPrice;

  @NonNull
  public final TextView tvBigGoodStockDesc;

  private LandingFanDealsSeckillBigGoodsViewLayoutBinding(@NonNull View rootView,
      @NonNull GlideImageViewCompat ivBigGoodPhoto, @NonNull ImageView ivBigGoodSoldOut,
      @NonNull TextView tvBigGoodDashPrice, @NonNull TextView tvBigGoodMerchantName,
      @NonNull TextView tvBigGoodName, @NonNull TextView tvBigGoodPrice,
      @NonNull TextView tvBigGoodStockDesc) {
    this.rootView = rootView;
    this.ivBigGoodPhoto = ivBigGoodPhoto;
    this.ivBigGoodSoldOut = ivBigGoodSoldOut;
    this.tvBigGoodDashPrice = tvBigGoodDashPrice;
    this.tvBigGoodMerchantName = tvBigGoodMerchantName;
    this.tvBigGoodName = tvBigGoodName;
    this.tvBigGoodPrice = tvBigGoodPrice;
    this.tvBigGoodStockDesc = tvBigGoodStockDesc;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LandingFanDealsSeckillBigGoodsViewLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Runtime guard behind the annotation: a null parent throws here, before inflation, since a
    // merge layout cannot be inflated without a parent to attach to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches to the non-null parent, which is what lets the children of the merge
    // tag land in it.
    inflater.inflate(R.layout.landing_fan_deals_seckill_big_goods_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static LandingFanDealsSeckillBigGoodsViewLayoutBinding bind(@NonNull View rootView) {
    // The labelled block is an early exit. Each failed lookup breaks out with id still set, so the
    // code after the block knows which view was absent.
    int id;
    missingId: {
      id = R.id.iv_big_good_photo;
      // The photo view is cast to the image subtype on assignment. A plain view under this id
      // fails with ClassCastException, not with the missing-id message.
      GlideImageViewCompat ivBigGoodPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivBigGoodPhoto == null) {
        break missingId;
      }

      id = R.id.iv_big_good_sold_out;
      ImageView ivBigGoodSoldOut = ViewBindings.findChildViewById(rootView, id);
      if (ivBigGoodSoldOut == null) {
        break missingId;
      }

      id = R.id.tv_big_good_dash_price;
      TextView tvBigGoodDashPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBigGoodDashPrice == null) {
        break missingId;
      }

      id = R.id.tv_big_good_merchant_name;
      TextView tvBigGoodMerchantName = ViewBindings.findChildViewById(rootView, id);
      if (tvBigGoodMerchantName == null) {
        break missingId;
      }

      id = R.id.tv_big_good_name;
      TextView tvBigGoodName = ViewBindings.findChildViewById(rootView, id);
      if (tvBigGoodName == null) {
        break missingId;
      }

      id = R.id.tv_big_good_price;
      TextView tvBigGoodPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBigGoodPrice == null) {
        break missingId;
      }

      id = R.id.tv_big_good_stock_desc;
      TextView tvBigGoodStockDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBigGoodStockDesc == null) {
        break missingId;
      }

      // Only reached once all seven lookups succeed, in the order photo, sold-out, dash price,
      // merchant name, name, price, stock.
      return new LandingFanDealsSeckillBigGoodsViewLayoutBinding(rootView, ivBigGoodPhoto,
          ivBigGoodSoldOut, tvBigGoodDashPrice, tvBigGoodMerchantName, tvBigGoodName,
          tvBigGoodPrice, tvBigGoodStockDesc);
    }
    // A missing stock text, for example, gives a message ending in :id/tv_big_good_stock_desc,
    // because getResourceName returns package, type and entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
