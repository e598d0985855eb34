package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Binding for restaurant_item_view_v2, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class RestaurantItemViewV2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View restaurantItemInformation;

  @NonNull
  public final View restaurantItemLabelsView;

  @NonNull
  public final View restaurantItemNameView;

  @NonNull
  public final View restaurantItemPhoto;

  @NonNull
  public final View restaurantItemScoreAndStatusAndRankView;

  private RestaurantItemViewV2Binding(@NonNull View rootView,
      @NonNull View restaurantItemInformation, @NonNull View restaurantItemLabelsView,
      @NonNull View restaurantItemNameView, @NonNull View restaurantItemPhoto,
      @NonNull View restaurantItemScoreAndStatusAndRankView) {
    this.rootView = rootView;
    this.restaurantItemInformation = restaurantItemInformation;
    this.restaurantItemLabelsView = restaurantItemLabelsView;
    this.restaurantItemNameView = restaurantItemNameView;
    this.restaurantItemPhoto = restaurantItemPhoto;
    this.restaurantItemScoreAndStatusAndRankView = restaurantItemScoreAndStatusAndRankView;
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
  public static RestaurantItemViewV2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.restaurant_item_view_v2, parent);
    return bind(parent);
  }

  @NonNull
  public static RestaurantItemViewV2Binding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.restaurant_item_information;
      View restaurantItemInformation = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemInformation == null) {
        break missingId;
      }

      id = R.id.restaurant_item_labels_view;
      View restaurantItemLabelsView = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemLabelsView == null) {
        break missingId;
      }

      id = R.id.restaurant_item_name_view;
      View restaurantItemNameView = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemNameView == null) {
        break missingId;
      }

      id = R.id.restaurant_item_photo;
      View restaurantItemPhoto = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemPhoto == null) {
        break missingId;
      }

      id = R.id.restaurant_item_score_and_status_and_rank_view;
      View restaurantItemScoreAndStatusAndRankView = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemScoreAndStatusAndRankView == null) {
        break missingId;
      }

      return new RestaurantItemViewV2Binding(rootView, restaurantItemInformation,
          restaurantItemLabelsView, restaurantItemNameView, restaurantItemPhoto,
          restaurantItemScoreAndStatusAndRankView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
