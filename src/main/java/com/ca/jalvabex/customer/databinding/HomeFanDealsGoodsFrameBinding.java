package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for home_fan_deals_goods_frame, a &lt;merge&gt; layout: the parent passed to inflate becomes the root and
 * the views below are found under it.
 */
public final class HomeFanDealsGoodsFrameBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private HomeFanDealsGoodsFrameBinding(@NonNull View rootView) {
    this.rootView = rootView;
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
  public static HomeFanDealsGoodsFrameBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.home_fan_deals_goods_frame, parent);
    return bind(parent);
  }

  @NonNull
  public static HomeFanDealsGoodsFrameBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new HomeFanDealsGoodsFrameBinding(rootView);
  }
}
