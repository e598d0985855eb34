/*
 * Binds activity_market_home_layout, whose ConstraintLayout root holds an error view, a skeleton
 * view and an included content section. inflate builds the root and hands it to bind. bind finds
 * error_view, then the included root, binds that nested layout, then finds skeleton_view. Callers
 * reach the content views through the nested binding in restContentView, not by id on this root.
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
 * Typed handles for activity_market_home_layout. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class ActivityMarketHomeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MarketRestErrorView errorView;

  /**
   * A nested binding rather than a View, built from the view found under rest_content_view.
   */
  @NonNull
  public final MarketRestHomeContentLayoutBinding restContentView;

  @NonNull
  public final View skeletonView;

  private ActivityMarketHomeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MarketRestErrorView errorView,
      @NonNull MarketRestHomeContentLayoutBinding restContentView, @NonNull View skeletonView) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.restContentView = restContentView;
    this.skeletonView = skeletonView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMarketHomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarketHomeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_market_home_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarketHomeLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.error_view;
      MarketRestErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.rest_content_view;
      // Looked up as a plain View because only its presence is checked here. Its children are
      // resolved by the nested bind below.
      View restContentView = ViewBindings.findChildViewById(rootView, id);
      if (restContentView == null) {
        break missingId;
      }
      // Runs before skeleton_view is looked up. An exception from the nested bind passes straight
      // out of this method, not through the missingId path, and a missing skeleton_view is
      // reported only once this nested bind has returned.
      MarketRestHomeContentLayoutBinding binding_restContentView = MarketRestHomeContentLayoutBinding.bind(restContentView);

      id = R.id.skeleton_view;
      View skeletonView = ViewBindings.findChildViewById(rootView, id);
      if (skeletonView == null) {
        break missingId;
      }

      // Stores the nested binding, not the raw included view, in restContentView.
      return new ActivityMarketHomeLayoutBinding((ConstraintLayout) rootView, errorView,
          binding_restContentView, skeletonView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
