package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurantssearch.view.widgets.DailySpecialOfferBannerSeckillCardView;

/**
 * Typed handles for fan_deals_goods_search_item_seckill_layout. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class FanDealsGoodsSearchItemSeckillLayoutBinding implements ViewBinding {
  @NonNull
  private final DailySpecialOfferBannerSeckillCardView rootView;

  private FanDealsGoodsSearchItemSeckillLayoutBinding(
      @NonNull DailySpecialOfferBannerSeckillCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DailySpecialOfferBannerSeckillCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FanDealsGoodsSearchItemSeckillLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FanDealsGoodsSearchItemSeckillLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.fan_deals_goods_search_item_seckill_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FanDealsGoodsSearchItemSeckillLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FanDealsGoodsSearchItemSeckillLayoutBinding(
          (DailySpecialOfferBannerSeckillCardView) rootView);
  }
}
