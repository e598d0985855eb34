/*
 * Binds a layout whose root is itself the tag flow container for rank and promotional tags, so no
 * child lookups are needed. inflate builds the tree and hands its root to bind. bind casts the
 * root and stores it twice, once as the root and once as the named field, so both refer to the
 * same object.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout;

import com.ca.jalvabex.customer.R;

/**
 * rank & Propaganda
 */
public final class RestaurantRankAndPropagateViewBinding implements ViewBinding {
  /**
   * The root and restaurantItemRankAndPropagate always point to the same view, since bind is the
   * only caller of the constructor and passes the root for both.
   */
  @NonNull
  private final MaterialTagFlowLayout rootView;

  /**
   * Rank & Propaganda
   */
  @NonNull
  public final MaterialTagFlowLayout restaurantItemRankAndPropagate;

  private RestaurantRankAndPropagateViewBinding(@NonNull MaterialTagFlowLayout rootView,
      @NonNull MaterialTagFlowLayout restaurantItemRankAndPropagate) {
    this.rootView = rootView;
    this.restaurantItemRankAndPropagate = restaurantItemRankAndPropagate;
  }

  @Override
  @NonNull
  public MaterialTagFlowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantRankAndPropagateViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached root with no container layout params; the caller must attach it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantRankAndPropagateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent only informs layout params, and when attachToParent is true it
    // must be non-null for the addView call.
    View root = inflater.inflate(R.layout.restaurant_rank_and_propagate_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantRankAndPropagateViewBinding bind(@NonNull View rootView) {
    // Explicit null check, because there is no id lookup here that would otherwise fail; the
    // message names the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the flow layout itself; a root of any other type throws a ClassCastException
    // here.
    MaterialTagFlowLayout restaurantItemRankAndPropagate = (MaterialTagFlowLayout) rootView;

    return new RestaurantRankAndPropagateViewBinding((MaterialTagFlowLayout) rootView,
        restaurantItemRankAndPropagate);
  }
}
