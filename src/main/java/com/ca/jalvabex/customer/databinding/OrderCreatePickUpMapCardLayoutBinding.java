package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import com.ca.jalvabex.customer.R;

/**
 * Binding for order_create_pick_up_map_card_layout, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class OrderCreatePickUpMapCardLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final GlideImageViewCompat ivRestaurantLogo;

  @NonNull
  public final TextView tvPickUpDistance;

  @NonNull
  public final ImageView vIndicatorIcon;

  private OrderCreatePickUpMapCardLayoutBinding(@NonNull View rootView,
      @NonNull GlideImageViewCompat ivRestaurantLogo, @NonNull TextView tvPickUpDistance,
      @NonNull ImageView vIndicatorIcon) {
    this.rootView = rootView;
    this.ivRestaurantLogo = ivRestaurantLogo;
    this.tvPickUpDistance = tvPickUpDistance;
    this.vIndicatorIcon = vIndicatorIcon;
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
  public static OrderCreatePickUpMapCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.order_create_pick_up_map_card_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderCreatePickUpMapCardLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.iv_restaurant_logo;
      GlideImageViewCompat ivRestaurantLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivRestaurantLogo == null) {
        break missingId;
      }

      id = R.id.tv_pick_up_distance;
      TextView tvPickUpDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvPickUpDistance == null) {
        break missingId;
      }

      id = R.id.v_indicator_icon;
      ImageView vIndicatorIcon = ViewBindings.findChildViewById(rootView, id);
      if (vIndicatorIcon == null) {
        break missingId;
      }

      return new OrderCreatePickUpMapCardLayoutBinding(rootView, ivRestaurantLogo, tvPickUpDistance,
          vIndicatorIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
