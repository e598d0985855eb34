/*
 * Gives typed access to one goods item's image view and four text views, whose layout is merged
 * into a parent the caller supplies. inflate adds the layout's children to that parent and then
 * hands the parent to bind. bind looks up each required view beneath it in a fixed order, then
 * either builds the binding or throws, naming the first id it could not find. Instances come only
 * from bind, so holding one means all five views were found.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import com.ca.jalvabex.customer.R;

/**
 * Typed handles for home_fan_deals_simplify_goods_item_layout, a &lt;merge&gt; layout: the parent passed to inflate becomes the root and
 * the views below are found under it.
 */
public final class HomeFanDealsSimplifyGoodsItemLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final GlideImageViewCompat ivGoods;

  @NonNull
  public final TextView tvDashPrice;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsPrice;

  @NonNull
  public final TextView tvGoodsTag;

  /**
   * Four parameters share the type TextView, so the compiler cannot catch two swapped arguments;
   * bind must pass them in this same order.
   */
  private HomeFanDealsSimplifyGoodsItemLayoutBinding(@NonNull View rootView,
      @NonNull GlideImageViewCompat ivGoods, @NonNull TextView tvDashPrice,
      @NonNull TextView tvGoodsName, @NonNull TextView tvGoodsPrice, @NonNull TextView tvGoodsTag) {
    this.rootView = rootView;
    this.ivGoods = ivGoods;
    this.tvDashPrice = tvDashPrice;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsPrice = tvGoodsPrice;
    this.tvGoodsTag = tvGoodsTag;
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
  public static HomeFanDealsSimplifyGoodsItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate adds the merged children straight into
    // parent, so bind gets parent itself and getRoot later returns that caller-owned view.
    inflater.inflate(R.layout.home_fan_deals_simplify_goods_item_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static HomeFanDealsSimplifyGoodsItemLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_goods;
      // findChildViewById is generic, so this assignment casts: a view that has this id but
      // another class throws ClassCastException here instead of breaking out.
      GlideImageViewCompat ivGoods = ViewBindings.findChildViewById(rootView, id);
      if (ivGoods == null) {
        break missingId;
      }

      id = R.id.tv_dash_price;
      TextView tvDashPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDashPrice == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_goods_price;
      TextView tvGoodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsPrice == null) {
        break missingId;
      }

      id = R.id.tv_goods_tag;
      TextView tvGoodsTag = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsTag == null) {
        break missingId;
      }

      return new HomeFanDealsSimplifyGoodsItemLayoutBinding(rootView, ivGoods, tvDashPrice,
          tvGoodsName, tvGoodsPrice, tvGoodsTag);
    }
    // Reached only after a break, with id still holding the lookup that failed. If tv_goods_name
    // and tv_goods_tag are both absent, the lookups stop at tv_goods_name, and only that name
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
