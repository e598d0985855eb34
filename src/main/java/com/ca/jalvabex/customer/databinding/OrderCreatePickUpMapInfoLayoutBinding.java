/*
 * Inflates a layout whose root is a LinearLayout and keeps that root together with its map view
 * and toolbar. Unlike the merge-based bindings, the inflater never attaches the view. Attaching is
 * a separate addView step that runs only on request, and bind then requires both children before
 * it builds the object.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import com.jalvabex.ca.map.AppcompatMapBoxView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar;

/**
 * Typed handles for order_create_pick_up_map_info_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class OrderCreatePickUpMapInfoLayoutBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts its argument; giving bind a root of any other type
   * throws ClassCastException once both lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppcompatMapBoxView mapView;

  @NonNull
  public final CusToolBar toolbar;

  private OrderCreatePickUpMapInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppcompatMapBoxView mapView, @NonNull CusToolBar toolbar) {
    this.rootView = rootView;
    this.mapView = mapView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderCreatePickUpMapInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into LayoutParams, and the view
    // is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderCreatePickUpMapInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach false lets the inflater build LayoutParams that match the
    // parent's type, without adding the view yet.
    View root = inflater.inflate(R.layout.order_create_pick_up_map_info_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderCreatePickUpMapInfoLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.map_view;
      AppcompatMapBoxView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CusToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new OrderCreatePickUpMapInfoLayoutBinding((LinearLayout) rootView, mapView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
