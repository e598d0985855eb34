package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurants.view.widgets.RestaurantFilterWidget;

/**
 * Typed handles for fragment_restaurants_list_en. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class FragmentRestaurantsListEnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RestaurantFilterWidget restaurantsListFilter;

  @NonNull
  public final RecyclerView restaurantsListRv;

  private FragmentRestaurantsListEnBinding(@NonNull ConstraintLayout rootView,
      @NonNull RestaurantFilterWidget restaurantsListFilter, @NonNull RecyclerView restaurantsListRv) {
    this.rootView = rootView;
    this.restaurantsListFilter = restaurantsListFilter;
    this.restaurantsListRv = restaurantsListRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRestaurantsListEnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRestaurantsListEnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_restaurants_list_en, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRestaurantsListEnBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.restaurants_list_filter;
      RestaurantFilterWidget restaurantsListFilter = ViewBindings.findChildViewById(rootView, id);
      if (restaurantsListFilter == null) {
        break missingId;
      }

      id = R.id.restaurants_list_rv;
      RecyclerView restaurantsListRv = ViewBindings.findChildViewById(rootView, id);
      if (restaurantsListRv == null) {
        break missingId;
      }

      return new FragmentRestaurantsListEnBinding((ConstraintLayout) rootView,
          restaurantsListFilter, restaurantsListRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
