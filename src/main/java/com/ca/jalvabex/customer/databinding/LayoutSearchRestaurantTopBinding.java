/*
 * Binds the search-restaurant top bar layout, whose root is a RelativeLayout, to typed references
 * for its seven child views. Both inflate overloads create a detached root, attach it to a parent
 * only when asked, and then pass it to bind. bind finds each child by id in a fixed order, then
 * casts the root and builds the binding. If a child is missing, it throws and names the first
 * missing id.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatEditText;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class LayoutSearchRestaurantTopBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so getRoot gives callers the concrete root type without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatEditText etSearchRestaurant;

  @NonNull
  public final ImageView ivCloseBtnSearchRestaurant;

  @NonNull
  public final ImageView ivCloseSearchRestaurant;

  @NonNull
  public final ImageView ivLeftBackTitle;

  @NonNull
  public final ImageView ivSearchRestaurantIcon;

  @NonNull
  public final AppCompatTextView tvLocation;

  /**
   * Declared as a plain View, so only View methods can be used on it without a cast.
   */
  @NonNull
  public final View vTopLeftBack;

  private LayoutSearchRestaurantTopBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatEditText etSearchRestaurant,
      @NonNull ImageView ivCloseBtnSearchRestaurant, @NonNull ImageView ivCloseSearchRestaurant,
      @NonNull ImageView ivLeftBackTitle, @NonNull ImageView ivSearchRestaurantIcon,
      @NonNull AppCompatTextView tvLocation, @NonNull View vTopLeftBack) {
    this.rootView = rootView;
    this.etSearchRestaurant = etSearchRestaurant;
    this.ivCloseBtnSearchRestaurant = ivCloseBtnSearchRestaurant;
    this.ivCloseSearchRestaurant = ivCloseSearchRestaurant;
    this.ivLeftBackTitle = ivLeftBackTitle;
    this.ivSearchRestaurantIcon = ivSearchRestaurantIcon;
    this.tvLocation = tvLocation;
    this.vTopLeftBack = vTopLeftBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchRestaurantTopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater takes no layout params from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchRestaurantTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params. Any attaching
    // happens explicitly below, so the same root is bound either way.
    View root = inflater.inflate(R.layout.layout_search_restaurant_top, parent, false);
    // A true flag with a null parent calls addView on null and throws, so callers must pass a
    // parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchRestaurantTopBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    // If both iv_close_btn_search_restaurant and tv_location are missing, the break happens at the
    // first one, so only that id is reported.
    missingId: {
      id = R.id.et_search_restaurant;
      AppCompatEditText etSearchRestaurant = ViewBindings.findChildViewById(rootView, id);
      if (etSearchRestaurant == null) {
        break missingId;
      }

      id = R.id.iv_close_btn_search_restaurant;
      ImageView ivCloseBtnSearchRestaurant = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseBtnSearchRestaurant == null) {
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

      id = R.id.iv_search_restaurant_icon;
      ImageView ivSearchRestaurantIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchRestaurantIcon == null) {
        break missingId;
      }

      id = R.id.tv_location;
      AppCompatTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.v_top_left_back;
      View vTopLeftBack = ViewBindings.findChildViewById(rootView, id);
      if (vTopLeftBack == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds. A root that is not a RelativeLayout throws
      // ClassCastException here rather than a missing-view error.
      return new LayoutSearchRestaurantTopBinding((RelativeLayout) rootView, etSearchRestaurant,
          ivCloseBtnSearchRestaurant, ivCloseSearchRestaurant, ivLeftBackTitle,
          ivSearchRestaurantIcon, tvLocation, vTopLeftBack);
    }
    // The id is turned into a name only on this failure path, so a successful bind never touches
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
