/*
 * Wraps the inflated restaurant_activity_photo_list_layout tree, whose root is a LinearLayout, in
 * typed references to its photo RecyclerView, tag flow layout, toolbar and title text. Callers get
 * an instance from one of the inflate overloads, which create the views and pass the root to bind,
 * or they call bind directly on a tree that is already inflated. bind does every lookup once, so
 * later reads of the fields are plain field access.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout;
import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar;

/**
 * Typed handles for restaurant_activity_photo_list_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class RestaurantActivityPhotoListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvPhotoList;

  @NonNull
  public final MaterialTagFlowLayout tagListFlow;

  @NonNull
  public final CusToolBar toolbar;

  @NonNull
  public final TextView tvPhotoTitle;

  /**
   * Private, so bind is the only way to build one, and it passes in only views it has just found.
   */
  private RestaurantActivityPhotoListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvPhotoList, @NonNull MaterialTagFlowLayout tagListFlow, @NonNull CusToolBar toolbar,
      @NonNull TextView tvPhotoTitle) {
    this.rootView = rootView;
    this.rvPhotoList = rvPhotoList;
    this.tagListFlow = tagListFlow;
    this.toolbar = toolbar;
    this.tvPhotoTitle = tvPhotoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantActivityPhotoListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, so the root is built without layout params from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantActivityPhotoListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never told to attach. parent only supplies layout params for the root, so
    // the call returns the layout's own root rather than parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.restaurant_activity_photo_list_layout, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException; the
    // root is appended after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantActivityPhotoListLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.rv_photo_list;
      RecyclerView rvPhotoList = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotoList == null) {
        break missingId;
      }

      // Lookups run in this order, so if tag_list_flow and toolbar are both missing, the exception
      // names only tag_list_flow.
      id = R.id.tag_list_flow;
      MaterialTagFlowLayout tagListFlow = ViewBindings.findChildViewById(rootView, id);
      if (tagListFlow == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CusToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_photo_title;
      TextView tvPhotoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoTitle == null) {
        break missingId;
      }

      // Every lookup has succeeded here; the cast requires the view given to bind to be a
      // LinearLayout, or it throws ClassCastException.
      return new RestaurantActivityPhotoListLayoutBinding((LinearLayout) rootView, rvPhotoList,
          tagListFlow, toolbar, tvPhotoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
