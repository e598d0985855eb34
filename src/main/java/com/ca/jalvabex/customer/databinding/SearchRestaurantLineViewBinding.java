package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ca.jalvabex.customer.R;

/**
 * Binding for search_restaurant_line_view, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class SearchRestaurantLineViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private SearchRestaurantLineViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required here, because the inflated views are attached to it and it becomes the
   * binding root.
   */
  @NonNull
  public static SearchRestaurantLineViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.search_restaurant_line_view, parent);
    return bind(parent);
  }

  @NonNull
  public static SearchRestaurantLineViewBinding bind(@NonNull View rootView) {
    return new SearchRestaurantLineViewBinding(rootView);
  }
}
