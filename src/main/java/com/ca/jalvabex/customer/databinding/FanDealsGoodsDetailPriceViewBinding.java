/*
 * Gives typed access to eight views of fan_deals_goods_detail_price_view. inflate adds the
 * layout's children to the caller's parent and binds from that parent. bind resolves each id in
 * turn and throws on the first one it cannot find. Only a fully resolved set of eight views ever
 * reaches the private constructor.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for fan_deals_goods_detail_price_view, a &lt;merge&gt; layout: the parent passed to inflate becomes the root and
 * the views below are found under it.
 */
public final class FanDealsGoodsDetailPriceViewBinding implements ViewBinding {
  /**
   * The parent given to inflate, or the view passed to bind directly; getRoot hands back this same
   * object.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clGoodPriceCard;

  @NonNull
  public final ImageView ivExplainIcon;

  @NonNull
  public final TextView tvDashPrice;

  @NonNull
  public final TextView tvEstimatedPrice;

  @NonNull
  public final TextView tvEstimatedTitle;

  @NonNull
  public final TextView tvMonthSales;

  @NonNull
  public final TextView tvRemainNumber;

  @NonNull
  public final TextView tvVipPrice;

  /**
   * Only bind calls this, after each argument has passed its null check.
   */
  private FanDealsGoodsDetailPriceViewBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clGoodPriceCard, @NonNull ImageView ivExplainIcon,
      @NonNull TextView tvDashPrice, @NonNull TextView tvEstimatedPrice,
      @NonNull TextView tvEstimatedTitle, @NonNull TextView tvMonthSales,
      @NonNull TextView tvRemainNumber, @NonNull TextView tvVipPrice) {
    this.rootView = rootView;
    this.clGoodPriceCard = clGoodPriceCard;
    this.ivExplainIcon = ivExplainIcon;
    this.tvDashPrice = tvDashPrice;
    this.tvEstimatedPrice = tvEstimatedPrice;
    this.tvEstimatedTitle = tvEstimatedTitle;
    this.tvMonthSales = tvMonthSales;
    this.tvRemainNumber = tvRemainNumber;
    this.tvVipPrice = tvVipPrice;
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
  public static FanDealsGoodsDetailPriceViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Guards against a null parent despite the annotation, so inflate never runs with nothing to
    // attach the views to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's children to parent. The returned view is not kept because bind is
    // given parent directly.
    inflater.inflate(R.layout.fan_deals_goods_detail_price_view, parent);
    return bind(parent);
  }

  @NonNull
  public static FanDealsGoodsDetailPriceViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Ids are checked in declaration order, starting with cl_good_price_card. When several are
      // absent, the earliest one in this sequence is the one named in the exception.
      id = R.id.cl_good_price_card;
      ConstraintLayout clGoodPriceCard = ViewBindings.findChildViewById(rootView, id);
      if (clGoodPriceCard == null) {
        break missingId;
      }

      id = R.id.iv_explain_icon;
      ImageView ivExplainIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivExplainIcon == null) {
        break missingId;
      }

      id = R.id.tv_dash_price;
      TextView tvDashPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDashPrice == null) {
        break missingId;
      }

      id = R.id.tv_estimated_price;
      TextView tvEstimatedPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatedPrice == null) {
        break missingId;
      }

      id = R.id.tv_estimated_title;
      TextView tvEstimatedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatedTitle == null) {
        break missingId;
      }

      id = R.id.tv_month_sales;
      TextView tvMonthSales = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthSales == null) {
        break missingId;
      }

      id = R.id.tv_remain_number;
      TextView tvRemainNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainNumber == null) {
        break missingId;
      }

      id = R.id.tv_vip_price;
      TextView tvVipPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPrice == null) {
        break missingId;
      }

      // All eight lookups succeeded, so every field of the new binding is non-null.
      return new FanDealsGoodsDetailPriceViewBinding(rootView, clGoodPriceCard, ivExplainIcon,
          tvDashPrice, tvEstimatedPrice, tvEstimatedTitle, tvMonthSales, tvRemainNumber,
          tvVipPrice);
    }
    // id still holds the value assigned just before the failed lookup, so the message names
    // exactly the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
