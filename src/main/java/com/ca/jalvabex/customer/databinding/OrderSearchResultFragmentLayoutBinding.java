/*
 * Wraps order_search_result_fragment_layout in an object whose public fields are its two required
 * children, a plain View and a RecyclerView. inflate creates the tree and delegates to bind. bind
 * resolves each id beneath the root in a fixed order and stops at the first miss. Only when both
 * ids are found does it call the private constructor, with the root cast to LinearLayout.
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
 * Typed handles for order_search_result_fragment_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class OrderSearchResultFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so callers need a cast to use any subclass methods on it.
   */
  @NonNull
  public final View lottOrderSearchResult;

  @NonNull
  public final RecyclerView rvOrderSearchResult;

  private OrderSearchResultFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull View lottOrderSearchResult, @NonNull RecyclerView rvOrderSearchResult) {
    this.rootView = rootView;
    this.lottOrderSearchResult = lottOrderSearchResult;
    this.rvOrderSearchResult = rvOrderSearchResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderSearchResultFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderSearchResultFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A given parent only shapes the layout parameters here, and attaching waits for the
    // attachToParent check.
    View root = inflater.inflate(R.layout.order_search_result_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderSearchResultFragmentLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      // id is reassigned before each lookup so that after a miss it still holds the failing id.
      // For example, if only rv_order_search_result is absent, the message names that id.
      id = R.id.lott_order_search_result;
      View lottOrderSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (lottOrderSearchResult == null) {
        break missingId;
      }

      id = R.id.rv_order_search_result;
      RecyclerView rvOrderSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (rvOrderSearchResult == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. A root that is not a LinearLayout makes this cast
      // throw ClassCastException.
      return new OrderSearchResultFragmentLayoutBinding((LinearLayout) rootView,
          lottOrderSearchResult, rvOrderSearchResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
