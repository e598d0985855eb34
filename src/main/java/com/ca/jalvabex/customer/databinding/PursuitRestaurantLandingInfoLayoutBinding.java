/*
 * Binds pursuit_restaurant_landing_info_layout: a LinearLayout root holding a
 * PursuitRestaurantLandingTimeView and a TextView. inflate creates the tree, optionally attaches
 * it to a parent, and hands its root to bind. bind looks up both views by id and builds the
 * binding only if both are found; otherwise it throws naming the first missing id.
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
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.widget.time.PursuitRestaurantLandingTimeView;

/**
 * Typed handles for pursuit_restaurant_landing_info_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class PursuitRestaurantLandingInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PursuitRestaurantLandingTimeView timeView;

  @NonNull
  public final TextView tvRule;

  private PursuitRestaurantLandingInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull PursuitRestaurantLandingTimeView timeView, @NonNull TextView tvRule) {
    this.rootView = rootView;
    this.timeView = timeView;
    this.tvRule = tvRule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PursuitRestaurantLandingInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PursuitRestaurantLandingInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the return value as this layout's root; with true, inflate would return parent
    // and bind would search and cast that instead.
    View root = inflater.inflate(R.layout.pursuit_restaurant_landing_info_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PursuitRestaurantLandingInfoLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      // Lookups run in field order, so if both views are missing only time_view is reported,
      // because the first miss breaks out of the block.
      id = R.id.time_view;
      PursuitRestaurantLandingTimeView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      // No type check precedes this cast; a root that is not a LinearLayout throws
      // ClassCastException.
      return new PursuitRestaurantLandingInfoLayoutBinding((LinearLayout) rootView, timeView,
          tvRule);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
