/*
 * Holds typed references to the four named views of the goods reviews activity layout, whose root
 * is a LinearLayout: a frame container, a filter layout, a MaterialTagFlowLayout and a CusToolBar
 * title bar. inflate produces a detached root and adds it to a parent only when asked. bind
 * resolves each child id in a fixed order before building the instance. If an id is missing, bind
 * throws a NullPointerException naming it, so no instance is ever built with an absent view.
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

import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar;

public final class GoodsReviewsActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final MaterialTagFlowLayout reviewsFilterLayout;

  @NonNull
  public final CusToolBar titleBar;

  private GoodsReviewsActivityLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout containerLayout, @NonNull LinearLayout filterLayout,
      @NonNull MaterialTagFlowLayout reviewsFilterLayout, @NonNull CusToolBar titleBar) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.filterLayout = filterLayout;
    this.reviewsFilterLayout = reviewsFilterLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsReviewsActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is not attached to anything, so the caller must add getRoot() to a hierarchy, for
    // example as an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsReviewsActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the returned view is the layout root, not parent. A non-null parent only
    // supplies the layout params.
    View root = inflater.inflate(R.layout.goods_reviews_activity_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsReviewsActivityLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id so a missing view can be reported by name.
    int id;
    missingId: {
      // Ids are checked in the order container_layout, filter_layout, reviews_filter_layout,
      // title_bar. Only the first missing one is reported.
      id = R.id.container_layout;
      FrameLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.filter_layout;
      LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.reviews_filter_layout;
      MaterialTagFlowLayout reviewsFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (reviewsFilterLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CusToolBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here, after all
      // four lookups have succeeded.
      return new GoodsReviewsActivityLayoutBinding((LinearLayout) rootView, containerLayout,
          filterLayout, reviewsFilterLayout, titleBar);
    }
    // Resolves the failed id to its resource name so the message names the missing view rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
