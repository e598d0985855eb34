package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Binding for recommend_goods_list_card_view_layout, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class RecommendGoodsListCardViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rvRecommendGoodsList;

  @NonNull
  public final TextView tvRecommendGoodsTitle;

  private RecommendGoodsListCardViewLayoutBinding(@NonNull View rootView,
      @NonNull RecyclerView rvRecommendGoodsList, @NonNull TextView tvRecommendGoodsTitle) {
    this.rootView = rootView;
    this.rvRecommendGoodsList = rvRecommendGoodsList;
    this.tvRecommendGoodsTitle = tvRecommendGoodsTitle;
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
  public static RecommendGoodsListCardViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.recommend_goods_list_card_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static RecommendGoodsListCardViewLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.rv_recommend_goods_list;
      RecyclerView rvRecommendGoodsList = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendGoodsList == null) {
        break missingId;
      }

      id = R.id.tv_recommend_goods_title;
      TextView tvRecommendGoodsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendGoodsTitle == null) {
        break missingId;
      }

      return new RecommendGoodsListCardViewLayoutBinding(rootView, rvRecommendGoodsList,
          tvRecommendGoodsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
