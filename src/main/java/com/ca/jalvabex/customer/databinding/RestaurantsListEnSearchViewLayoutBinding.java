package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Binding for restaurants_list_en_search_view_layout, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class RestaurantsListEnSearchViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clSearchView;

  @NonNull
  public final ImageView ivSearchBack;

  private RestaurantsListEnSearchViewLayoutBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clSearchView, @NonNull ImageView ivSearchBack) {
    this.rootView = rootView;
    this.clSearchView = clSearchView;
    this.ivSearchBack = ivSearchBack;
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
  public static RestaurantsListEnSearchViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.restaurants_list_en_search_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static RestaurantsListEnSearchViewLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.cl_search_view;
      ConstraintLayout clSearchView = ViewBindings.findChildViewById(rootView, id);
      if (clSearchView == null) {
        break missingId;
      }

      id = R.id.iv_search_back;
      ImageView ivSearchBack = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchBack == null) {
        break missingId;
      }

      return new RestaurantsListEnSearchViewLayoutBinding(rootView, clSearchView, ivSearchBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
