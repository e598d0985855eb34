/*
 * Exposes a container, a text view and a status view from a name-and-logo layout as typed fields.
 * inflate adds the layout into a required parent and binds against it, so getRoot returns that
 * parent. bind either finds all three ids or throws with the name of the first missing one.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.prompt.RestaurantStatusPromptView;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class RestaurantDetailNameLogoLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout restaurantNameContainer;

  @NonNull
  public final AppCompatTextView restaurantNameTv;

  @NonNull
  public final RestaurantStatusPromptView statusView;

  /**
   * Only bind creates instances, passing views that are already null-checked.
   */
  private RestaurantDetailNameLogoLayoutBinding(@NonNull View rootView,
      @NonNull ConstraintLayout restaurantNameContainer, @NonNull AppCompatTextView restaurantNameTv,
      @NonNull RestaurantStatusPromptView statusView) {
    this.rootView = rootView;
    this.restaurantNameContainer = restaurantNameContainer;
    this.restaurantNameTv = restaurantNameTv;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The explicit null check makes a missing parent fail immediately with the message "parent",
   * before any inflation starts.
   */
  @NonNull
  public static RestaurantDetailNameLogoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.restaurant_detail_name_logo_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static RestaurantDetailNameLogoLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The ids are tried in the order container, name text, status view. If only status_view is
    // missing, the first two succeed, id ends as R.id.status_view, and the error names
    // status_view.
    missingId: {
      id = R.id.restaurant_name_container;
      // The container is bound as a ConstraintLayout, so a view of another class under this id
      // throws ClassCastException.
      ConstraintLayout restaurantNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (restaurantNameContainer == null) {
        break missingId;
      }

      id = R.id.restaurant_name_tv;
      AppCompatTextView restaurantNameTv = ViewBindings.findChildViewById(rootView, id);
      if (restaurantNameTv == null) {
        break missingId;
      }

      id = R.id.status_view;
      RestaurantStatusPromptView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      return new RestaurantDetailNameLogoLayoutBinding(rootView, restaurantNameContainer,
          restaurantNameTv, statusView);
    }
    // Runs only after a break, with id naming the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
