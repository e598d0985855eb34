/*
 * Binds activity_market_rest_landing_layout: an error view, a skeleton view and an included
 * landing section under a ConstraintLayout root. inflate creates the root and calls bind. bind
 * looks up error_view, then landing_content_view, wraps that view in
 * LayoutMarketRestLandingContentBinding, and finally finds skeleton_view. The landing section's
 * own views are reached through landingContentView, so this class holds only the top-level
 * handles.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.market.home.widgets.MarketRestErrorView;

/**
 * Typed handles for activity_market_rest_landing_layout. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class ActivityMarketRestLandingLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MarketRestErrorView errorView;

  /**
   * Holds the binding object for the included section, built from the view whose id is
   * landing_content_view.
   */
  @NonNull
  public final LayoutMarketRestLandingContentBinding landingContentView;

  @NonNull
  public final View skeletonView;

  private ActivityMarketRestLandingLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MarketRestErrorView errorView,
      @NonNull LayoutMarketRestLandingContentBinding landingContentView,
      @NonNull View skeletonView) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.landingContentView = landingContentView;
    this.skeletonView = skeletonView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMarketRestLandingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarketRestLandingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_market_rest_landing_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarketRestLandingLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.error_view;
      MarketRestErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.landing_content_view;
      // Only checked for presence here. Its descendants are handled by the nested bind that
      // follows.
      View landingContentView = ViewBindings.findChildViewById(rootView, id);
      if (landingContentView == null) {
        break missingId;
      }
      // Binding the included layout comes before the skeleton_view lookup. If the nested bind
      // fails, its exception leaves this method directly, without the missing-id message built
      // below.
      LayoutMarketRestLandingContentBinding binding_landingContentView = LayoutMarketRestLandingContentBinding.bind(landingContentView);

      id = R.id.skeleton_view;
      View skeletonView = ViewBindings.findChildViewById(rootView, id);
      if (skeletonView == null) {
        break missingId;
      }

      // The wrapped binding, not the plain landing_content_view, is what landingContentView
      // receives.
      return new ActivityMarketRestLandingLayoutBinding((ConstraintLayout) rootView, errorView,
          binding_landingContentView, skeletonView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
