package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_goods.detail.view.widgets.GoodDetailInfoInfoParameterView;
import com.ca.jalvabex.customer.app.restaurantdetail.view.card.GoodsDetailAddLayout;

/**
 * Typed handles for fan_deals_goods_detail_introduce_card_view, a &lt;merge&gt; layout: the parent passed to inflate becomes the root and
 * the views below are found under it.
 */
public final class FanDealsGoodsDetailIntroduceCardViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final GoodsDetailAddLayout goodsAddLayout;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final GoodDetailInfoInfoParameterView vGoodsParameterView;

  private FanDealsGoodsDetailIntroduceCardViewBinding(@NonNull View rootView,
      @NonNull GoodsDetailAddLayout goodsAddLayout, @NonNull TextView tvGoodsName,
      @NonNull GoodDetailInfoInfoParameterView vGoodsParameterView) {
    this.rootView = rootView;
    this.goodsAddLayout = goodsAddLayout;
    this.tvGoodsName = tvGoodsName;
    this.vGoodsParameterView = vGoodsParameterView;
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
  public static FanDealsGoodsDetailIntroduceCardViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.fan_deals_goods_detail_introduce_card_view, parent);
    return bind(parent);
  }

  @NonNull
  public static FanDealsGoodsDetailIntroduceCardViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.goods_add_layout;
      GoodsDetailAddLayout goodsAddLayout = ViewBindings.findChildViewById(rootView, id);
      if (goodsAddLayout == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.v_goods_parameter_view;
      GoodDetailInfoInfoParameterView vGoodsParameterView = ViewBindings.findChildViewById(rootView, id);
      if (vGoodsParameterView == null) {
        break missingId;
      }

      return new FanDealsGoodsDetailIntroduceCardViewBinding(rootView, goodsAddLayout, tvGoodsName,
          vGoodsParameterView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
