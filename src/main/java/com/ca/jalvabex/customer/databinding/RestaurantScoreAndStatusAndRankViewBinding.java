/*
 * Binds restaurant_score_and_status_and_rank_view to typed, final fields used to show a
 * restaurant's score, preferred tag, rank and status. inflate adds the layout's views to a
 * required parent and then binds that parent, so getRoot returns the caller's own parent rather
 * than a view from the layout. bind looks up each id below the given root in a fixed order. It
 * either returns a binding holding all five views or throws a NullPointerException naming the
 * first id it missed.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.common.ui.widgets.RestaurantItemStatusView;

import com.ca.jalvabex.android.restaurant.list.views.RestaurantItemRankAndPropagateViewV2;
import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class RestaurantScoreAndStatusAndRankViewBinding implements ViewBinding {
  /**
   * The caller's parent when built through inflate. This class creates no root view of its own.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flScorePreferredTag;

  @NonNull
  public final AppCompatTextView restaurantItemMarkScore;

  @NonNull
  public final LinearLayout restaurantItemPreferred;

  @NonNull
  public final RestaurantItemRankAndPropagateViewV2 restaurantItemRankAndPropagateView;

  @NonNull
  public final RestaurantItemStatusView restaurantItemStatus;

  private RestaurantScoreAndStatusAndRankViewBinding(@NonNull View rootView,
      @NonNull FrameLayout flScorePreferredTag,
      @NonNull AppCompatTextView restaurantItemMarkScore,
      @NonNull LinearLayout restaurantItemPreferred,
      @NonNull RestaurantItemRankAndPropagateViewV2 restaurantItemRankAndPropagateView,
      @NonNull RestaurantItemStatusView restaurantItemStatus) {
    this.rootView = rootView;
    this.flScorePreferredTag = flScorePreferredTag;
    this.restaurantItemMarkScore = restaurantItemMarkScore;
    this.restaurantItemPreferred = restaurantItemPreferred;
    this.restaurantItemRankAndPropagateView = restaurantItemRankAndPropagateView;
    this.restaurantItemStatus = restaurantItemStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantScoreAndStatusAndRankViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check because the annotation does not stop a null at run time, and both inflating
    // into the parent and binding on it need a real view.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate overload attaches the new views to parent. That is why
    // bind is then called on parent.
    inflater.inflate(R.layout.restaurant_score_and_status_and_rank_view, parent);
    return bind(parent);
  }

  @NonNull
  public static RestaurantScoreAndStatusAndRankViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Order of checks: tag frame, score text, preferred row, rank view, status view. If only
    // restaurant_item_status is absent, four lookups succeed and the block is left with id set to
    // R.id.restaurant_item_status.
    missingId: {
      id = R.id.fl_score_preferred_tag;
      FrameLayout flScorePreferredTag = ViewBindings.findChildViewById(rootView, id);
      if (flScorePreferredTag == null) {
        break missingId;
      }

      id = R.id.restaurant_item_mark_score;
      AppCompatTextView restaurantItemMarkScore = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemMarkScore == null) {
        break missingId;
      }

      id = R.id.restaurant_item_preferred;
      LinearLayout restaurantItemPreferred = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemPreferred == null) {
        break missingId;
      }

      // The lookup is generic, so a view with this id but another class fails with
      // ClassCastException at this assignment, not with the missing-view error.
      id = R.id.restaurant_item_rank_and_propagate_view;
      RestaurantItemRankAndPropagateViewV2 restaurantItemRankAndPropagateView = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemRankAndPropagateView == null) {
        break missingId;
      }

      id = R.id.restaurant_item_status;
      RestaurantItemStatusView restaurantItemStatus = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemStatus == null) {
        break missingId;
      }

      // Reached only when none of the five lookups returned null.
      return new RestaurantScoreAndStatusAndRankViewBinding(rootView, flScorePreferredTag,
          restaurantItemMarkScore, restaurantItemPreferred, restaurantItemRankAndPropagateView,
          restaurantItemStatus);
    }
    // Turns the numeric id into its resource name so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
