/*
 * Holds a layout whose root is a SearchRestaurantGoodsV2View with no bound children, so the holder
 * only exposes that root through getRoot. The inflate overloads load the layout and defer to bind,
 * which rejects null and casts.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ca.jalvabex.android.restaurant.search.views.SearchRestaurantGoodsV2View;
import com.ca.jalvabex.customer.R;

public final class SearchFlowRestaurantGoodsV2Binding implements ViewBinding {
  @NonNull
  private final SearchRestaurantGoodsV2View rootView;

  private SearchFlowRestaurantGoodsV2Binding(@NonNull SearchRestaurantGoodsV2View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SearchRestaurantGoodsV2View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFlowRestaurantGoodsV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFlowRestaurantGoodsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation; passing true for attachToParent with a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.search_flow_restaurant_goods_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFlowRestaurantGoodsV2Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a SearchRestaurantGoodsV2View.
    return new SearchFlowRestaurantGoodsV2Binding((SearchRestaurantGoodsV2View) rootView);
  }
}
