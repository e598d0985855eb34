/*
 * Wraps the restaurant information layout. inflate builds the tree from
 * R.layout.common_restaurant_information_view_layout and hands its root to bind, which looks up
 * seven required child views by id. bind is the only caller of the private constructor, and it
 * calls it only after every lookup has returned non-null, so each instance has every field set. A
 * missing child stops construction with a NullPointerException that names the missing id. getRoot
 * exposes the LinearLayout root so the whole tree can be placed on screen.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.widget.ScoreView;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class CommonRestaurantInformationViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView labelInfo;

  @NonNull
  public final AppCompatTextView pointDividerOne;

  @NonNull
  public final LinearLayout restaurantPreferred;

  @NonNull
  public final AppCompatImageView restaurantPreferredIcon;

  @NonNull
  public final AppCompatTextView restaurantPreferredText;

  @NonNull
  public final ScoreView scoreView;

  @NonNull
  public final ImageView speedIcon;

  /**
   * Private so that bind is the only way to build an instance, which keeps every field non-null
   * and fixed for the instance's lifetime.
   */
  private CommonRestaurantInformationViewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView labelInfo, @NonNull AppCompatTextView pointDividerOne,
      @NonNull LinearLayout restaurantPreferred,
      @NonNull AppCompatImageView restaurantPreferredIcon,
      @NonNull AppCompatTextView restaurantPreferredText, @NonNull ScoreView scoreView,
      @NonNull ImageView speedIcon) {
    this.rootView = rootView;
    this.labelInfo = labelInfo;
    this.pointDividerOne = pointDividerOne;
    this.restaurantPreferred = restaurantPreferred;
    this.restaurantPreferredIcon = restaurantPreferredIcon;
    this.restaurantPreferredText = restaurantPreferredText;
    this.scoreView = scoreView;
    this.speedIcon = speedIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonRestaurantInformationViewLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonRestaurantInformationViewLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to compute the root's layout params, and attaching is done by hand
    // below. This keeps root as the layout's own top view; inflating with attach set to true would
    // return parent instead, which bind would then search and cast.
    View root = inflater.inflate(R.layout.common_restaurant_information_view_layout, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonRestaurantInformationViewLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.label_info;
      // findChildViewById searches each child of rootView and that child's subtree, never rootView
      // itself, and returns null when rootView is not a ViewGroup. The ids are checked in the
      // order written, which is alphabetical.
      AppCompatTextView labelInfo = ViewBindings.findChildViewById(rootView, id);
      if (labelInfo == null) {
        break missingId;
      }

      id = R.id.point_divider_one;
      AppCompatTextView pointDividerOne = ViewBindings.findChildViewById(rootView, id);
      if (pointDividerOne == null) {
        break missingId;
      }

      id = R.id.restaurant_preferred;
      LinearLayout restaurantPreferred = ViewBindings.findChildViewById(rootView, id);
      if (restaurantPreferred == null) {
        break missingId;
      }

      id = R.id.restaurant_preferred_icon;
      AppCompatImageView restaurantPreferredIcon = ViewBindings.findChildViewById(rootView, id);
      if (restaurantPreferredIcon == null) {
        break missingId;
      }

      id = R.id.restaurant_preferred_text;
      AppCompatTextView restaurantPreferredText = ViewBindings.findChildViewById(rootView, id);
      if (restaurantPreferredText == null) {
        break missingId;
      }

      id = R.id.score_view;
      ScoreView scoreView = ViewBindings.findChildViewById(rootView, id);
      if (scoreView == null) {
        break missingId;
      }

      id = R.id.speed_icon;
      ImageView speedIcon = ViewBindings.findChildViewById(rootView, id);
      if (speedIcon == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; a root of any other type fails here with
      // ClassCastException even after every child was found.
      return new CommonRestaurantInformationViewLayoutBinding((LinearLayout) rootView, labelInfo,
          pointDividerOne, restaurantPreferred, restaurantPreferredIcon, restaurantPreferredText,
          scoreView, speedIcon);
    }
    // Example: if label_info is found but point_divider_one is not, id still holds
    // R.id.point_divider_one, so the message ends with that resource name in
    // package:id/point_divider_one form. The later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
