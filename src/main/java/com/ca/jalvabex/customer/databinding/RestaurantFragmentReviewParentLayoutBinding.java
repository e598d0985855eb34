/*
 * Binds the review parent layout: a LinearLayout root holding three app widgets, a choice-note
 * view, a tab view and a nested scroll view. Both inflate overloads create the root without
 * attaching it, add it to parent when asked, and hand it to bind. bind resolves the three ids in
 * order and throws a NullPointerException naming the first one it cannot find, so every field of a
 * returned binding is set.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.RestaurantDetailReviewChoiceNoteView;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.RestaurantReviewMagicTabView;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.RestaurantReviewNestedScrollView;
import com.ca.jalvabex.customer.R;

/**
 * Typed handles for restaurant_fragment_review_parent_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class RestaurantFragmentReviewParentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RestaurantDetailReviewChoiceNoteView restaurantDetailReviewChoiceNoteView;

  @NonNull
  public final RestaurantReviewMagicTabView restaurantReviewTabView;

  /**
   * Declared as the app's own nested scroll view type, so the assignment in bind casts the found
   * view and throws ClassCastException if scroll_view is some other view class.
   */
  @NonNull
  public final RestaurantReviewNestedScrollView scrollView;

  private RestaurantFragmentReviewParentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RestaurantDetailReviewChoiceNoteView restaurantDetailReviewChoiceNoteView, @NonNull RestaurantReviewMagicTabView restaurantReviewTabView,
      @NonNull RestaurantReviewNestedScrollView scrollView) {
    this.rootView = rootView;
    this.restaurantDetailReviewChoiceNoteView = restaurantDetailReviewChoiceNoteView;
    this.restaurantReviewTabView = restaurantReviewTabView;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantFragmentReviewParentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false; the root is returned detached, with no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantFragmentReviewParentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.restaurant_fragment_review_parent_layout, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, which requires a non-null parent; the root is added
      // with the layout params the inflater made from that parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantFragmentReviewParentLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      // Ids are checked in this order, so when both this view and scroll_view are absent the
      // exception names restaurant_detail_review_choice_note_view.
      id = R.id.restaurant_detail_review_choice_note_view;
      RestaurantDetailReviewChoiceNoteView restaurantDetailReviewChoiceNoteView = ViewBindings.findChildViewById(rootView, id);
      if (restaurantDetailReviewChoiceNoteView == null) {
        break missingId;
      }

      id = R.id.restaurant_review_tab_view;
      RestaurantReviewMagicTabView restaurantReviewTabView = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReviewTabView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      RestaurantReviewNestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new RestaurantFragmentReviewParentLayoutBinding((LinearLayout) rootView,
          restaurantDetailReviewChoiceNoteView, restaurantReviewTabView, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
