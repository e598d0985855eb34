package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.RestaurantShortcutFilterView;
import com.ca.jalvabex.customer.app.restaurants.view.widgets.RestaurantFilterWidget;

/**
 * Binds a FrameLayout root holding two filter views, a RestaurantShortcutFilterView and a
 * RestaurantFilterWidget. Both must be present.
 */
public final class LayoutSimpleRestaurantFilterViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RestaurantShortcutFilterView homeRestFilter;

  @NonNull
  public final RestaurantFilterWidget restaurantFilterWidget;

  private LayoutSimpleRestaurantFilterViewBinding(@NonNull FrameLayout rootView,
      @NonNull RestaurantShortcutFilterView homeRestFilter,
      @NonNull RestaurantFilterWidget restaurantFilterWidget) {
    this.rootView = rootView;
    this.homeRestFilter = homeRestFilter;
    this.restaurantFilterWidget = restaurantFilterWidget;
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
  public static LayoutSimpleRestaurantFilterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params without adding the root. With attachToParent true, parent
    // must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.layout_simple_restaurant_filter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSimpleRestaurantFilterViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup searches the whole subtree under rootView. The first view carrying this ID is
      // bound, even if several views share it.
      id = R.id.home_rest_filter;
      RestaurantShortcutFilterView homeRestFilter = ViewBindings.findChildViewById(rootView, id);
      if (homeRestFilter == null) {
        break missingId;
      }

      // Reached only after home_rest_filter was found. If that one is absent, this ID is never
      // checked and the error names home_rest_filter.
      id = R.id.restaurant_filter_widget;
      RestaurantFilterWidget restaurantFilterWidget = ViewBindings.findChildViewById(rootView, id);
      if (restaurantFilterWidget == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other type throws ClassCastException.
      return new LayoutSimpleRestaurantFilterViewBinding((FrameLayout) rootView, homeRestFilter,
          restaurantFilterWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
