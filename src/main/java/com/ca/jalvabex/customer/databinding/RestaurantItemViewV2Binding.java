/*
 * Binds the five custom views of the merge layout restaurant_item_view_v2: information, labels,
 * name, photo, and one combined score, status and rank view. inflate merges the layout into the
 * given parent, and bind looks up each id beneath it in order, so the parent serves as the binding
 * root. The information, labels, name and photo ids match the ones in RestaurantItemViewBinding,
 * though name and photo are bound here to their V2 view types.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.android.restaurant.list.views.RestaurantItemInformationViewV2;
import com.ca.jalvabex.android.restaurant.list.views.RestaurantItemLabelsView;
import com.ca.jalvabex.android.restaurant.list.views.RestaurantItemNameViewV2;
import com.ca.jalvabex.android.restaurant.list.views.RestaurantItemPhotoViewV2;
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.card.RestaurantScoreAndStatusAndRankView;
import com.ca.jalvabex.customer.R;

/**
 * Binding for restaurant_item_view_v2, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class RestaurantItemViewV2Binding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or the view given to bind; the layout itself creates no
   * view to fill this role.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RestaurantItemInformationViewV2 restaurantItemInformation;

  @NonNull
  public final RestaurantItemLabelsView restaurantItemLabelsView;

  /**
   * Typed as RestaurantItemNameViewV2 even though the field name has no V2 suffix; the id looked
   * up for it is restaurant_item_name_view.
   */
  @NonNull
  public final RestaurantItemNameViewV2 restaurantItemNameView;

  @NonNull
  public final RestaurantItemPhotoViewV2 restaurantItemPhoto;

  @NonNull
  public final RestaurantScoreAndStatusAndRankView restaurantItemScoreAndStatusAndRankView;

  private RestaurantItemViewV2Binding(@NonNull View rootView,
      @NonNull RestaurantItemInformationViewV2 restaurantItemInformation, @NonNull RestaurantItemLabelsView restaurantItemLabelsView,
      @NonNull RestaurantItemNameViewV2 restaurantItemNameView, @NonNull RestaurantItemPhotoViewV2 restaurantItemPhoto,
      @NonNull RestaurantScoreAndStatusAndRankView restaurantItemScoreAndStatusAndRankView) {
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
    // Inflating with a parent and no attach flag adds the children to parent, which a merge layout
    // needs because it has no root element of its own.
    inflater.inflate(R.layout.restaurant_item_view_v2, parent);
    return bind(parent);
  }

  @NonNull
  public static RestaurantItemViewV2Binding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    // Each step sets id before its lookup, so a break leaves behind the id of the view that
    // failed. For example, if only the photo view is missing, the first three lookups succeed, id
    // becomes R.id.restaurant_item_photo, and the message names restaurant_item_photo.
    missingId: {
      id = R.id.restaurant_item_information;
      RestaurantItemInformationViewV2 restaurantItemInformation = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemInformation == null) {
        break missingId;
      }

      id = R.id.restaurant_item_labels_view;
      RestaurantItemLabelsView restaurantItemLabelsView = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemLabelsView == null) {
        break missingId;
      }

      id = R.id.restaurant_item_name_view;
      RestaurantItemNameViewV2 restaurantItemNameView = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemNameView == null) {
        break missingId;
      }

      id = R.id.restaurant_item_photo;
      RestaurantItemPhotoViewV2 restaurantItemPhoto = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemPhoto == null) {
        break missingId;
      }

      id = R.id.restaurant_item_score_and_status_and_rank_view;
      RestaurantScoreAndStatusAndRankView restaurantItemScoreAndStatusAndRankView = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemScoreAndStatusAndRankView == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view, so callers need not null-check any field.
      return new RestaurantItemViewV2Binding(rootView, restaurantItemInformation,
          restaurantItemLabelsView, restaurantItemNameView, restaurantItemPhoto,
          restaurantItemScoreAndStatusAndRankView);
    }
    // The message is built from the resource name, for example ending in
    // ":id/restaurant_item_score_and_status_and_rank_view" when only the last lookup fails. The
    // failure is raised as NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
