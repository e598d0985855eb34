package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.RecommendRestaurantsTitleView;
import com.ca.jalvabex.customer.R;

/**
 * Binding for recommend_restaurants_view, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class RecommendRestaurantsViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recommendRestaurantsList;

  @NonNull
  public final RecommendRestaurantsTitleView recommendRestaurantsTitle;

  private RecommendRestaurantsViewBinding(@NonNull View rootView,
      @NonNull RecyclerView recommendRestaurantsList, @NonNull RecommendRestaurantsTitleView recommendRestaurantsTitle) {
    this.rootView = rootView;
    this.recommendRestaurantsList = recommendRestaurantsList;
    this.recommendRestaurantsTitle = recommendRestaurantsTitle;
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
  public static RecommendRestaurantsViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.recommend_restaurants_view, parent);
    return bind(parent);
  }

  @NonNull
  public static RecommendRestaurantsViewBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.recommend_restaurants_list;
      RecyclerView recommendRestaurantsList = ViewBindings.findChildViewById(rootView, id);
      if (recommendRestaurantsList == null) {
        break missingId;
      }

      id = R.id.recommend_restaurants_title;
      RecommendRestaurantsTitleView recommendRestaurantsTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendRestaurantsTitle == null) {
        break missingId;
      }

      return new RecommendRestaurantsViewBinding(rootView, recommendRestaurantsList,
          recommendRestaurantsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
