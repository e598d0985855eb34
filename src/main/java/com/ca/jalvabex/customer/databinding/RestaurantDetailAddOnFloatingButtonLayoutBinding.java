/*
 * Binds a layout that exposes no child views, so the binding carries only the view its content was
 * inflated into. inflate attaches the layout's content to parent and binds parent, so getRoot
 * returns that parent. bind performs no lookups and only rejects a null root.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ca.jalvabex.customer.R;

public final class RestaurantDetailAddOnFloatingButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private RestaurantDetailAddOnFloatingButtonLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantDetailAddOnFloatingButtonLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Checks at run time, since the non-null annotation does not stop a caller from passing null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The content must be attached because parent, not a newly inflated root, becomes the root of
    // the binding.
    inflater.inflate(R.layout.restaurant_detail_add_on_floating_button_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static RestaurantDetailAddOnFloatingButtonLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups, this is the only way bind can fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RestaurantDetailAddOnFloatingButtonLayoutBinding(rootView);
  }
}
