/*
 * Turns the root of layout_market_home_search_view into an object holding its FrameLayout and a
 * nested LayoutMarketSearchContainerBinding for the included search_container row. Both inflate
 * overloads end in bind. bind looks up views below the root in a fixed order, then binds the
 * included row with that row's own bind. The root must be a ConstraintLayout for the final cast to
 * succeed.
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

/**
 * Typed handles for layout_market_home_search_view. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class LayoutMarketHomeSearchViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout marketHomeSearchView;

  /**
   * Built from the search_container view by the nested class's bind, so that row's own nine
   * required views have already been checked once this object exists.
   */
  @NonNull
  public final LayoutMarketSearchContainerBinding searchContainer;

  private LayoutMarketHomeSearchViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout marketHomeSearchView,
      @NonNull LayoutMarketSearchContainerBinding searchContainer) {
    this.rootView = rootView;
    this.marketHomeSearchView = marketHomeSearchView;
    this.searchContainer = searchContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMarketHomeSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMarketHomeSearchViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_market_home_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMarketHomeSearchViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.market_home_search_view;
      FrameLayout marketHomeSearchView = ViewBindings.findChildViewById(rootView, id);
      if (marketHomeSearchView == null) {
        break missingId;
      }

      // Fetched as a plain View because it is only the root of the included row; its real type is
      // checked by the nested bind below.
      id = R.id.search_container;
      View searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      // If this nested bind fails, its own exception for the row's missing view propagates from
      // here, and the missing-id message at the end of this method is not used.
      LayoutMarketSearchContainerBinding binding_searchContainer = LayoutMarketSearchContainerBinding.bind(searchContainer);

      return new LayoutMarketHomeSearchViewBinding((ConstraintLayout) rootView,
          marketHomeSearchView, binding_searchContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
