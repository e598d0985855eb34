/*
 * Gives typed access to the progress bar and status icon row that the
 * order_detail_status_progress_layout resource adds to a given parent. inflate puts the layout's
 * views straight into that parent and then bind looks up the two children inside it. The binding's
 * root is therefore the parent, not a new view. bind can also be called on its own for a parent
 * that already holds these views.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

public final class OrderDetailStatusProgressLayoutBinding implements ViewBinding {
  /**
   * Whatever view was passed to bind; after inflate, this is the caller's parent itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayoutCompat statusIconLayout;

  private OrderDetailStatusProgressLayoutBinding(@NonNull View rootView,
      @NonNull ProgressBar progressBar, @NonNull LinearLayoutCompat statusIconLayout) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.statusIconLayout = statusIconLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailStatusProgressLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
    // The parent is required because the layout's views are attached directly to it; a null parent
    // fails here with the message parent.
    if (viewGroup == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null root, so the children land in viewGroup and
    // the returned view is not needed.
    inflater.inflate(R.layout.order_detail_status_progress_layout, viewGroup);
    return bind(viewGroup);
  }

  @NonNull
  public static OrderDetailStatusProgressLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID so the error can name it.
    int id;
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in field order, so if both views are missing the error names progress_bar.
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.status_icon_layout;
      LinearLayoutCompat statusIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusIconLayout == null) {
        break missingId;
      }

      return new OrderDetailStatusProgressLayoutBinding(rootView, progressBar, statusIconLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
