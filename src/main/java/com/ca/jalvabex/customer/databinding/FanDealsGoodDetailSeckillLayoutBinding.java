package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for fan_deals_good_detail_seckill_layout, a &lt;merge&gt; layout: the parent passed to inflate becomes the root and
 * the views below are found under it.
 */
public final class FanDealsGoodDetailSeckillLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvFanDealsHour;

  @NonNull
  public final TextView tvFanDealsMinute;

  @NonNull
  public final TextView tvFanDealsSecond;

  private FanDealsGoodDetailSeckillLayoutBinding(@NonNull View rootView,
      @NonNull TextView tvFanDealsHour, @NonNull TextView tvFanDealsMinute,
      @NonNull TextView tvFanDealsSecond) {
    this.rootView = rootView;
    this.tvFanDealsHour = tvFanDealsHour;
    this.tvFanDealsMinute = tvFanDealsMinute;
    this.tvFanDealsSecond = tvFanDealsSecond;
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
  public static FanDealsGoodDetailSeckillLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.fan_deals_good_detail_seckill_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static FanDealsGoodDetailSeckillLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.tv_fan_deals_hour;
      TextView tvFanDealsHour = ViewBindings.findChildViewById(rootView, id);
      if (tvFanDealsHour == null) {
        break missingId;
      }

      id = R.id.tv_fan_deals_minute;
      TextView tvFanDealsMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvFanDealsMinute == null) {
        break missingId;
      }

      id = R.id.tv_fan_deals_second;
      TextView tvFanDealsSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvFanDealsSecond == null) {
        break missingId;
      }

      return new FanDealsGoodDetailSeckillLayoutBinding(rootView, tvFanDealsHour, tvFanDealsMinute,
          tvFanDealsSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
