/*
 * Binds the small recommended-restaurant item layout: inflate builds the view tree, bind finds the
 * photo, information, label and name views under its root, and the returned object exposes them as
 * final fields beside getRoot. Callers inflate or bind once and then read the fields; the binding
 * keeps no other state.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurants.view.widgets.RestaurantInformationView;

public final class CommonRecommendRestaurantSmallItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GlideImageView photoView;

  @NonNull
  public final RestaurantInformationView restaurantInfoView;

  @NonNull
  public final TextView restaurantLabel;

  @NonNull
  public final TextView restaurantNameView;

  private CommonRecommendRestaurantSmallItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull GlideImageView photoView, @NonNull RestaurantInformationView restaurantInfoView,
      @NonNull TextView restaurantLabel, @NonNull TextView restaurantNameView) {
    this.rootView = rootView;
    this.photoView = photoView;
    this.restaurantInfoView = restaurantInfoView;
    this.restaurantLabel = restaurantLabel;
    this.restaurantNameView = restaurantNameView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonRecommendRestaurantSmallItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent layout parameters and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonRecommendRestaurantSmallItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching while a non-null parent still supplies layout
    // parameters; attaching is left to addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.common_recommend_restaurant_small_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonRecommendRestaurantSmallItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order and the block exits at the first absent view: if photo_view is
    // found but restaurant_info_view is not, id holds restaurant_info_view's id and the error
    // names only that one.
    missingId: {
      id = R.id.photo_view;
      GlideImageView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.restaurant_info_view;
      RestaurantInformationView restaurantInfoView = ViewBindings.findChildViewById(rootView, id);
      if (restaurantInfoView == null) {
        break missingId;
      }

      id = R.id.restaurant_label;
      TextView restaurantLabel = ViewBindings.findChildViewById(rootView, id);
      if (restaurantLabel == null) {
        break missingId;
      }

      id = R.id.restaurant_name_view;
      TextView restaurantNameView = ViewBindings.findChildViewById(rootView, id);
      if (restaurantNameView == null) {
        break missingId;
      }

      // Reached only when all four views were found; the cast makes a root of any other type throw
      // ClassCastException.
      return new CommonRecommendRestaurantSmallItemLayoutBinding((ConstraintLayout) rootView,
          photoView, restaurantInfoView, restaurantLabel, restaurantNameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
