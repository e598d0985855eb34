/*
 * Binds the six custom views of the merge layout restaurant_item_view: information, labels, name,
 * photo, rank-and-propagate and status. inflate adds the layout's children straight to the given
 * parent. bind then searches under that parent for each id in a fixed order and builds the binding
 * only when all six are found. The parent therefore doubles as the root returned by getRoot, so
 * callers get back the container they passed in rather than a new view.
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
import com.ca.jalvabex.android.restaurant.list.views.RestaurantItemNameView;
import com.ca.jalvabex.android.restaurant.list.views.RestaurantItemPhotoView;
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.RestaurantItemRankAndPropagateView;
import ca.jalvabex.common.ui.widgets.RestaurantItemStatusView;
import com.ca.jalvabex.customer.R;

/**
 * Binding for restaurant_item_view, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class RestaurantItemViewBinding implements ViewBinding {
  /**
   * Holds the parent given to inflate, or whatever view was given to bind; the binding creates no
   * root view of its own.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RestaurantItemInformationViewV2 restaurantItemInformation;

  @NonNull
  public final RestaurantItemLabelsView restaurantItemLabelsView;

  @NonNull
  public final RestaurantItemNameView restaurantItemNameView;

  @NonNull
  public final RestaurantItemPhotoView restaurantItemPhoto;

  @NonNull
  public final RestaurantItemRankAndPropagateView restaurantItemRankAndPropagateView;

  @NonNull
  public final RestaurantItemStatusView restaurantItemStatus;

  private RestaurantItemViewBinding(@NonNull View rootView, @NonNull RestaurantItemInformationViewV2 restaurantItemInformation,
      @NonNull RestaurantItemLabelsView restaurantItemLabelsView, @NonNull RestaurantItemNameView restaurantItemNameView,
      @NonNull RestaurantItemPhotoView restaurantItemPhoto, @NonNull RestaurantItemRankAndPropagateView restaurantItemRankAndPropagateView,
      @NonNull RestaurantItemStatusView restaurantItemStatus) {
    this.rootView = rootView;
    this.restaurantItemInformation = restaurantItemInformation;
    this.restaurantItemLabelsView = restaurantItemLabelsView;
    this.restaurantItemNameView = restaurantItemNameView;
    this.restaurantItemPhoto = restaurantItemPhoto;
    this.restaurantItemRankAndPropagateView = restaurantItemRankAndPropagateView;
    this.restaurantItemStatus = restaurantItemStatus;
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
  public static RestaurantItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the merged children to parent, and a merge layout cannot
    // be inflated without such a parent to receive them.
    inflater.inflate(R.layout.restaurant_item_view, parent);
    // The search starts from parent, so it also reaches views an earlier inflate put there;
    // inflating this layout twice into one parent can bind the first copy's views.
    return bind(parent);
  }

  @NonNull
  public static RestaurantItemViewBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    // Worked case: if the labels view is absent, id already holds R.id.restaurant_item_labels_view
    // when the break runs. The message then ends in ":id/restaurant_item_labels_view", and the
    // name, photo, rank and status views are never looked up.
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
      RestaurantItemNameView restaurantItemNameView = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemNameView == null) {
        break missingId;
      }

      id = R.id.restaurant_item_photo;
      RestaurantItemPhotoView restaurantItemPhoto = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemPhoto == null) {
        break missingId;
      }

      id = R.id.restaurant_item_rank_and_propagate_view;
      RestaurantItemRankAndPropagateView restaurantItemRankAndPropagateView = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemRankAndPropagateView == null) {
        break missingId;
      }

      id = R.id.restaurant_item_status;
      RestaurantItemStatusView restaurantItemStatus = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemStatus == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view, so no public field needs a null check.
      return new RestaurantItemViewBinding(rootView, restaurantItemInformation,
          restaurantItemLabelsView, restaurantItemNameView, restaurantItemPhoto,
          restaurantItemRankAndPropagateView, restaurantItemStatus);
    }
    // getResourceName turns the int id back into its package:type/entry name for the message. The
    // failure is raised as NullPointerException, so callers that catch it must expect that type
    // rather than an inflation error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
