/*
 * Binds pick_up_restaurant_search_list_activity, exposing an EditText, two ImageViews, a nested
 * LinearLayout and a TextView as final fields next to the LinearLayout root. inflate builds the
 * tree and hands the root to bind. bind finds the five children in field order under the root and
 * builds the binding only when each one is present. Otherwise it throws with the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for pick_up_restaurant_search_list_activity.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class PickUpRestaurantSearchListActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearchRestaurant;

  @NonNull
  public final ImageView ivCloseSearchRestaurant;

  @NonNull
  public final ImageView ivLeftBackTitle;

  /**
   * A second LinearLayout inside the root. findChildViewById searches only below the root, so this
   * id can never resolve to the root itself.
   */
  @NonNull
  public final LinearLayout llTitleView;

  @NonNull
  public final TextView tvLocation;

  /**
   * Only bind calls this, after all five lookups have returned non-null views.
   */
  private PickUpRestaurantSearchListActivityBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSearchRestaurant, @NonNull ImageView ivCloseSearchRestaurant,
      @NonNull ImageView ivLeftBackTitle, @NonNull LinearLayout llTitleView,
      @NonNull TextView tvLocation) {
    this.rootView = rootView;
    this.etSearchRestaurant = etSearchRestaurant;
    this.ivCloseSearchRestaurant = ivCloseSearchRestaurant;
    this.ivLeftBackTitle = ivLeftBackTitle;
    this.llTitleView = llTitleView;
    this.tvLocation = tvLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickUpRestaurantSearchListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No container, so the root is left unattached and addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickUpRestaurantSearchListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.pick_up_restaurant_search_list_activity, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickUpRestaurantSearchListActivityBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.et_search_restaurant;
      // The first of five lookups. A null result breaks out at once, so none of the later ids are
      // tried.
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

      id = R.id.ll_title_view;
      LinearLayout llTitleView = ViewBindings.findChildViewById(rootView, id);
      if (llTitleView == null) {
        break missingId;
      }

      id = R.id.tv_location;
      // Last lookup. If only tv_location is absent, the four views already found are discarded and
      // the exception names tv_location.
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of any other class throws
      // ClassCastException here.
      return new PickUpRestaurantSearchListActivityBinding((LinearLayout) rootView,
          etSearchRestaurant, ivCloseSearchRestaurant, ivLeftBackTitle, llTitleView, tvLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
