/*
 * Wraps member_restaurant_list_fragment_layout, a LinearLayout root holding a RecyclerView and a
 * view typed only as View. inflate creates a new root, optionally adds it to parent, and hands it
 * to bind. bind finds both children in turn and throws a NullPointerException naming the first id
 * it lacks.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for member_restaurant_list_fragment_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class MemberRestaurantListFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView restaurantsListRv;

  /**
   * Typed as plain View, so any view class under skeleton_view satisfies bind.
   */
  @NonNull
  public final View skeletonView;

  private MemberRestaurantListFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView restaurantsListRv, @NonNull View skeletonView) {
    this.rootView = rootView;
    this.restaurantsListRv = restaurantsListRv;
    this.skeletonView = skeletonView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberRestaurantListFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberRestaurantListFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout root; parent, if present, only lends
    // layout parameters until addView below.
    View root = inflater.inflate(R.layout.member_restaurant_list_fragment_layout, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberRestaurantListFragmentLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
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

      return new MemberRestaurantListFragmentLayoutBinding((LinearLayout) rootView,
          restaurantsListRv, skeletonView);
    }
    // Reached only by a break; id then holds restaurants_list_rv or skeleton_view, whichever
    // lookup came back null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
