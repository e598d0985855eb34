/*
 * Binds order_search_activity_layout, holding its LinearLayout root and six child views: a
 * ConstraintLayout, an EditText, two ImageViews, a LinearLayout and a TextView. The inflate
 * overloads build the tree and pass it to bind. bind checks the ids in declaration order and
 * returns a binding only when all six are found; otherwise it throws with the first absent id's
 * name.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for order_search_activity_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class OrderSearchActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clOrderSearchSearchBoxView;

  /**
   * EditText is a TextView subclass. The view under this id must be an EditText or a subclass, or
   * the cast on lookup throws ClassCastException.
   */
  @NonNull
  public final EditText etOrderSearchSearchBox;

  /**
   * ivOrderSearchBack and ivOrderSearchCloseIcon share the ImageView type, so only their ids
   * separate them.
   */
  @NonNull
  public final ImageView ivOrderSearchBack;

  @NonNull
  public final ImageView ivOrderSearchCloseIcon;

  @NonNull
  public final LinearLayout llOrderSearchTitleView;

  @NonNull
  public final TextView tvOrderSearchSearch;

  private OrderSearchActivityLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clOrderSearchSearchBoxView, @NonNull EditText etOrderSearchSearchBox,
      @NonNull ImageView ivOrderSearchBack, @NonNull ImageView ivOrderSearchCloseIcon,
      @NonNull LinearLayout llOrderSearchTitleView, @NonNull TextView tvOrderSearchSearch) {
    this.rootView = rootView;
    this.clOrderSearchSearchBoxView = clOrderSearchSearchBoxView;
    this.etOrderSearchSearchBox = etOrderSearchSearchBox;
    this.ivOrderSearchBack = ivOrderSearchBack;
    this.ivOrderSearchCloseIcon = ivOrderSearchCloseIcon;
    this.llOrderSearchTitleView = llOrderSearchTitleView;
    this.tvOrderSearchSearch = tvOrderSearchSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderSearchActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller is left to add the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderSearchActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Hard-coded false keeps the returned root as this layout's LinearLayout whichever way
    // attachToParent is set.
    View root = inflater.inflate(R.layout.order_search_activity_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderSearchActivityLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      // Lookups stop at the first failure. If both iv_order_search_back and tv_order_search_search
      // were absent, the message would name iv_order_search_back because it is checked earlier.
      id = R.id.cl_order_search_search_box_view;
      ConstraintLayout clOrderSearchSearchBoxView = ViewBindings.findChildViewById(rootView, id);
      if (clOrderSearchSearchBoxView == null) {
        break missingId;
      }

      id = R.id.et_order_search_search_box;
      // The generic result is cast to EditText on assignment, so a wrong-class view here throws
      // ClassCastException.
      EditText etOrderSearchSearchBox = ViewBindings.findChildViewById(rootView, id);
      if (etOrderSearchSearchBox == null) {
        break missingId;
      }

      id = R.id.iv_order_search_back;
      ImageView ivOrderSearchBack = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderSearchBack == null) {
        break missingId;
      }

      id = R.id.iv_order_search_close_icon;
      ImageView ivOrderSearchCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderSearchCloseIcon == null) {
        break missingId;
      }

      id = R.id.ll_order_search_title_view;
      LinearLayout llOrderSearchTitleView = ViewBindings.findChildViewById(rootView, id);
      if (llOrderSearchTitleView == null) {
        break missingId;
      }

      id = R.id.tv_order_search_search;
      TextView tvOrderSearchSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSearchSearch == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind was handed a tree whose top view is not a
      // LinearLayout. The six children follow the constructor's parameter order.
      return new OrderSearchActivityLayoutBinding((LinearLayout) rootView,
          clOrderSearchSearchBoxView, etOrderSearchSearchBox, ivOrderSearchBack,
          ivOrderSearchCloseIcon, llOrderSearchTitleView, tvOrderSearchSearch);
    }
    // Reached only through a break; id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
