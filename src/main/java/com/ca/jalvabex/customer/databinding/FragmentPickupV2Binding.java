/*
 * Binds the fragment_pickup_v2 layout to fourteen typed child views under a ConstraintLayout root.
 * inflate inflates the layout resource, optionally adds it to a parent, and then hands the root to
 * bind. bind looks up each child by id and, only when all fourteen are found, builds the binding
 * through the private constructor. Every field is final and set once, so a binding either holds
 * all fourteen views or is never created.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_restaurant.pickup.common.PickUpRestaurantListView;
import com.ca.jalvabex.customer.app.restaurants.view.widgets.RestaurantFilterWidget;
import com.ca.jalvabex.customer.app.restaurantssearch.view.widgets.CategoryView;

public final class FragmentPickupV2Binding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and reached only through getRoot; its
   * ConstraintLayout type follows from the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView pickUpBackToTop;

  @NonNull
  public final CategoryView pickUpCategory;

  @NonNull
  public final ImageView pickUpCurrentLocation;

  @NonNull
  public final FrameLayout pickUpFilterContainer;

  @NonNull
  public final LinearLayout pickUpImageList;

  @NonNull
  public final ConstraintLayout pickUpLocationAndSearch;

  @NonNull
  public final FrameLayout pickUpMap;

  @NonNull
  public final RelativeLayout pickUpMapView;

  @NonNull
  public final ImageView pickUpRail;

  @NonNull
  public final RestaurantFilterWidget pickUpRestFilter;

  @NonNull
  public final PickUpRestaurantListView pickUpRestaurantsListCard;

  @NonNull
  public final TextView pickUpSearch;

  @NonNull
  public final RelativeLayout pickUpSuspend;

  @NonNull
  public final ConstraintLayout pickUpTopView;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view; it
   * stores the references as given.
   */
  private FragmentPickupV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView pickUpBackToTop, @NonNull CategoryView pickUpCategory,
      @NonNull ImageView pickUpCurrentLocation, @NonNull FrameLayout pickUpFilterContainer,
      @NonNull LinearLayout pickUpImageList, @NonNull ConstraintLayout pickUpLocationAndSearch,
      @NonNull FrameLayout pickUpMap, @NonNull RelativeLayout pickUpMapView,
      @NonNull ImageView pickUpRail, @NonNull RestaurantFilterWidget pickUpRestFilter,
      @NonNull PickUpRestaurantListView pickUpRestaurantsListCard, @NonNull TextView pickUpSearch,
      @NonNull RelativeLayout pickUpSuspend, @NonNull ConstraintLayout pickUpTopView) {
    this.rootView = rootView;
    this.pickUpBackToTop = pickUpBackToTop;
    this.pickUpCategory = pickUpCategory;
    this.pickUpCurrentLocation = pickUpCurrentLocation;
    this.pickUpFilterContainer = pickUpFilterContainer;
    this.pickUpImageList = pickUpImageList;
    this.pickUpLocationAndSearch = pickUpLocationAndSearch;
    this.pickUpMap = pickUpMap;
    this.pickUpMapView = pickUpMapView;
    this.pickUpRail = pickUpRail;
    this.pickUpRestFilter = pickUpRestFilter;
    this.pickUpRestaurantsListCard = pickUpRestaurantsListCard;
    this.pickUpSearch = pickUpSearch;
    this.pickUpSuspend = pickUpSuspend;
    this.pickUpTopView = pickUpTopView;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent to derive layout params from, so the layout
   * attributes on the XML root are not applied, and nothing is attached.
   */
  @NonNull
  public static FragmentPickupV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickupV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params of the parent's type;
    // attachToRoot stays false so the call returns the layout root itself rather than the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_pickup_v2, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickupV2Binding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported by name.
    int id;
    // The block completes only through the return at its end; any break leaves id holding the
    // identifier whose lookup returned null. Lookups stop at the first failure, so later views go
    // unchecked; for example, if pick_up_map is absent, the first six lookups succeed, id is
    // R.id.pick_up_map, and the exception below names it.
    missingId: {
      id = R.id.pick_up_back_to_top;
      // The generic result is cast on assignment, so a view with this id but a different class
      // throws ClassCastException instead of the missing-view error.
      ImageView pickUpBackToTop = ViewBindings.findChildViewById(rootView, id);
      if (pickUpBackToTop == null) {
        break missingId;
      }

      id = R.id.pick_up_category;
      CategoryView pickUpCategory = ViewBindings.findChildViewById(rootView, id);
      if (pickUpCategory == null) {
        break missingId;
      }

      id = R.id.pick_up_current_location;
      ImageView pickUpCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (pickUpCurrentLocation == null) {
        break missingId;
      }

      id = R.id.pick_up_filter_container;
      FrameLayout pickUpFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (pickUpFilterContainer == null) {
        break missingId;
      }

      id = R.id.pick_up_image_list;
      LinearLayout pickUpImageList = ViewBindings.findChildViewById(rootView, id);
      if (pickUpImageList == null) {
        break missingId;
      }

      id = R.id.pick_up_location_and_search;
      ConstraintLayout pickUpLocationAndSearch = ViewBindings.findChildViewById(rootView, id);
      if (pickUpLocationAndSearch == null) {
        break missingId;
      }

      id = R.id.pick_up_map;
      FrameLayout pickUpMap = ViewBindings.findChildViewById(rootView, id);
      if (pickUpMap == null) {
        break missingId;
      }

      id = R.id.pick_up_map_view;
      RelativeLayout pickUpMapView = ViewBindings.findChildViewById(rootView, id);
      if (pickUpMapView == null) {
        break missingId;
      }

      id = R.id.pick_up_rail;
      ImageView pickUpRail = ViewBindings.findChildViewById(rootView, id);
      if (pickUpRail == null) {
        break missingId;
      }

      id = R.id.pick_up_rest_filter;
      RestaurantFilterWidget pickUpRestFilter = ViewBindings.findChildViewById(rootView, id);
      if (pickUpRestFilter == null) {
        break missingId;
      }

      id = R.id.pick_up_restaurants_list_card;
      PickUpRestaurantListView pickUpRestaurantsListCard = ViewBindings.findChildViewById(rootView, id);
      if (pickUpRestaurantsListCard == null) {
        break missingId;
      }

      id = R.id.pick_up_search;
      TextView pickUpSearch = ViewBindings.findChildViewById(rootView, id);
      if (pickUpSearch == null) {
        break missingId;
      }

      id = R.id.pick_up_suspend;
      RelativeLayout pickUpSuspend = ViewBindings.findChildViewById(rootView, id);
      if (pickUpSuspend == null) {
        break missingId;
      }

      id = R.id.pick_up_top_view;
      ConstraintLayout pickUpTopView = ViewBindings.findChildViewById(rootView, id);
      if (pickUpTopView == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast requires the layout root to be
      // a ConstraintLayout.
      return new FragmentPickupV2Binding((ConstraintLayout) rootView, pickUpBackToTop,
          pickUpCategory, pickUpCurrentLocation, pickUpFilterContainer, pickUpImageList,
          pickUpLocationAndSearch, pickUpMap, pickUpMapView, pickUpRail, pickUpRestFilter,
          pickUpRestaurantsListCard, pickUpSearch, pickUpSuspend, pickUpTopView);
    }
    // getResourceName turns the integer id into its full package:type/entry name, so the message
    // names the view; this local shares the label's name without clashing, since labels and
    // variables are separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means inflate and bind never hand back a partially bound
    // object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
