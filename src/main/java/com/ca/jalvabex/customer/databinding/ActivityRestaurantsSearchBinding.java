/*
 * Wraps the inflated activity_restaurants_search layout in one object holding typed references to
 * its search field, close icon, back-title text, title bar and location text. Both inflate
 * overloads inflate the layout and pass the root to bind. bind looks up each child by id once and
 * builds the binding, so callers read fields instead of searching the tree again. A layout lacking
 * any listed id fails inside bind, with that id's resource name in the message.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for activity_restaurants_search. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class ActivityRestaurantsSearchBinding implements ViewBinding {
  /**
   * Holds the same object bind received, cast to ConstraintLayout; it stays private and getRoot is
   * the only way out.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearchRestaurant;

  @NonNull
  public final ImageView ivCloseSearchRestaurant;

  @NonNull
  public final TextView ivLeftBackTitle;

  @NonNull
  public final LinearLayout llTitleBarLayout;

  @NonNull
  public final TextView tvLocation;

  /**
   * Private, so bind is the only way to build an instance, and each argument has passed its null
   * check by then.
   */
  private ActivityRestaurantsSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etSearchRestaurant, @NonNull ImageView ivCloseSearchRestaurant,
      @NonNull TextView ivLeftBackTitle, @NonNull LinearLayout llTitleBarLayout,
      @NonNull TextView tvLocation) {
    this.rootView = rootView;
    this.etSearchRestaurant = etSearchRestaurant;
    this.ivCloseSearchRestaurant = ivCloseSearchRestaurant;
    this.ivLeftBackTitle = ivLeftBackTitle;
    this.llTitleBarLayout = llTitleBarLayout;
    this.tvLocation = tvLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRestaurantsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRestaurantsSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_restaurants_search, parent, false);
    // Passing true with a null parent throws NullPointerException here, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRestaurantsSearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.et_search_restaurant;
      // The generic lookup casts to EditText on assignment, so a view with this id but another
      // class throws ClassCastException rather than the missing-view error.
      EditText etSearchRestaurant = ViewBindings.findChildViewById(rootView, id);
      if (etSearchRestaurant == null) {
        break missingId;
      }

      id = R.id.iv_close_search_restaurant;
      ImageView ivCloseSearchRestaurant = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseSearchRestaurant == null) {
        break missingId;
      }

      id = R.id.iv_left_back_title;
      TextView ivLeftBackTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftBackTitle == null) {
        break missingId;
      }

      id = R.id.ll_title_bar_layout;
      LinearLayout llTitleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTitleBarLayout == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityRestaurantsSearchBinding((ConstraintLayout) rootView, etSearchRestaurant,
          ivCloseSearchRestaurant, ivLeftBackTitle, llTitleBarLayout, tvLocation);
    }
    // id still holds the first id that failed; if both et_search_restaurant and tv_location are
    // absent, only et_search_restaurant is named, in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
