/*
 * Binds the views of the restaurant_filter_item layout to typed final fields. Both inflate
 * overloads create the view tree and pass it to bind. bind finds each child by id, throws a
 * NullPointerException naming the first id it cannot find, and otherwise builds an instance whose
 * fields never change afterwards.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class RestaurantFilterItemBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind passes this same object as itemLayout, so both fields refer to
   * one view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView arrowIV;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView labelTV;

  @NonNull
  public final AppCompatImageView preferredIV;

  private RestaurantFilterItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView arrowIV, @NonNull LinearLayout itemLayout,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView labelTV,
      @NonNull AppCompatImageView preferredIV) {
    this.rootView = rootView;
    this.arrowIV = arrowIV;
    this.itemLayout = itemLayout;
    this.ivIcon = ivIcon;
    this.labelTV = labelTV;
    this.preferredIV = preferredIV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater builds no layout params for the root; the caller
    // attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to build matching layout params; attaching happens in the
    // explicit addView below. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.restaurant_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantFilterItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.arrowIV;
      AppCompatImageView arrowIV = ViewBindings.findChildViewById(rootView, id);
      if (arrowIV == null) {
        break missingId;
      }

      // itemLayout is the root itself, and findChildViewById searches only below the root, so it
      // is taken by cast; a root that is not a LinearLayout throws ClassCastException here, after
      // arrowIV has been found.
      LinearLayout itemLayout = (LinearLayout) rootView;

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.labelTV;
      AppCompatTextView labelTV = ViewBindings.findChildViewById(rootView, id);
      if (labelTV == null) {
        break missingId;
      }

      id = R.id.preferredIV;
      AppCompatImageView preferredIV = ViewBindings.findChildViewById(rootView, id);
      if (preferredIV == null) {
        break missingId;
      }

      return new RestaurantFilterItemBinding((LinearLayout) rootView, arrowIV, itemLayout, ivIcon,
          labelTV, preferredIV);
    }
    // Reached only through a break; getResourceName turns the id kept from the failed step into
    // its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
