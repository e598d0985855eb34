/*
 * Wraps the map info screen layout, a LinearLayout root holding a map view and a toolbar, in a
 * typed holder. inflate creates the tree and bind resolves both children by id. The binding is
 * returned only when both are present; otherwise it throws naming the missing id.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar;
import com.jalvabex.ca.map.AppcompatMapBoxView;

public final class RestaurantDetailMapInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppcompatMapBoxView mapView;

  @NonNull
  public final CusToolBar toolbar;

  private RestaurantDetailMapInfoLayoutBinding(@NonNull LinearLayout rootView,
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
  public static RestaurantDetailMapInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantDetailMapInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater; the addView below does it and needs parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.restaurant_detail_map_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantDetailMapInfoLayoutBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // mapView is resolved before toolbar, so a layout missing both reports mapView.
    missingId: {
      id = R.id.mapView;
      AppcompatMapBoxView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CusToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new RestaurantDetailMapInfoLayoutBinding((LinearLayout) rootView, mapView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
