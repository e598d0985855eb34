/*
 * Holds typed references to the restaurant information screen's LinearLayout root, its CusToolBar
 * and the FrameLayout container. inflate creates the root and hands it to bind, which looks up
 * both ids and throws if either is missing.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvabex.ca.common.widgets.titlebar.CusToolBar;

import com.ca.jalvabex.customer.R;

/**
 * Binding for restaurant_information_activity_layout: title bar and the container of the
 * restaurant reviews fragment.
 */
public final class RestaurantInformationActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flReviewsContainer;

  @NonNull
  public final CusToolBar titleBar;

  private RestaurantInformationActivityLayoutBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flReviewsContainer, @NonNull CusToolBar titleBar) {
    this.rootView = rootView;
    this.flReviewsContainer = flReviewsContainer;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantInformationActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no LayoutParams from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantInformationActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout's own root, which bind casts
    // to LinearLayout; a true attachToParent requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.restaurant_information_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantInformationActivityLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {

      // The container is checked before the title bar, so if both are missing the exception names
      // fl_reviews_container.
      id = R.id.fl_reviews_container;
      FrameLayout flReviewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (flReviewsContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CusToolBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the root is of another type.
      return new RestaurantInformationActivityLayoutBinding((LinearLayout) rootView, flReviewsContainer, titleBar);
    }
    // The message joins the fixed prefix with the full resource name, for example one ending in
    // id/title_bar when only the title bar is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
