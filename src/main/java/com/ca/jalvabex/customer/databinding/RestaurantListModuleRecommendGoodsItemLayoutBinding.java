/*
 * Wraps a layout whose root is a RecommendGoodsWidget. The binding looks up no children and only
 * keeps that root for getRoot. inflate creates the root detached, attaches it to parent when
 * asked, and delegates to bind.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurants.view.widgets.RecommendGoodsWidget;

public final class RestaurantListModuleRecommendGoodsItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RecommendGoodsWidget rootView;

  private RestaurantListModuleRecommendGoodsItemLayoutBinding(
      @NonNull RecommendGoodsWidget rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecommendGoodsWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantListModuleRecommendGoodsItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantListModuleRecommendGoodsItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. The explicit addView below does it instead, and it
    // needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.restaurant_list_module_recommend_goods_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantListModuleRecommendGoodsItemLayoutBinding bind(@NonNull View rootView) {
    // Rejects a null rootView by name, because nothing else in bind would check it before the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Succeeds only for a RecommendGoodsWidget root. A view from another layout causes a
    // ClassCastException.
    return new RestaurantListModuleRecommendGoodsItemLayoutBinding((RecommendGoodsWidget) rootView);
  }
}
