/*
 * Holds the root of the inflated restaurant_ch_category_title_layout and its single required
 * child. An instance comes from inflate, which inflates the layout and then calls bind, or from
 * bind on an existing tree; bind throws instead of returning a binding without that child.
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

import com.ca.jalvabex.android.restaurant.detail.view.widgets.RestaurantGoodsTitleStickyHeaderView;
import com.ca.jalvabex.customer.R;

/**
 * Binds restaurant_ch_category_title_layout: a category title row of the goods list, drawn by the
 * same view as the list's sticky category header.
 */
public final class RestaurantChCategoryTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up among the root's descendants in bind, and never null once the binding exists.
   */
  @NonNull
  public final RestaurantGoodsTitleStickyHeaderView titleStickyHeaderView;

  private RestaurantChCategoryTitleLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RestaurantGoodsTitleStickyHeaderView titleStickyHeaderView) {
    this.rootView = rootView;
    this.titleStickyHeaderView = titleStickyHeaderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantChCategoryTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantChCategoryTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes the root's LayoutParams here; attaching happens through addView when
    // requested.
    View root = inflater.inflate(R.layout.restaurant_ch_category_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantChCategoryTitleLayoutBinding bind(@NonNull View rootView) {
    // Only one id is checked, so a failure message always names title_sticky_header_view.
    int id;
    missingId: {
      id = R.id.title_sticky_header_view;
      RestaurantGoodsTitleStickyHeaderView titleStickyHeaderView =
          ViewBindings.findChildViewById(rootView, id);
      if (titleStickyHeaderView == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new RestaurantChCategoryTitleLayoutBinding((ConstraintLayout) rootView,
          titleStickyHeaderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
