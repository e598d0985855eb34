/*
 * Holds typed references to a search screen's root LinearLayout and its single
 * EnRestaurantsSearchSearchView. inflate inflates the layout unattached, optionally adds it to a
 * parent, and passes it to bind, which throws if that one child is absent.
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
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.en.widgets.EnRestaurantsSearchSearchView;

/**
 * Typed handles for restaurants_search_en_fragment_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class RestaurantsSearchEnFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EnRestaurantsSearchSearchView vSearchView;

  private RestaurantsSearchEnFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EnRestaurantsSearchSearchView vSearchView) {
    this.rootView = rootView;
    this.vSearchView = vSearchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantsSearchEnFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root carries no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantsSearchEnFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root and never the parent.
    View root = inflater.inflate(R.layout.restaurants_search_en_fragment_layout, parent, false);
    // Needs a non-null parent when true, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantsSearchEnFragmentLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.v_search_view;
      EnRestaurantsSearchSearchView vSearchView = ViewBindings.findChildViewById(rootView, id);
      if (vSearchView == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new RestaurantsSearchEnFragmentLayoutBinding((LinearLayout) rootView, vSearchView);
    }
    // Only v_search_view is looked up, so this message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
