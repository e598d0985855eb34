/*
 * Binds the labels layout: an arrow ImageView, a MaterialTagFlowLayout and an AdapterLinearlayout,
 * all found by id beneath one root. inflate puts the layout's views into the given parent, and
 * bind then searches that same parent, so getRoot returns the caller's view. A missing child stops
 * binding with a NullPointerException naming the first id that was not found.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout;
import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout;

import com.ca.jalvabex.customer.R;

public final class RestaurantLabelsViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView restaurantItemArrowIv;

  @NonNull
  public final MaterialTagFlowLayout restaurantItemTagFlowPackUp;

  @NonNull
  public final AdapterLinearlayout restaurantItemTagFlowUnfold;

  private RestaurantLabelsViewBinding(@NonNull View rootView,
      @NonNull ImageView restaurantItemArrowIv,
      @NonNull MaterialTagFlowLayout restaurantItemTagFlowPackUp,
      @NonNull AdapterLinearlayout restaurantItemTagFlowUnfold) {
    this.rootView = rootView;
    this.restaurantItemArrowIv = restaurantItemArrowIv;
    this.restaurantItemTagFlowPackUp = restaurantItemTagFlowPackUp;
    this.restaurantItemTagFlowUnfold = restaurantItemTagFlowUnfold;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantLabelsViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checks the annotated parameter at run time, since the inflater call below needs a real
    // parent to attach into.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent at once, and bind(parent) relies on that to find them.
    inflater.inflate(R.layout.restaurant_labels_view, parent);
    return bind(parent);
  }

  @NonNull
  public static RestaurantLabelsViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first null breaks out with id still set to that lookup's id.
    missingId: {
      id = R.id.restaurant_item_arrow_iv;
      ImageView restaurantItemArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemArrowIv == null) {
        break missingId;
      }

      id = R.id.restaurant_item_tag_flow_pack_up;
      MaterialTagFlowLayout restaurantItemTagFlowPackUp = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemTagFlowPackUp == null) {
        break missingId;
      }

      id = R.id.restaurant_item_tag_flow_unfold;
      AdapterLinearlayout restaurantItemTagFlowUnfold = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemTagFlowUnfold == null) {
        break missingId;
      }

      return new RestaurantLabelsViewBinding(rootView, restaurantItemArrowIv,
          restaurantItemTagFlowPackUp, restaurantItemTagFlowUnfold);
    }
    // Turns the numeric id into its resource name. For example, when only the last lookup failed,
    // the name ends in id/restaurant_item_tag_flow_unfold.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
