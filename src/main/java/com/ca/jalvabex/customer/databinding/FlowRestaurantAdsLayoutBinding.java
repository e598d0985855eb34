/*
 * Gives typed access to four views of a merge layout whose children are inflated directly into a
 * container the caller supplies. inflate attaches them to parent and binds parent, so getRoot
 * hands back the caller's container, and parent's other children sit beside the merged ones. bind
 * finds two TextViews and two GlideImageViewCompat views by id in declared order. It either fills
 * every field or throws for the first view missing.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import com.ca.jalvabex.customer.R;

/**
 * Typed handles for flow_restaurant_ads_layout, a &lt;merge&gt; layout: the parent passed to inflate becomes the root and
 * the views below are found under it.
 */
public final class FlowRestaurantAdsLayoutBinding implements ViewBinding {
  /**
   * Declared as a plain View because the merge layout has no root of its own and bind accepts any
   * container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView ivFlowRestaurantDiscounts;

  @NonNull
  public final GlideImageViewCompat ivFlowRestaurantLogo;

  @NonNull
  public final TextView ivFlowRestaurantName;

  @NonNull
  public final GlideImageViewCompat ivFlowRestaurantPhoto;

  private FlowRestaurantAdsLayoutBinding(@NonNull View rootView,
      @NonNull TextView ivFlowRestaurantDiscounts,
      @NonNull GlideImageViewCompat ivFlowRestaurantLogo, @NonNull TextView ivFlowRestaurantName,
      @NonNull GlideImageViewCompat ivFlowRestaurantPhoto) {
    this.rootView = rootView;
    this.ivFlowRestaurantDiscounts = ivFlowRestaurantDiscounts;
    this.ivFlowRestaurantLogo = ivFlowRestaurantLogo;
    this.ivFlowRestaurantName = ivFlowRestaurantName;
    this.ivFlowRestaurantPhoto = ivFlowRestaurantPhoto;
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
  public static FlowRestaurantAdsLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.flow_restaurant_ads_layout, parent);
    // Binding parent rather than the inflated result works because all of a merge layout's views
    // end up as descendants of parent.
    return bind(parent);
  }

  @NonNull
  public static FlowRestaurantAdsLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_flow_restaurant_discounts;
      // The assignment adds a cast to TextView, so a view of another type under this id fails with
      // ClassCastException rather than returning null.
      TextView ivFlowRestaurantDiscounts = ViewBindings.findChildViewById(rootView, id);
      if (ivFlowRestaurantDiscounts == null) {
        break missingId;
      }

      id = R.id.iv_flow_restaurant_logo;
      GlideImageViewCompat ivFlowRestaurantLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivFlowRestaurantLogo == null) {
        break missingId;
      }

      id = R.id.iv_flow_restaurant_name;
      TextView ivFlowRestaurantName = ViewBindings.findChildViewById(rootView, id);
      if (ivFlowRestaurantName == null) {
        break missingId;
      }

      id = R.id.iv_flow_restaurant_photo;
      GlideImageViewCompat ivFlowRestaurantPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivFlowRestaurantPhoto == null) {
        break missingId;
      }

      return new FlowRestaurantAdsLayoutBinding(rootView, ivFlowRestaurantDiscounts,
          ivFlowRestaurantLogo, ivFlowRestaurantName, ivFlowRestaurantPhoto);
    }
    // For example, if the logo view is missing, id holds iv_flow_restaurant_logo at the break, and
    // the name and photo lookups are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
