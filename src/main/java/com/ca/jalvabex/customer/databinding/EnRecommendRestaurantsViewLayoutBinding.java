package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for en_recommend_restaurants_view_layout, a &lt;merge&gt; layout: the parent passed to inflate becomes the root and
 * the views below are found under it.
 */
public final class EnRecommendRestaurantsViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRecommendRestaurantsMore;

  @NonNull
  public final RecyclerView rvRecommendRestaurants;

  @NonNull
  public final TextView tvRecommendRestaurantsTitle;

  private EnRecommendRestaurantsViewLayoutBinding(@NonNull View rootView,
      @NonNull ImageView ivRecommendRestaurantsMore, @NonNull RecyclerView rvRecommendRestaurants,
      @NonNull TextView tvRecommendRestaurantsTitle) {
    this.rootView = rootView;
    this.ivRecommendRestaurantsMore = ivRecommendRestaurantsMore;
    this.rvRecommendRestaurants = rvRecommendRestaurants;
    this.tvRecommendRestaurantsTitle = tvRecommendRestaurantsTitle;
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
  public static EnRecommendRestaurantsViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.en_recommend_restaurants_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static EnRecommendRestaurantsViewLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_recommend_restaurants_more;
      ImageView ivRecommendRestaurantsMore = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendRestaurantsMore == null) {
        break missingId;
      }

      id = R.id.rv_recommend_restaurants;
      RecyclerView rvRecommendRestaurants = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendRestaurants == null) {
        break missingId;
      }

      id = R.id.tv_recommend_restaurants_title;
      TextView tvRecommendRestaurantsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendRestaurantsTitle == null) {
        break missingId;
      }

      return new EnRecommendRestaurantsViewLayoutBinding(rootView, ivRecommendRestaurantsMore,
          rvRecommendRestaurants, tvRecommendRestaurantsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
