/*
 * Binds the close icon and tracking list of the order_detail_status_track_dialog layout, whose
 * root must be a LinearLayout. Either inflate overload creates a fresh view tree, optionally adds
 * it to a parent, and hands it to bind. bind looks up both children, throws naming the first one
 * it cannot find, and otherwise keeps the references for later use.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

public final class OrderDetailStatusTrackDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final RecyclerView trackingList;

  private OrderDetailStatusTrackDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeIv, @NonNull RecyclerView trackingList) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.trackingList = trackingList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailStatusTrackDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDetailStatusTrackDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params from the parent
    // without being added to it; adding happens just below, and only when asked.
    View root = inflater.inflate(R.layout.order_detail_status_track_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailStatusTrackDialogBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID so the error can name it.
    int id;
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.tracking_list;
      RecyclerView trackingList = ViewBindings.findChildViewById(rootView, id);
      if (trackingList == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root view throws
      // ClassCastException here.
      return new OrderDetailStatusTrackDialogBinding((LinearLayout) rootView, closeIv,
          trackingList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
