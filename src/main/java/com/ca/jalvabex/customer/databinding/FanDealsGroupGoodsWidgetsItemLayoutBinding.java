/*
 * Binds the fan_deals_group_goods_widgets_item_layout views for a goods item into final fields: a
 * container, the product image, a price row, struck and regular price texts, the name, a tag and
 * an estimated pickup price view. The inflate overloads create the tree and pass its root to bind.
 * bind finds the eight required children in declaration order under a FrameLayout root and stops
 * at the first that is missing. A binding holds only these final references, and getRoot returns
 * the FrameLayout.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_goods.group.widgets.FanDealsGoodsEstimatedPriceView;
import com.ca.jalvabex.customer.widget.StrickTextView;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class FanDealsGroupGoodsWidgetsItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clItemLayout;

  @NonNull
  public final GlideImageView ivGoods;

  @NonNull
  public final LinearLayout llPriceView;

  @NonNull
  public final StrickTextView tvDashPrice;

  @NonNull
  public final AppCompatTextView tvGoodsName;

  @NonNull
  public final AppCompatTextView tvGoodsPrice;

  @NonNull
  public final AppCompatTextView tvGoodsTag;

  @NonNull
  public final FanDealsGoodsEstimatedPriceView tvPickupPrice;

  /**
   * Private: the only caller is bind, after each argument has been found non-null.
   */
  private FanDealsGroupGoodsWidgetsItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clItemLayout, @NonNull GlideImageView ivGoods,
      @NonNull LinearLayout llPriceView, @NonNull StrickTextView tvDashPrice,
      @NonNull AppCompatTextView tvGoodsName, @NonNull AppCompatTextView tvGoodsPrice,
      @NonNull AppCompatTextView tvGoodsTag,
      @NonNull FanDealsGoodsEstimatedPriceView tvPickupPrice) {
    this.rootView = rootView;
    this.clItemLayout = clItemLayout;
    this.ivGoods = ivGoods;
    this.llPriceView = llPriceView;
    this.tvDashPrice = tvDashPrice;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsPrice = tvGoodsPrice;
    this.tvGoodsTag = tvGoodsTag;
    this.tvPickupPrice = tvPickupPrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FanDealsGroupGoodsWidgetsItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Detached inflation, for a caller that attaches or positions the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FanDealsGroupGoodsWidgetsItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the item view and not parent. If attachToParent is true
    // with a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fan_deals_group_goods_widgets_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FanDealsGroupGoodsWidgetsItemLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error below.
    int id;
    // Each failed lookup breaks out with id set to that view's id. If all eight succeed, the
    // return inside the block is reached and the throw below is skipped.
    missingId: {
      id = R.id.cl_item_layout;
      ConstraintLayout clItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (clItemLayout == null) {
        break missingId;
      }

      id = R.id.iv_goods;
      GlideImageView ivGoods = ViewBindings.findChildViewById(rootView, id);
      if (ivGoods == null) {
        break missingId;
      }

      id = R.id.ll_price_view;
      LinearLayout llPriceView = ViewBindings.findChildViewById(rootView, id);
      if (llPriceView == null) {
        break missingId;
      }

      id = R.id.tv_dash_price;
      // The generic lookup result is cast to the declared type at this assignment. A view of
      // another class under this id throws ClassCastException rather than producing null.
      StrickTextView tvDashPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDashPrice == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      AppCompatTextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_goods_price;
      AppCompatTextView tvGoodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsPrice == null) {
        break missingId;
      }

      id = R.id.tv_goods_tag;
      AppCompatTextView tvGoodsTag = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsTag == null) {
        break missingId;
      }

      id = R.id.tv_pickup_price;
      // This is the last lookup. For example, a layout lacking tv_pickup_price passes the first
      // seven checks and then throws, naming tv_pickup_price.
      FanDealsGoodsEstimatedPriceView tvPickupPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupPrice == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root and throws ClassCastException otherwise.
      return new FanDealsGroupGoodsWidgetsItemLayoutBinding((FrameLayout) rootView, clItemLayout,
          ivGoods, llPriceView, tvDashPrice, tvGoodsName, tvGoodsPrice, tvGoodsTag, tvPickupPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
