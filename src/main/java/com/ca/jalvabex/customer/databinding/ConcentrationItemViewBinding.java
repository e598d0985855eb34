/*
 * Binds a restaurant list item built from five custom views (information, name, photo,
 * rank-and-propagate and tag flow) that are inflated directly into a caller-given parent. inflate
 * attaches the content to parent and then binds against parent, so getRoot returns that parent.
 * bind checks each child in a fixed order and fails on the first one that is absent. Callers read
 * the public final fields after a single inflate or bind.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.android.restaurant.list.views.RestaurantItemInformationViewV2;
import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.RestaurantItemNameView;
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.RestaurantItemRankAndPropagateView;
import com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.view.adapter.widgets.PickUpRestaurantItemPhotoView;

public final class ConcentrationItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RestaurantItemInformationViewV2 restaurantItemInformation;

  @NonNull
  public final RestaurantItemNameView restaurantItemNameView;

  @NonNull
  public final PickUpRestaurantItemPhotoView restaurantItemPhoto;

  @NonNull
  public final RestaurantItemRankAndPropagateView restaurantItemRankAndPropagateView;

  @NonNull
  public final MaterialTagFlowLayout restaurantItemTagFlowPackUp;

  private ConcentrationItemViewBinding(@NonNull View rootView,
      @NonNull RestaurantItemInformationViewV2 restaurantItemInformation,
      @NonNull RestaurantItemNameView restaurantItemNameView,
      @NonNull PickUpRestaurantItemPhotoView restaurantItemPhoto,
      @NonNull RestaurantItemRankAndPropagateView restaurantItemRankAndPropagateView,
      @NonNull MaterialTagFlowLayout restaurantItemTagFlowPackUp) {
    this.rootView = rootView;
    this.restaurantItemInformation = restaurantItemInformation;
    this.restaurantItemNameView = restaurantItemNameView;
    this.restaurantItemPhoto = restaurantItemPhoto;
    this.restaurantItemRankAndPropagateView = restaurantItemRankAndPropagateView;
    this.restaurantItemTagFlowPackUp = restaurantItemTagFlowPackUp;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ConcentrationItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required here, unlike inflate methods that take attachToParent, because the
    // content is attached to it and then bound from it; a null parent throws NullPointerException
    // with the message "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Each call attaches a fresh set of children, so calling this twice on the same parent adds
    // the item's views twice.
    inflater.inflate(R.layout.concentration_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ConcentrationItemViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookup order decides which id is reported when several views are missing: with both
    // restaurant_item_photo and restaurant_item_tag_flow_pack_up absent, the block breaks at the
    // photo lookup and id names restaurant_item_photo.
    missingId: {
      id = R.id.restaurant_item_information;
      RestaurantItemInformationViewV2 restaurantItemInformation = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemInformation == null) {
        break missingId;
      }

      id = R.id.restaurant_item_name_view;
      RestaurantItemNameView restaurantItemNameView = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemNameView == null) {
        break missingId;
      }

      id = R.id.restaurant_item_photo;
      PickUpRestaurantItemPhotoView restaurantItemPhoto = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemPhoto == null) {
        break missingId;
      }

      id = R.id.restaurant_item_rank_and_propagate_view;
      RestaurantItemRankAndPropagateView restaurantItemRankAndPropagateView = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemRankAndPropagateView == null) {
        break missingId;
      }

      id = R.id.restaurant_item_tag_flow_pack_up;
      MaterialTagFlowLayout restaurantItemTagFlowPackUp = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemTagFlowPackUp == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views, so every field of the binding
      // is set.
      return new ConcentrationItemViewBinding(rootView, restaurantItemInformation,
          restaurantItemNameView, restaurantItemPhoto, restaurantItemRankAndPropagateView,
          restaurantItemTagFlowPackUp);
    }
    // getResourceName turns the stored id back into its full resource name for the message, so the
    // failure points at the layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
