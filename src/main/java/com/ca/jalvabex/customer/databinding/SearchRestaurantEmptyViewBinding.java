package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Binding for search_restaurant_empty_view, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class SearchRestaurantEmptyViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvSearchEmptyButton;

  @NonNull
  public final TextView tvSearchEmptyContent;

  private SearchRestaurantEmptyViewBinding(@NonNull View rootView,
      @NonNull TextView tvSearchEmptyButton, @NonNull TextView tvSearchEmptyContent) {
    this.rootView = rootView;
    this.tvSearchEmptyButton = tvSearchEmptyButton;
    this.tvSearchEmptyContent = tvSearchEmptyContent;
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
  public static SearchRestaurantEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.search_restaurant_empty_view, parent);
    return bind(parent);
  }

  @NonNull
  public static SearchRestaurantEmptyViewBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.tv_search_empty_button;
      TextView tvSearchEmptyButton = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchEmptyButton == null) {
        break missingId;
      }

      id = R.id.tv_search_empty_content;
      TextView tvSearchEmptyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchEmptyContent == null) {
        break missingId;
      }

      return new SearchRestaurantEmptyViewBinding(rootView, tvSearchEmptyButton,
          tvSearchEmptyContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
