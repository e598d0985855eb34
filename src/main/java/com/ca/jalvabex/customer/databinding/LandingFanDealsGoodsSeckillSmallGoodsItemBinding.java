/*
 * Wraps one small-goods item: a ConstraintLayout root holding an info container, a plain view, two
 * image views and two price text views. The one-argument inflate leaves the item unattached, while
 * the three-argument form can attach it to a parent. Both end in bind, which resolves six ids in
 * order and casts the root before building the immutable binding.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import com.ca.jalvabex.customer.R;

/**
 * Typed handles for landing_fan_deals_goods_seckill_small_goods_item. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class LandingFanDealsGoodsSeckillSmallGoodsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSmallGoodInfoView;

  /**
   * Declared as plain View, so any view class under gp_small_good_selected_view is accepted, and
   * callers get only View methods on it.
   */
  @NonNull
  public final View gpSmallGoodSelectedView;

  /**
   * GlideImageViewCompat comes from ca.jalvabex.android.widgets.image. A view of any other class
   * under iv_small_good_photo makes bind throw ClassCastException.
   */
  @NonNull
  public final GlideImageViewCompat ivSmallGoodPhoto;

  @NonNull
  public final ImageView ivSmallGoodSoldOut;

  @NonNull
  public final TextView tvSmallGoodDashPrice;

  @NonNull
  public final TextView tvSmallGoodPrice;

  private LandingFanDealsGoodsSeckillSmallGoodsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSmallGoodInfoView, @NonNull View gpSmallGoodSelectedView,
      @NonNull GlideImageViewCompat ivSmallGoodPhoto, @NonNull ImageView ivSmallGoodSoldOut,
      @NonNull TextView tvSmallGoodDashPrice, @NonNull TextView tvSmallGoodPrice) {
    this.rootView = rootView;
    this.clSmallGoodInfoView = clSmallGoodInfoView;
    this.gpSmallGoodSelectedView = gpSmallGoodSelectedView;
    this.ivSmallGoodPhoto = ivSmallGoodPhoto;
    this.ivSmallGoodSoldOut = ivSmallGoodSoldOut;
    this.tvSmallGoodDashPrice = tvSmallGoodDashPrice;
    this.tvSmallGoodPrice = tvSmallGoodPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandingFanDealsGoodsSeckillSmallGoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no LayoutParams from a parent and is not added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandingFanDealsGoodsSeckillSmallGoodsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.landing_fan_deals_goods_seckill_small_goods_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandingFanDealsGoodsSeckillSmallGoodsItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cl_small_good_info_view;
      ConstraintLayout clSmallGoodInfoView = ViewBindings.findChildViewById(rootView, id);
      if (clSmallGoodInfoView == null) {
        break missingId;
      }

      id = R.id.gp_small_good_selected_view;
      // Because the expected type is View, this lookup can fail only when the view is absent,
      // never because of its class.
      View gpSmallGoodSelectedView = ViewBindings.findChildViewById(rootView, id);
      if (gpSmallGoodSelectedView == null) {
        break missingId;
      }

      id = R.id.iv_small_good_photo;
      GlideImageViewCompat ivSmallGoodPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallGoodPhoto == null) {
        break missingId;
      }

      id = R.id.iv_small_good_sold_out;
      ImageView ivSmallGoodSoldOut = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallGoodSoldOut == null) {
        break missingId;
      }

      id = R.id.tv_small_good_dash_price;
      TextView tvSmallGoodDashPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallGoodDashPrice == null) {
        break missingId;
      }

      id = R.id.tv_small_good_price;
      TextView tvSmallGoodPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallGoodPrice == null) {
        break missingId;
      }

      // tvSmallGoodDashPrice and tvSmallGoodPrice share the TextView type, so swapping them here
      // would compile and silently bind each field to the other view.
      return new LandingFanDealsGoodsSeckillSmallGoodsItemBinding((ConstraintLayout) rootView,
          clSmallGoodInfoView, gpSmallGoodSelectedView, ivSmallGoodPhoto, ivSmallGoodSoldOut,
          tvSmallGoodDashPrice, tvSmallGoodPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For an item missing only tv_small_good_price, five lookups succeed and the exception names
    // id/tv_small_good_price. No binding is created in that case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
