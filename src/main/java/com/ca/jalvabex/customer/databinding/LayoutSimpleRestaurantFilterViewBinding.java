/*
 * Inflates layout_simple_restaurant_filter_view, a FrameLayout holding two ViewStub placeholders,
 * and returns a binding to them. Callers reach the stubs through the public fields, and inflating
 * each stub's real content is left to them. bind finds both stubs by id before constructing
 * anything.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for layout_simple_restaurant_filter_view. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class LayoutSimpleRestaurantFilterViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the stub object itself; once a ViewStub is inflated it removes itself from its
   * parent, and this field keeps pointing to the detached stub, not to the inflated view.
   */
  @NonNull
  public final ViewStub homeRestFilterStub;

  @NonNull
  public final ViewStub restaurantFilterWidgetStub;

  private LayoutSimpleRestaurantFilterViewBinding(@NonNull FrameLayout rootView, @NonNull ViewStub homeRestFilterStub, @NonNull ViewStub restaurantFilterWidgetStub) {
    this.rootView = rootView;
    this.homeRestFilterStub = homeRestFilterStub;
    this.restaurantFilterWidgetStub = restaurantFilterWidgetStub;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSimpleRestaurantFilterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSimpleRestaurantFilterViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies the root's layout parameters; attaching is done below, under the
    // caller's flag.
    View root = inflater.inflate(R.layout.layout_simple_restaurant_filter_view, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSimpleRestaurantFilterViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.home_rest_filter_stub;
      ViewStub homeRestFilterStub = ViewBindings.findChildViewById(rootView, id);
      if (homeRestFilterStub == null) {
        break missingId;
      }

      id = R.id.restaurant_filter_widget_stub;
      ViewStub restaurantFilterWidgetStub = ViewBindings.findChildViewById(rootView, id);
      if (restaurantFilterWidgetStub == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException for a root of any other type.
      return new LayoutSimpleRestaurantFilterViewBinding((FrameLayout) rootView, homeRestFilterStub, restaurantFilterWidgetStub);
    }
    // If home_rest_filter_stub is missing, the message names it and restaurant_filter_widget_stub
    // is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
