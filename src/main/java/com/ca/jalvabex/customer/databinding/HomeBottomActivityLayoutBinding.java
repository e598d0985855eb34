/*
 * Wraps the home_bottom_activity_layout once it is inflated into a given parent; no child views
 * are looked up, so the binding only exposes that parent as its root.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ca.jalvabex.customer.R;

public final class HomeBottomActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private HomeBottomActivityLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBottomActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.home_bottom_activity_layout, parent);
    // bind receives parent, so getRoot is the container that now holds the layout's views.
    return bind(parent);
  }

  @NonNull
  public static HomeBottomActivityLayoutBinding bind(@NonNull View rootView) {
    // This check is explicit because bind does no lookups that would otherwise fail on a null
    // view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HomeBottomActivityLayoutBinding(rootView);
  }
}
