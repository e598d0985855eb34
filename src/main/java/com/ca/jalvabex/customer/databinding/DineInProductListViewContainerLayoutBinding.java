package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for dine_in_product_list_view_container_layout. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class DineInProductListViewContainerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewStub vsListView;

  @NonNull
  public final ViewStub vsSingleView;

  private DineInProductListViewContainerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub vsListView, @NonNull ViewStub vsSingleView) {
    this.rootView = rootView;
    this.vsListView = vsListView;
    this.vsSingleView = vsSingleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DineInProductListViewContainerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DineInProductListViewContainerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.dine_in_product_list_view_container_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DineInProductListViewContainerLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.vs_list_view;
      ViewStub vsListView = ViewBindings.findChildViewById(rootView, id);
      if (vsListView == null) {
        break missingId;
      }

      id = R.id.vs_single_view;
      ViewStub vsSingleView = ViewBindings.findChildViewById(rootView, id);
      if (vsSingleView == null) {
        break missingId;
      }

      return new DineInProductListViewContainerLayoutBinding((ConstraintLayout) rootView,
          vsListView, vsSingleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
