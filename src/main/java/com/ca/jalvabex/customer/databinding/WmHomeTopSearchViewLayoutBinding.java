/*
 * Binds the home page's top search bar, whose layout uses merge and so has no root of its own.
 * inflate adds the layout's children straight into the given parent and then runs bind on that
 * parent. bind finds the six ids in order and throws on the first one missing. The binding's root
 * is therefore the caller's container, kept as a plain View.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.app.p_main.home.common.view.widgets.top.HomeSearchRestaurantsOrGoodsView;
import com.ca.jalvabex.customer.R;

/**
 * Binding for wm_home_top_search_view_layout, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class WmHomeTopSearchViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clTopInfoView;

  @NonNull
  public final HomeSearchRestaurantsOrGoodsView homeSearchView;

  @NonNull
  public final ImageView ivAddressArrow;

  @NonNull
  public final ImageView ivAddressIcon;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final TextView tvAddress;

  /**
   * Only bind calls this; rootView is whatever view bind searched, stored without a cast.
   */
  private WmHomeTopSearchViewLayoutBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clTopInfoView, @NonNull HomeSearchRestaurantsOrGoodsView homeSearchView,
      @NonNull ImageView ivAddressArrow, @NonNull ImageView ivAddressIcon,
      @NonNull LinearLayout llAddress, @NonNull TextView tvAddress) {
    this.rootView = rootView;
    this.clTopInfoView = clTopInfoView;
    this.homeSearchView = homeSearchView;
    this.ivAddressArrow = ivAddressArrow;
    this.ivAddressIcon = ivAddressIcon;
    this.llAddress = llAddress;
    this.tvAddress = tvAddress;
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
  public static WmHomeTopSearchViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a Java caller from passing null, so this check fails early with
    // the parameter's name instead of deep inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null root, which a merge layout needs. Its
    // children become direct children of parent, and the call's return value, the parent itself,
    // is not needed.
    inflater.inflate(R.layout.wm_home_top_search_view_layout, parent);
    // Looks up under the parent, so the ids are searched among all of the parent's descendants,
    // including any views the parent held before this inflate.
    return bind(parent);
  }

  @NonNull
  public static WmHomeTopSearchViewLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.cl_top_info_view;
      ConstraintLayout clTopInfoView = ViewBindings.findChildViewById(rootView, id);
      if (clTopInfoView == null) {
        break missingId;
      }

      id = R.id.home_search_view;
      // The generic lookup is cast by this assignment, so the view with this id must be of the
      // custom search view class, or a ClassCastException is thrown here.
      HomeSearchRestaurantsOrGoodsView homeSearchView = ViewBindings.findChildViewById(rootView, id);
      if (homeSearchView == null) {
        break missingId;
      }

      id = R.id.iv_address_arrow;
      ImageView ivAddressArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivAddressArrow == null) {
        break missingId;
      }

      id = R.id.iv_address_icon;
      ImageView ivAddressIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAddressIcon == null) {
        break missingId;
      }

      id = R.id.ll_address;
      LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      // No cast is made here, unlike bindings with a fixed root type, because the root is the
      // parent that was passed in.
      return new WmHomeTopSearchViewLayoutBinding(rootView, clTopInfoView, homeSearchView,
          ivAddressArrow, ivAddressIcon, llAddress, tvAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
