/*
 * Gives typed access to a restaurant list layout: a ConstraintLayout root holding a
 * RestaurantShortcutFilterView, a RecyclerView and a plain view under skeleton_view. inflate
 * builds a new tree and hands its root to bind. bind resolves the three views by id and casts the
 * root, throwing if any lookup fails. FragmentAllianceRestaurantsListEnBinding uses the same three
 * ids but binds a SimpleRestaurantFilterView as the filter.
 */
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
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.RestaurantShortcutFilterView;

/**
 * Typed handles for fragment_alliance_restaurants_list_ch. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class FragmentAllianceRestaurantsListChBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot can return it without a cast; bind performs that cast
   * once.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RestaurantShortcutFilterView restaurantsListFilter;

  @NonNull
  public final RecyclerView restaurantsListRv;

  @NonNull
  public final View skeletonView;

  private FragmentAllianceRestaurantsListChBinding(@NonNull ConstraintLayout rootView,
      @NonNull RestaurantShortcutFilterView restaurantsListFilter, @NonNull RecyclerView restaurantsListRv,
      @NonNull View skeletonView) {
    this.rootView = rootView;
    this.restaurantsListFilter = restaurantsListFilter;
    this.restaurantsListRv = restaurantsListRv;
    this.skeletonView = skeletonView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllianceRestaurantsListChBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllianceRestaurantsListChBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_alliance_restaurants_list_ch, parent, false);
    // When true, parent must be non-null. When false, parent only shapes the root's layout params
    // and is left unchanged.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllianceRestaurantsListChBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.restaurants_list_filter;
      // If the layout holds a view of another type under this id, the implicit cast on assignment
      // throws ClassCastException.
      RestaurantShortcutFilterView restaurantsListFilter = ViewBindings.findChildViewById(rootView, id);
      if (restaurantsListFilter == null) {
        break missingId;
      }

      id = R.id.restaurants_list_rv;
      RecyclerView restaurantsListRv = ViewBindings.findChildViewById(rootView, id);
      if (restaurantsListRv == null) {
        break missingId;
      }

      id = R.id.skeleton_view;
      View skeletonView = ViewBindings.findChildViewById(rootView, id);
      if (skeletonView == null) {
        break missingId;
      }

      return new FragmentAllianceRestaurantsListChBinding((ConstraintLayout) rootView,
          restaurantsListFilter, restaurantsListRv, skeletonView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
