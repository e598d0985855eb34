package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout;
import com.ca.jalvabex.customer.R;

/**
 * Binding for restaurant_instore_recommend_goods_tag_view_layout, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class RestaurantInstoreRecommendGoodsTagViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialTagFlowLayout restaurantItemTagFlow;

  private RestaurantInstoreRecommendGoodsTagViewLayoutBinding(@NonNull View rootView,
      @NonNull MaterialTagFlowLayout restaurantItemTagFlow) {
    this.rootView = rootView;
    this.restaurantItemTagFlow = restaurantItemTagFlow;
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
  public static RestaurantInstoreRecommendGoodsTagViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.restaurant_instore_recommend_goods_tag_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static RestaurantInstoreRecommendGoodsTagViewLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.restaurant_item_tag_flow;
      MaterialTagFlowLayout restaurantItemTagFlow = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemTagFlow == null) {
        break missingId;
      }

      return new RestaurantInstoreRecommendGoodsTagViewLayoutBinding(rootView,
          restaurantItemTagFlow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
