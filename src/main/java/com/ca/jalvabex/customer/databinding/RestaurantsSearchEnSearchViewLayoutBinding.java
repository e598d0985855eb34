/*
 * Binds the five views of a search bar that a merge layout adds into an existing parent: a
 * ConstraintLayout, an input field, two icons and a text button. inflate puts the layout's
 * children straight into parent and then binds parent itself, so getRoot returns that parent. bind
 * can also run on a view that already holds these children, and its lookups stop at the first
 * missing view.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Binding for restaurants_search_en_search_view_layout, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class RestaurantsSearchEnSearchViewLayoutBinding implements ViewBinding {
  /**
   * Typed as a plain View and never cast, because the root is whatever container the views were
   * merged into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clSearchView;

  @NonNull
  public final EditText etSearchInfo;

  @NonNull
  public final ImageView ivCloseSearchRestaurant;

  @NonNull
  public final ImageView ivSearchBack;

  @NonNull
  public final TextView tvSearchBtnView;

  private RestaurantsSearchEnSearchViewLayoutBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clSearchView, @NonNull EditText etSearchInfo,
      @NonNull ImageView ivCloseSearchRestaurant, @NonNull ImageView ivSearchBack,
      @NonNull TextView tvSearchBtnView) {
    this.rootView = rootView;
    this.clSearchView = clSearchView;
    this.etSearchInfo = etSearchInfo;
    this.ivCloseSearchRestaurant = ivCloseSearchRestaurant;
    this.ivSearchBack = ivSearchBack;
    this.tvSearchBtnView = tvSearchBtnView;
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
  public static RestaurantsSearchEnSearchViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit check backs the @NonNull annotation, since a merge layout cannot be inflated
    // without a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the children to parent, and the view it returns is not
    // used.
    inflater.inflate(R.layout.restaurants_search_en_search_view_layout, parent);
    // The lookups then search all of parent, including any children it held before this call.
    return bind(parent);
  }

  @NonNull
  public static RestaurantsSearchEnSearchViewLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.cl_search_view;
      ConstraintLayout clSearchView = ViewBindings.findChildViewById(rootView, id);
      if (clSearchView == null) {
        break missingId;
      }

      id = R.id.et_search_info;
      EditText etSearchInfo = ViewBindings.findChildViewById(rootView, id);
      if (etSearchInfo == null) {
        break missingId;
      }

      id = R.id.iv_close_search_restaurant;
      ImageView ivCloseSearchRestaurant = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseSearchRestaurant == null) {
        break missingId;
      }

      id = R.id.iv_search_back;
      ImageView ivSearchBack = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchBack == null) {
        break missingId;
      }

      id = R.id.tv_search_btn_view;
      TextView tvSearchBtnView = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchBtnView == null) {
        break missingId;
      }

      // No cast is needed, so any root type is accepted here, unlike the LinearLayout bindings.
      return new RestaurantsSearchEnSearchViewLayoutBinding(rootView, clSearchView, etSearchInfo,
          ivCloseSearchRestaurant, ivSearchBack, tvSearchBtnView);
    }
    // Example: if et_search_info is absent, cl_search_view was already found, but the message
    // names et_search_info and the three later views are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
