/*
 * Binds a layout whose contents are inflated straight into a caller-supplied container, so the
 * container itself becomes the binding root rather than a new top-level view. inflate adds the
 * layout's children to parent and then binds parent. bind looks up the feedback icon, the name
 * text and the VIP icon by id, and throws a NullPointerException naming the first one that is
 * absent. Because the root is the caller's own ViewGroup, getRoot returns that container and the
 * binding creates no view of its own.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

public final class RestaurantNameViewBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever container was passed to inflate or bind, not a
   * fixed layout class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView restaurantItemFeedback;

  @NonNull
  public final TextView restaurantItemName;

  @NonNull
  public final ImageView restaurantItemVip;

  private RestaurantNameViewBinding(@NonNull View rootView,
      @NonNull AppCompatImageView restaurantItemFeedback, @NonNull TextView restaurantItemName,
      @NonNull ImageView restaurantItemVip) {
    this.rootView = rootView;
    this.restaurantItemFeedback = restaurantItemFeedback;
    this.restaurantItemName = restaurantItemName;
    this.restaurantItemVip = restaurantItemVip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantNameViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout's children have no other home, so a missing parent is rejected up front with the
    // argument name as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the layout's children end up directly under
    // it; bind then searches that same parent rather than a separate inflated root.
    inflater.inflate(R.layout.restaurant_name_view, parent);
    return bind(parent);
  }

  @NonNull
  public static RestaurantNameViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each id is stored before its lookup, so the failure path below reports the first absent
      // view, checked in feedback, name, VIP order.
      id = R.id.restaurant_item_feedback;
      AppCompatImageView restaurantItemFeedback = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemFeedback == null) {
        break missingId;
      }

      id = R.id.restaurant_item_name;
      TextView restaurantItemName = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemName == null) {
        break missingId;
      }

      id = R.id.restaurant_item_vip;
      ImageView restaurantItemVip = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemVip == null) {
        break missingId;
      }

      return new RestaurantNameViewBinding(rootView, restaurantItemFeedback, restaurantItemName,
          restaurantItemVip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
