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
 * Typed handles for fan_deals_goods_detail_discount_tags_view, a &lt;merge&gt; layout: the parent passed to inflate becomes the root and
 * the views below are found under it.
 */
public final class FanDealsGoodsDetailDiscountTagsViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvDiscountTagNewUser;

  @NonNull
  public final TextView tvDiscountTagVip;

  private FanDealsGoodsDetailDiscountTagsViewBinding(@NonNull View rootView,
      @NonNull TextView tvDiscountTagNewUser, @NonNull TextView tvDiscountTagVip) {
    this.rootView = rootView;
    this.tvDiscountTagNewUser = tvDiscountTagNewUser;
    this.tvDiscountTagVip = tvDiscountTagVip;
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
  public static FanDealsGoodsDetailDiscountTagsViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.fan_deals_goods_detail_discount_tags_view, parent);
    return bind(parent);
  }

  @NonNull
  public static FanDealsGoodsDetailDiscountTagsViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.tv_discount_tag_new_user;
      TextView tvDiscountTagNewUser = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountTagNewUser == null) {
        break missingId;
      }

      id = R.id.tv_discount_tag_vip;
      TextView tvDiscountTagVip = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountTagVip == null) {
        break missingId;
      }

      return new FanDealsGoodsDetailDiscountTagsViewBinding(rootView, tvDiscountTagNewUser,
          tvDiscountTagVip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
