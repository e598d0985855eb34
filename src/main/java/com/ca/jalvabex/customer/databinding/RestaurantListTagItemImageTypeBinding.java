/*
 * Wraps a layout whose root view is a GlideImageViewCompat, so the binding has no child fields and
 * getRoot returns that image view. inflate creates the root detached, attaches it when asked, and
 * passes it to bind.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

import com.ca.jalvabex.customer.R;

public final class RestaurantListTagItemImageTypeBinding implements ViewBinding {
  @NonNull
  private final GlideImageViewCompat rootView;

  private RestaurantListTagItemImageTypeBinding(@NonNull GlideImageViewCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public GlideImageViewCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantListTagItemImageTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantListTagItemImageTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here. Attaching happens through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.restaurant_list_tag_item_image_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantListTagItemImageTypeBinding bind(@NonNull View rootView) {
    // Rejects a null rootView with its name, since bind has no lookups that would catch it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the root is a GlideImageViewCompat.
    return new RestaurantListTagItemImageTypeBinding((GlideImageViewCompat) rootView);
  }
}
