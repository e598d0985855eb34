/*
 * Binds activity_integral, whose root is a ConstraintLayout. It exposes the CustomRefreshLayout,
 * the empty-state FrameLayout, the list RecyclerView and the toolbar. Both inflate overloads
 * produce a detached or newly attached root and pass it to bind(). bind() resolves the four
 * children by ID in a fixed order and builds the binding only if all are present. If one is
 * missing, it throws naming the first absent view, so a layout that drops any of these IDs fails
 * at bind time rather than later.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.toolbar.CusToolBar;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.refresh_layout.CustomRefreshLayout;

public final class ActivityIntegralBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomRefreshLayout ftIntegral;

  @NonNull
  public final FrameLayout integralEmptyView;

  @NonNull
  public final RecyclerView integralListView;

  @NonNull
  public final CusToolBar integralToolbar;

  private ActivityIntegralBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomRefreshLayout ftIntegral, @NonNull FrameLayout integralEmptyView,
      @NonNull RecyclerView integralListView, @NonNull CusToolBar integralToolbar) {
    this.rootView = rootView;
    this.ftIntegral = ftIntegral;
    this.integralEmptyView = integralEmptyView;
    this.integralListView = integralListView;
    this.integralToolbar = integralToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntegralBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form uses no parent and no attachment, leaving the caller to place
    // getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntegralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false applies parent's layout params but returns the
    // inflated root itself. That root is what bind() needs in order to search its children.
    View root = inflater.inflate(R.layout.activity_integral, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntegralBinding bind(@NonNull View rootView) {
    int id;
    // Order of lookup: ft_integral, integral_empty_view, integral_list_view, integral_toolbar.
    // Each step records its ID in id before searching, so a break at any step carries that ID down
    // to the error message.
    missingId: {
      id = R.id.ft_integral;
      CustomRefreshLayout ftIntegral = ViewBindings.findChildViewById(rootView, id);
      if (ftIntegral == null) {
        break missingId;
      }

      id = R.id.integral_empty_view;
      FrameLayout integralEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (integralEmptyView == null) {
        break missingId;
      }

      id = R.id.integral_list_view;
      RecyclerView integralListView = ViewBindings.findChildViewById(rootView, id);
      if (integralListView == null) {
        break missingId;
      }

      id = R.id.integral_toolbar;
      CusToolBar integralToolbar = ViewBindings.findChildViewById(rootView, id);
      if (integralToolbar == null) {
        break missingId;
      }

      // The cast assumes this layout's root is a ConstraintLayout.
      return new ActivityIntegralBinding((ConstraintLayout) rootView, ftIntegral,
          integralEmptyView, integralListView, integralToolbar);
    }
    // The resource name of the recorded id becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
