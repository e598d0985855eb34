/*
 * Binds the four views cl_select_all, iv_check_all, tv_btn_delete and view_shadow of a merge
 * layout that is inflated straight into a caller's container. inflate adds the layout's children
 * to the given parent and then binds against that parent, so getRoot returns the caller's
 * container rather than a view of this layout.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Binding for restaurant_favourite_activity_bottom_view_layout, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class RestaurantFavouriteActivityBottomViewLayoutBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate or the view passed to bind; it belongs to the caller, not
   * to this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clSelectAll;

  @NonNull
  public final ImageView ivCheckAll;

  @NonNull
  public final TextView tvBtnDelete;

  @NonNull
  public final View viewShadow;

  private RestaurantFavouriteActivityBottomViewLayoutBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clSelectAll, @NonNull ImageView ivCheckAll,
      @NonNull TextView tvBtnDelete, @NonNull View viewShadow) {
    this.rootView = rootView;
    this.clSelectAll = clSelectAll;
    this.ivCheckAll = ivCheckAll;
    this.tvBtnDelete = tvBtnDelete;
    this.viewShadow = viewShadow;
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
  public static RestaurantFavouriteActivityBottomViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this check turns a null parent into a
    // NullPointerException named parent before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null root, which a merge layout needs: its
    // children have no root element of their own and must go straight into parent.
    inflater.inflate(R.layout.restaurant_favourite_activity_bottom_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static RestaurantFavouriteActivityBottomViewLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.cl_select_all;
      ConstraintLayout clSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (clSelectAll == null) {
        break missingId;
      }

      id = R.id.iv_check_all;
      ImageView ivCheckAll = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckAll == null) {
        break missingId;
      }

      id = R.id.tv_btn_delete;
      TextView tvBtnDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnDelete == null) {
        break missingId;
      }

      id = R.id.view_shadow;
      View viewShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewShadow == null) {
        break missingId;
      }

      return new RestaurantFavouriteActivityBottomViewLayoutBinding(rootView, clSelectAll,
          ivCheckAll, tvBtnDelete, viewShadow);
    }
    // Example: if cl_select_all is found but iv_check_all is not, id still holds
    // R.id.iv_check_all, so the message ends with that id's resource name in the form
    // package:id/iv_check_all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
