/*
 * Wraps the order_list_all_list_fragment_layout view tree and keeps typed references to its
 * LinearLayout root and to the RecyclerView with id rv_order_list. Both inflate overloads build
 * the tree and pass its top view to bind, and bind does the id lookup and the root cast. Code that
 * already holds an inflated tree can call bind on it directly. The fields never change after
 * construction.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for order_list_all_list_fragment_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class OrderListAllListFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvOrderList;

  private OrderListAllListFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvOrderList) {
    this.rootView = rootView;
    this.rvOrderList = rvOrderList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderListAllListFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the XML's layout_* attributes on the root are
    // not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderListAllListFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // False is passed whatever the caller asked for, so root stays the layout's own top view and
    // the parent only supplies layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.order_list_all_list_fragment_layout, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderListAllListFragmentLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.rv_order_list;
      RecyclerView rvOrderList = ViewBindings.findChildViewById(rootView, id);
      if (rvOrderList == null) {
        break missingId;
      }

      // Throws ClassCastException if bind is given a tree whose top view is not a LinearLayout.
      return new OrderListAllListFragmentLayoutBinding((LinearLayout) rootView, rvOrderList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
