/*
 * Holds typed references to the restaurant list screen's views: back and title images, a title bar
 * container and a frame layout, all under a ConstraintLayout root. inflate creates the layout
 * unattached, adds it to a parent only when asked, and passes the result to bind. bind looks up
 * each required child by id in a fixed order and throws on the first one missing. Each call
 * returns a new binding, and nothing is shared between instances.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

public final class MemberRestaurantListActivityLayoutBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the view it receives; a root of another type
   * makes bind throw ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivTitle;

  @NonNull
  public final ConstraintLayout landingTitleView;

  @NonNull
  public final FrameLayout restaurantFrameLayout;

  private MemberRestaurantListActivityLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivTitle,
      @NonNull ConstraintLayout landingTitleView, @NonNull FrameLayout restaurantFrameLayout) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivTitle = ivTitle;
    this.landingTitleView = landingTitleView;
    this.restaurantFrameLayout = restaurantFrameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberRestaurantListActivityLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, no layout parameters come from a container and nothing is attached; the
    // caller must add getRoot to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberRestaurantListActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies LayoutParams.
    // The addView below attaches the view only when attachToParent is true, and in that case
    // parent must be non-null.
    View root = inflater.inflate(R.layout.member_restaurant_list_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberRestaurantListActivityLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and id always holds the one just tried, so a break reports
    // the first missing view, for example landing_title_view when both image views were found.
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_title;
      AppCompatImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.landing_title_view;
      ConstraintLayout landingTitleView = ViewBindings.findChildViewById(rootView, id);
      if (landingTitleView == null) {
        break missingId;
      }

      id = R.id.restaurant_frame_layout;
      FrameLayout restaurantFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (restaurantFrameLayout == null) {
        break missingId;
      }

      // The cast runs only after every child is found, so a missing id is reported before a wrong
      // root type would be.
      return new MemberRestaurantListActivityLayoutBinding((ConstraintLayout) rootView, ivBack,
          ivTitle, landingTitleView, restaurantFrameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
