/*
 * Inflates restaurant_detail_dialog_integral, or wraps a copy that is already inflated, and hands
 * out its LinearLayout root and its one info TextView. Both inflate overloads end in bind, which
 * is the only caller of the private constructor.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for restaurant_detail_dialog_integral.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class RestaurantDetailDialogIntegralBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView restaurantDetailDialogIntegralInfo;

  private RestaurantDetailDialogIntegralBinding(@NonNull LinearLayout rootView,
      @NonNull TextView restaurantDetailDialogIntegralInfo) {
    this.rootView = rootView;
    this.restaurantDetailDialogIntegralInfo = restaurantDetailDialogIntegralInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantDetailDialogIntegralBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout params are generated for the root, so the caller must supply
    // them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantDetailDialogIntegralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the inflater returns the new root itself
    // rather than the parent, and bind searches the right tree.
    View root = inflater.inflate(R.layout.restaurant_detail_dialog_integral, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantDetailDialogIntegralBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.restaurant_detail_dialog_integral_info;
      TextView restaurantDetailDialogIntegralInfo = ViewBindings.findChildViewById(rootView, id);
      if (restaurantDetailDialogIntegralInfo == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout.
      return new RestaurantDetailDialogIntegralBinding((LinearLayout) rootView,
          restaurantDetailDialogIntegralInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
