package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for goods_detail_add_shopcart_view_layout, a merge layout whose views are added straight into a caller-supplied parent
 * (the view that inflates it into itself); that parent serves as the root. bind throws unless every
 * view below is found, so no field is ever null.
 */
public final class GoodsDetailAddShopcartViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout addStatusLayout;

  @NonNull
  public final FrameLayout countAddLayout;

  @NonNull
  public final TextView goodsCount;

  @NonNull
  public final TextView goodsStatusTv;

  @NonNull
  public final ImageView ivMinusSign;

  @NonNull
  public final ImageView ivPlusSign;

  @NonNull
  public final TextView tvPlusMinusCount;

  private GoodsDetailAddShopcartViewLayoutBinding(@NonNull View rootView,
      @NonNull FrameLayout addStatusLayout, @NonNull FrameLayout countAddLayout,
      @NonNull TextView goodsCount, @NonNull TextView goodsStatusTv, @NonNull ImageView ivMinusSign,
      @NonNull ImageView ivPlusSign, @NonNull TextView tvPlusMinusCount) {
    this.rootView = rootView;
    this.addStatusLayout = addStatusLayout;
    this.countAddLayout = countAddLayout;
    this.goodsCount = goodsCount;
    this.goodsStatusTv = goodsStatusTv;
    this.ivMinusSign = ivMinusSign;
    this.ivPlusSign = ivPlusSign;
    this.tvPlusMinusCount = tvPlusMinusCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsDetailAddShopcartViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory because the views are inflated into it rather than returned under a
    // root of their own.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.goods_detail_add_shopcart_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static GoodsDetailAddShopcartViewLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.add_status_layout;
      FrameLayout addStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (addStatusLayout == null) {
        break missingId;
      }

      id = R.id.count_add_layout;
      FrameLayout countAddLayout = ViewBindings.findChildViewById(rootView, id);
      if (countAddLayout == null) {
        break missingId;
      }

      id = R.id.goods_count;
      TextView goodsCount = ViewBindings.findChildViewById(rootView, id);
      if (goodsCount == null) {
        break missingId;
      }

      id = R.id.goods_status_tv;
      TextView goodsStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsStatusTv == null) {
        break missingId;
      }

      id = R.id.iv_minus_sign;
      ImageView ivMinusSign = ViewBindings.findChildViewById(rootView, id);
      if (ivMinusSign == null) {
        break missingId;
      }

      id = R.id.iv_plus_sign;
      ImageView ivPlusSign = ViewBindings.findChildViewById(rootView, id);
      if (ivPlusSign == null) {
        break missingId;
      }

      id = R.id.tv_plus_minus_count;
      TextView tvPlusMinusCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlusMinusCount == null) {
        break missingId;
      }

      return new GoodsDetailAddShopcartViewLayoutBinding(rootView,
          addStatusLayout, countAddLayout, goodsCount, goodsStatusTv, ivMinusSign, ivPlusSign,
          tvPlusMinusCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
