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
import com.ca.jalvabex.customer.app.main.view.adapter_en.view.EnRecommendGoodItemView;

/**
 * Typed handles for en_recommend_goods_view_layout, a &lt;merge&gt; layout: the parent passed to inflate becomes the root and
 * the views below are found under it.
 */
public final class EnRecommendGoodsViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRecommendGoodsMore;

  @NonNull
  public final TextView tvRecommendGoodsTitle;

  @NonNull
  public final EnRecommendGoodItemView vRecommendGoods;

  private EnRecommendGoodsViewLayoutBinding(@NonNull View rootView,
      @NonNull ImageView ivRecommendGoodsMore, @NonNull TextView tvRecommendGoodsTitle,
      @NonNull EnRecommendGoodItemView vRecommendGoods) {
    this.rootView = rootView;
    this.ivRecommendGoodsMore = ivRecommendGoodsMore;
    this.tvRecommendGoodsTitle = tvRecommendGoodsTitle;
    this.vRecommendGoods = vRecommendGoods;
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
  public static EnRecommendGoodsViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.en_recommend_goods_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static EnRecommendGoodsViewLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_recommend_goods_more;
      ImageView ivRecommendGoodsMore = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendGoodsMore == null) {
        break missingId;
      }

      id = R.id.tv_recommend_goods_title;
      TextView tvRecommendGoodsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendGoodsTitle == null) {
        break missingId;
      }

      id = R.id.v_recommend_goods;
      EnRecommendGoodItemView vRecommendGoods = ViewBindings.findChildViewById(rootView, id);
      if (vRecommendGoods == null) {
        break missingId;
      }

      return new EnRecommendGoodsViewLayoutBinding(rootView, ivRecommendGoodsMore,
          tvRecommendGoodsTitle, vRecommendGoods);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
