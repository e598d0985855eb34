package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout;
import com.ca.jalvabex.customer.R;

/**
 * Binding for restaurant_instore_discount_tag_layout, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class RestaurantInstoreDiscountTagLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialTagFlowLayout restaurantInstoreDiscountTagFlow;

  @NonNull
  public final ImageView tagArrowIv;

  private RestaurantInstoreDiscountTagLayoutBinding(@NonNull View rootView,
      @NonNull MaterialTagFlowLayout restaurantInstoreDiscountTagFlow, @NonNull ImageView tagArrowIv) {
    this.rootView = rootView;
    this.restaurantInstoreDiscountTagFlow = restaurantInstoreDiscountTagFlow;
    this.tagArrowIv = tagArrowIv;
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
  public static RestaurantInstoreDiscountTagLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.restaurant_instore_discount_tag_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static RestaurantInstoreDiscountTagLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.restaurant_instore_discount_tag_flow;
      MaterialTagFlowLayout restaurantInstoreDiscountTagFlow = ViewBindings.findChildViewById(rootView, id);
      if (restaurantInstoreDiscountTagFlow == null) {
        break missingId;
      }

      id = R.id.tag_arrow_iv;
      ImageView tagArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (tagArrowIv == null) {
        break missingId;
      }

      return new RestaurantInstoreDiscountTagLayoutBinding(rootView,
          restaurantInstoreDiscountTagFlow, tagArrowIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
