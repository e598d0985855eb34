/*
 * Binds fragment_restaurant_switch to a ConstraintLayout root and four children: a FrameLayout, a
 * RestaurantNestedScrollView and two views bound only as plain View. Both inflation paths end in
 * bind. bind checks fl_magic_tab_container, reuse_scroll_view, skeleton_view_switch and
 * switch_top_view in that order and throws on the first one absent. Because two fields are typed
 * View, callers get only the base View API on them, whatever class the layout declares.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.RestaurantNestedScrollView;

/**
 * Typed handles for fragment_restaurant_switch. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class FragmentRestaurantSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flMagicTabContainer;

  @NonNull
  public final RestaurantNestedScrollView reuseScrollView;

  /**
   * Bound as View, so any element class under skeleton_view_switch satisfies the lookup, and this
   * field's type can never cause a ClassCastException.
   */
  @NonNull
  public final View skeletonViewSwitch;

  @NonNull
  public final View switchTopView;

  private FragmentRestaurantSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flMagicTabContainer, @NonNull RestaurantNestedScrollView reuseScrollView,
      @NonNull View skeletonViewSwitch, @NonNull View switchTopView) {
    this.rootView = rootView;
    this.flMagicTabContainer = flMagicTabContainer;
    this.reuseScrollView = reuseScrollView;
    this.skeletonViewSwitch = skeletonViewSwitch;
    this.switchTopView = switchTopView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRestaurantSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRestaurantSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_restaurant_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRestaurantSwitchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.fl_magic_tab_container;
      // The FrameLayout cast happens at this assignment. A subclass of FrameLayout under this id
      // still passes.
      FrameLayout flMagicTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (flMagicTabContainer == null) {
        break missingId;
      }

      id = R.id.reuse_scroll_view;
      RestaurantNestedScrollView reuseScrollView = ViewBindings.findChildViewById(rootView, id);
      if (reuseScrollView == null) {
        break missingId;
      }

      id = R.id.skeleton_view_switch;
      View skeletonViewSwitch = ViewBindings.findChildViewById(rootView, id);
      if (skeletonViewSwitch == null) {
        break missingId;
      }

      id = R.id.switch_top_view;
      View switchTopView = ViewBindings.findChildViewById(rootView, id);
      if (switchTopView == null) {
        break missingId;
      }

      // All four lookups have succeeded at this point. The root cast to ConstraintLayout is the
      // last check, and it fails with ClassCastException rather than the missing-view error.
      return new FragmentRestaurantSwitchBinding((ConstraintLayout) rootView, flMagicTabContainer,
          reuseScrollView, skeletonViewSwitch, switchTopView);
    }
    // For example, with only switch_top_view absent, the first three checks pass and id ends as
    // R.id.switch_top_view, so the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
