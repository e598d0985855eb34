/*
 * Gives typed access to five views of a merge layout that is inflated straight into a caller's
 * container. inflate attaches the layout's children to parent and passes parent itself to bind, so
 * getRoot returns the caller's container, not a view the layout created. bind looks up each view
 * by id in a fixed order and either fills every field or throws, so a half-filled binding is never
 * returned.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import com.ca.jalvabex.customer.R;

/**
 * Typed handles for fan_deals_goods_detail_rest_info_card_view, a &lt;merge&gt; layout: the parent passed to inflate becomes the root and
 * the views below are found under it.
 */
public final class FanDealsGoodsDetailRestInfoCardViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final GlideImageViewCompat ivRest;

  @NonNull
  public final FrameLayout restaurantBubbleLayout;

  @NonNull
  public final TextView tvBugDesc;

  @NonNull
  public final TextView tvRestName;

  @NonNull
  public final TextView tvStoreLabel;

  private FanDealsGoodsDetailRestInfoCardViewBinding(@NonNull View rootView,
      @NonNull GlideImageViewCompat ivRest, @NonNull FrameLayout restaurantBubbleLayout,
      @NonNull TextView tvBugDesc, @NonNull TextView tvRestName, @NonNull TextView tvStoreLabel) {
    this.rootView = rootView;
    this.ivRest = ivRest;
    this.restaurantBubbleLayout = restaurantBubbleLayout;
    this.tvBugDesc = tvBugDesc;
    this.tvRestName = tvRestName;
    this.tvStoreLabel = tvStoreLabel;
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
  public static FanDealsGoodsDetailRestInfoCardViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, which a merge layout needs. Its return value is
    // parent itself, so it is dropped and parent is bound instead.
    inflater.inflate(R.layout.fan_deals_goods_detail_rest_info_card_view, parent);
    return bind(parent);
  }

  @NonNull
  public static FanDealsGoodsDetailRestInfoCardViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_rest;
      // findChildViewById searches all views under rootView. If parent already held a view with
      // this id, for example from an earlier inflate into it, the first match in child order is
      // bound.
      GlideImageViewCompat ivRest = ViewBindings.findChildViewById(rootView, id);
      if (ivRest == null) {
        break missingId;
      }

      id = R.id.restaurant_bubble_layout;
      FrameLayout restaurantBubbleLayout = ViewBindings.findChildViewById(rootView, id);
      if (restaurantBubbleLayout == null) {
        break missingId;
      }

      id = R.id.tv_bug_desc;
      TextView tvBugDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBugDesc == null) {
        break missingId;
      }

      id = R.id.tv_rest_name;
      TextView tvRestName = ViewBindings.findChildViewById(rootView, id);
      if (tvRestName == null) {
        break missingId;
      }

      id = R.id.tv_store_label;
      TextView tvStoreLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreLabel == null) {
        break missingId;
      }

      return new FanDealsGoodsDetailRestInfoCardViewBinding(rootView, ivRest,
          restaurantBubbleLayout, tvBugDesc, tvRestName, tvStoreLabel);
    }
    // Only the first missing id is named. With iv_rest found but restaurant_bubble_layout absent,
    // id still holds the latter here, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
