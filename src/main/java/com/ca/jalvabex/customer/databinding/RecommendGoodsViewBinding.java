package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.RecommendGoodsTitleView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Binding for recommend_goods_view, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class RecommendGoodsViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recommendGoodsList;

  @NonNull
  public final RecommendGoodsTitleView recommendGoodsTitle;

  private RecommendGoodsViewBinding(@NonNull View rootView, @NonNull RecyclerView recommendGoodsList,
      @NonNull RecommendGoodsTitleView recommendGoodsTitle) {
    this.rootView = rootView;
    this.recommendGoodsList = recommendGoodsList;
    this.recommendGoodsTitle = recommendGoodsTitle;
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
  public static RecommendGoodsViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.recommend_goods_view, parent);
    return bind(parent);
  }

  @NonNull
  public static RecommendGoodsViewBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.recommend_goods_list;
      RecyclerView recommendGoodsList = ViewBindings.findChildViewById(rootView, id);
      if (recommendGoodsList == null) {
        break missingId;
      }

      id = R.id.recommend_goods_title;
      RecommendGoodsTitleView recommendGoodsTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendGoodsTitle == null) {
        break missingId;
      }

      return new RecommendGoodsViewBinding(rootView, recommendGoodsList, recommendGoodsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
