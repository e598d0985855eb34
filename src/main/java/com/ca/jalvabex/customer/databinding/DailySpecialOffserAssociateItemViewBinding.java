/*
 * Binds six views of the merge layout daily_special_offser_associate_item_view that sit under a
 * container the caller supplies. inflate adds the layout's children straight into that container
 * and then binds the container itself, so getRoot returns the caller's view rather than one
 * created here. bind takes any View as root and does no cast on it. It needs only that the six ids
 * can be found beneath that root, and it resolves them in field order.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout;
import ca.jalvabex.android.widgets.image.GlideImageView;
import com.ca.jalvabex.customer.R;

/**
 * Typed handles for daily_special_offser_associate_item_view, a &lt;merge&gt; layout: the parent passed to inflate becomes the root and
 * the views below are found under it.
 */
public final class DailySpecialOffserAssociateItemViewBinding implements ViewBinding {
  /**
   * Typed as plain View because, with a merge layout, the root is whatever container the caller
   * handed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final GlideImageView ivGoods;

  @NonNull
  public final MaterialTagFlowLayout tagListFlow;

  @NonNull
  public final TextView tvAfterCoupon;

  @NonNull
  public final TextView tvDashPrice;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsPrice;

  private DailySpecialOffserAssociateItemViewBinding(@NonNull View rootView,
      @NonNull GlideImageView ivGoods, @NonNull MaterialTagFlowLayout tagListFlow,
      @NonNull TextView tvAfterCoupon, @NonNull TextView tvDashPrice, @NonNull TextView tvGoodsName,
      @NonNull TextView tvGoodsPrice) {
    this.rootView = rootView;
    this.ivGoods = ivGoods;
    this.tagListFlow = tagListFlow;
    this.tvAfterCoupon = tvAfterCoupon;
    this.tvDashPrice = tvDashPrice;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsPrice = tvGoodsPrice;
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
  public static DailySpecialOffserAssociateItemViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Checked by hand because @NonNull is not enforced at run time. Without this check a null
    // would reach the inflater, and a merge layout cannot be inflated without a root to merge
    // into.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent whenever parent is non-null, so each call
    // appends another copy of the layout's children to it.
    inflater.inflate(R.layout.daily_special_offser_associate_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static DailySpecialOffserAssociateItemViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups stop at the first id not found. If tv_after_coupon and tv_goods_price were both
      // absent, only tv_after_coupon would be reported, because it is looked up first.
      id = R.id.iv_goods;
      GlideImageView ivGoods = ViewBindings.findChildViewById(rootView, id);
      if (ivGoods == null) {
        break missingId;
      }

      id = R.id.tag_list_flow;
      // The found view is cast to MaterialTagFlowLayout on assignment, so a view of another class
      // under tag_list_flow throws ClassCastException here.
      MaterialTagFlowLayout tagListFlow = ViewBindings.findChildViewById(rootView, id);
      if (tagListFlow == null) {
        break missingId;
      }

      id = R.id.tv_after_coupon;
      TextView tvAfterCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvAfterCoupon == null) {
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

      return new DailySpecialOffserAssociateItemViewBinding(rootView, ivGoods, tagListFlow,
          tvAfterCoupon, tvDashPrice, tvGoodsName, tvGoodsPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
