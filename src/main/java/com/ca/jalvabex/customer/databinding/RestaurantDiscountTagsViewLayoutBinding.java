package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout;
import com.ca.jalvabex.customer.R;

/**
 * Binding for restaurant_discount_tags_view_layout, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class RestaurantDiscountTagsViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialTagFlowLayout discountTagsFlowLayout;

  private RestaurantDiscountTagsViewLayoutBinding(@NonNull View rootView,
      @NonNull MaterialTagFlowLayout discountTagsFlowLayout) {
    this.rootView = rootView;
    this.discountTagsFlowLayout = discountTagsFlowLayout;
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
  public static RestaurantDiscountTagsViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.restaurant_discount_tags_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static RestaurantDiscountTagsViewLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.discount_tags_flow_layout;
      MaterialTagFlowLayout discountTagsFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountTagsFlowLayout == null) {
        break missingId;
      }

      return new RestaurantDiscountTagsViewLayoutBinding(rootView, discountTagsFlowLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
