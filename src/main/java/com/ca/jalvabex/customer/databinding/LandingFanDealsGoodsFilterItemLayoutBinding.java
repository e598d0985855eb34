package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

/**
 * Typed handles for landing_fan_deals_goods_filter_item_layout, a &lt;merge&gt; layout: the parent passed to inflate becomes the root and
 * the views below are found under it.
 */
public final class LandingFanDealsGoodsFilterItemLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final AppCompatTextView tvFilter;

  @NonNull
  public final TextView tvSelectNum;

  private LandingFanDealsGoodsFilterItemLayoutBinding(@NonNull View rootView,
      @NonNull ImageView ivFilter, @NonNull AppCompatTextView tvFilter,
      @NonNull TextView tvSelectNum) {
    this.rootView = rootView;
    this.ivFilter = ivFilter;
    this.tvFilter = tvFilter;
    this.tvSelectNum = tvSelectNum;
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
  public static LandingFanDealsGoodsFilterItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.landing_fan_deals_goods_filter_item_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static LandingFanDealsGoodsFilterItemLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_filter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      AppCompatTextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tv_select_num;
      TextView tvSelectNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectNum == null) {
        break missingId;
      }

      return new LandingFanDealsGoodsFilterItemLayoutBinding(rootView, ivFilter, tvFilter,
          tvSelectNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
