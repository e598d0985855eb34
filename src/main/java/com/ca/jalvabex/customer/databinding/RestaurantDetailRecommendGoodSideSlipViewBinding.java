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
 * Binding for restaurant_detail_recommend_good_side_slip_view, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class RestaurantDetailRecommendGoodSideSlipViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recommendGoodsList;

  @NonNull
  public final TextView tvTitle;

  private RestaurantDetailRecommendGoodSideSlipViewBinding(@NonNull View rootView,
      @NonNull RecyclerView recommendGoodsList, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.recommendGoodsList = recommendGoodsList;
    this.tvTitle = tvTitle;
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
  public static RestaurantDetailRecommendGoodSideSlipViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.restaurant_detail_recommend_good_side_slip_view, parent);
    return bind(parent);
  }

  @NonNull
  public static RestaurantDetailRecommendGoodSideSlipViewBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.recommend_goods_list;
      RecyclerView recommendGoodsList = ViewBindings.findChildViewById(rootView, id);
      if (recommendGoodsList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new RestaurantDetailRecommendGoodSideSlipViewBinding(rootView, recommendGoodsList,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
