/*
 * Holds typed references into activity_base_pursuit_restaurant_landing, a ConstraintLayout-rooted
 * page whose nine children include an app bar, a refresh layout, a list and two ViewStubs. inflate
 * produces the root and hands it to bind, which checks each id in field order and builds the
 * holder only when all nine are present. The ViewStub fields keep pointing at the stubs
 * themselves. Once a stub is inflated it leaves the hierarchy, so these fields no longer refer to
 * what is shown.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.widget.PursuitRestaurantLandingTopWidget;
import com.google.android.material.appbar.AppBarLayout;
import com.jalvabex.ca.refresh_layout.CustomRefreshLayout;

/**
 * Typed handles for activity_base_pursuit_restaurant_landing. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class ActivityBasePursuitRestaurantLandingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout clContentLayout;

  @NonNull
  public final CustomRefreshLayout ftRefresh;

  @NonNull
  public final PursuitRestaurantLandingTopWidget landingTitleView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View skeletonView;

  @NonNull
  public final FrameLayout toolbarLayout;

  @NonNull
  public final ViewStub viewStubEndLayout;

  @NonNull
  public final ViewStub viewStubErrorLayout;

  /**
   * rootView and clContentLayout share a type, as do the two stubs, so swapped arguments would
   * compile but point fields at the wrong views.
   */
  private ActivityBasePursuitRestaurantLandingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout clContentLayout,
      @NonNull CustomRefreshLayout ftRefresh,
      @NonNull PursuitRestaurantLandingTopWidget landingTitleView,
      @NonNull RecyclerView recyclerView, @NonNull View skeletonView,
      @NonNull FrameLayout toolbarLayout, @NonNull ViewStub viewStubEndLayout,
      @NonNull ViewStub viewStubErrorLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.clContentLayout = clContentLayout;
    this.ftRefresh = ftRefresh;
    this.landingTitleView = landingTitleView;
    this.recyclerView = recyclerView;
    this.skeletonView = skeletonView;
    this.toolbarLayout = toolbarLayout;
    this.viewStubEndLayout = viewStubEndLayout;
    this.viewStubErrorLayout = viewStubErrorLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Root ConstraintLayout under which every bound child was found.
    return rootView;
  }

  @NonNull
  public static ActivityBasePursuitRestaurantLandingBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent-derived LayoutParams; the caller must attach the root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBasePursuitRestaurantLandingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_base_pursuit_restaurant_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The same bind path serves freshly inflated roots and roots inflated elsewhere.
    return bind(root);
  }

  /**
   * Stops at the first absent id rather than collecting all of them.
   */
  @NonNull
  public static ActivityBasePursuitRestaurantLandingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cl_content_layout;
      ConstraintLayout clContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (clContentLayout == null) {
        break missingId;
      }

      id = R.id.ft_refresh;
      // A view of the wrong class under this id throws ClassCastException here, before the
      // missing-view path is reached.
      CustomRefreshLayout ftRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ftRefresh == null) {
        break missingId;
      }

      id = R.id.landing_title_view;
      PursuitRestaurantLandingTopWidget landingTitleView = ViewBindings.findChildViewById(rootView, id);
      if (landingTitleView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.skeleton_view;
      // Any view type passes this lookup; only absence breaks out.
      View skeletonView = ViewBindings.findChildViewById(rootView, id);
      if (skeletonView == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      FrameLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.view_stub_end_layout;
      ViewStub viewStubEndLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewStubEndLayout == null) {
        break missingId;
      }

      id = R.id.view_stub_error_layout;
      // Last lookup; passing it means all nine children exist.
      ViewStub viewStubErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewStubErrorLayout == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout, a check separate from the
      // child lookups.
      return new ActivityBasePursuitRestaurantLandingBinding((ConstraintLayout) rootView,
          appBarLayout, clContentLayout, ftRefresh, landingTitleView, recyclerView, skeletonView,
          toolbarLayout,
          viewStubEndLayout, viewStubErrorLayout);
    }
    // Resource name of whichever id was set last before the break, which is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
