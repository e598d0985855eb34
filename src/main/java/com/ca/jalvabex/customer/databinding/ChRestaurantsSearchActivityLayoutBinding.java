/*
 * Gives typed access to a search screen layout whose root is a LinearLayout holding an EditText,
 * two ImageViews, a nested LinearLayout, a FrameLayout container and a TextView. The
 * three-argument inflate builds the tree, attaches it on request, and hands it to bind; the
 * one-argument form calls it with no parent. bind finds the six ids below the root in declaration
 * order and returns a binding only when all of them exist. The first missing id stops the search
 * and is named in the exception.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for ch_restaurants_search_activity_layout. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class ChRestaurantsSearchActivityLayoutBinding implements ViewBinding {
  /**
   * LinearLayout rather than ConstraintLayout, because bind casts the root to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearchRestaurant;

  @NonNull
  public final ImageView ivCloseSearchRestaurant;

  @NonNull
  public final ImageView ivLeftBackTitle;

  /**
   * A nested LinearLayout, separate from rootView; the lookup searches only the root's
   * descendants, so the root itself never matches this id.
   */
  @NonNull
  public final LinearLayout llTitleBarLayout;

  @NonNull
  public final FrameLayout restaurantsSearchContainer;

  @NonNull
  public final TextView tvSearch;

  /**
   * Private; only bind calls it, with six views already checked for null.
   */
  private ChRestaurantsSearchActivityLayoutBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearchRestaurant, @NonNull ImageView ivCloseSearchRestaurant, @NonNull ImageView ivLeftBackTitle, @NonNull LinearLayout llTitleBarLayout, @NonNull FrameLayout restaurantsSearchContainer, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.etSearchRestaurant = etSearchRestaurant;
    this.ivCloseSearchRestaurant = ivCloseSearchRestaurant;
    this.ivLeftBackTitle = ivLeftBackTitle;
    this.llTitleBarLayout = llTitleBarLayout;
    this.restaurantsSearchContainer = restaurantsSearchContainer;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChRestaurantsSearchActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChRestaurantsSearchActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.ch_restaurants_search_activity_layout, parent, false);
    // When false, the root is returned unattached and the caller adds getRoot() where needed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChRestaurantsSearchActivityLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.et_search_restaurant;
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
      ImageView ivLeftBackTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftBackTitle == null) {
        break missingId;
      }

      id = R.id.ll_title_bar_layout;
      LinearLayout llTitleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTitleBarLayout == null) {
        break missingId;
      }

      id = R.id.restaurants_search_container;
      FrameLayout restaurantsSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (restaurantsSearchContainer == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout whose top element is another type throws
      // ClassCastException here after all lookups pass.
      return new ChRestaurantsSearchActivityLayoutBinding((LinearLayout) rootView, etSearchRestaurant, ivCloseSearchRestaurant, ivLeftBackTitle, llTitleBarLayout, restaurantsSearchContainer, tvSearch);
    }
    // Example: if the EditText is absent, the very first check breaks with id at
    // et_search_restaurant, and the other five ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
