/*
 * Gives typed access to the nine required children of order_stores_purchased_activity_layout,
 * among them an AppBarLayout, a CustomRefreshLayout, a FrameLayout and a RecyclerView. inflate
 * produces the view tree and passes its root to bind. bind resolves the ids one by one beneath the
 * root and returns a binding only when every one is found. getRoot then returns that same
 * LinearLayout.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.refresh_layout.CustomRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Typed handles for order_stores_purchased_activity_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class OrderStoresPurchasedActivityLayoutBinding implements ViewBinding {
  /**
   * Kept private so the root is reached through getRoot, which returns it as LinearLayout rather
   * than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clStoresPurchasedTopView;

  /**
   * Held as CustomRefreshLayout, so the view under this id must be that class or extend it.
   */
  @NonNull
  public final CustomRefreshLayout crStoresPurchasedList;

  @NonNull
  public final FrameLayout flStoresPurchasedEmptyView;

  @NonNull
  public final ImageView ivStoresPurchasedBack;

  @NonNull
  public final ImageView ivStoresPurchasedBgSmall;

  @NonNull
  public final RecyclerView rvStoresPurchasedList;

  @NonNull
  public final TextView tvStoresPurchasedTitleSmall;

  /**
   * Like every field here, it is set once in the constructor and never replaced.
   */
  @NonNull
  public final AppBarLayout vStoresPurchasedAppBar;

  /**
   * Typed as View, so any view class under this id satisfies the lookup.
   */
  @NonNull
  public final View vStoresPurchasedCoordinator;

  /**
   * Takes the root and the nine children in field order, and only bind calls it.
   */
  private OrderStoresPurchasedActivityLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clStoresPurchasedTopView,
      @NonNull CustomRefreshLayout crStoresPurchasedList, @NonNull FrameLayout flStoresPurchasedEmptyView,
      @NonNull ImageView ivStoresPurchasedBack, @NonNull ImageView ivStoresPurchasedBgSmall,
      @NonNull RecyclerView rvStoresPurchasedList, @NonNull TextView tvStoresPurchasedTitleSmall,
      @NonNull AppBarLayout vStoresPurchasedAppBar, @NonNull View vStoresPurchasedCoordinator) {
    this.rootView = rootView;
    this.clStoresPurchasedTopView = clStoresPurchasedTopView;
    this.crStoresPurchasedList = crStoresPurchasedList;
    this.flStoresPurchasedEmptyView = flStoresPurchasedEmptyView;
    this.ivStoresPurchasedBack = ivStoresPurchasedBack;
    this.ivStoresPurchasedBgSmall = ivStoresPurchasedBgSmall;
    this.rvStoresPurchasedList = rvStoresPurchasedList;
    this.tvStoresPurchasedTitleSmall = tvStoresPurchasedTitleSmall;
    this.vStoresPurchasedAppBar = vStoresPurchasedAppBar;
    this.vStoresPurchasedCoordinator = vStoresPurchasedCoordinator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderStoresPurchasedActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with parent null and attachToParent false, so addView is skipped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderStoresPurchasedActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself, while a non-null parent
    // still builds its layout parameters.
    View root = inflater.inflate(R.layout.order_stores_purchased_activity_layout, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps the value passed to bind equal to the layout root, not the
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderStoresPurchasedActivityLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      // A null result jumps past the constructor call to the code after the labeled block, so none
      // of the later lookups run.
      id = R.id.cl_stores_purchased_top_view;
      ConstraintLayout clStoresPurchasedTopView = ViewBindings.findChildViewById(rootView, id);
      if (clStoresPurchasedTopView == null) {
        break missingId;
      }

      id = R.id.cr_stores_purchased_list;
      CustomRefreshLayout crStoresPurchasedList = ViewBindings.findChildViewById(rootView, id);
      if (crStoresPurchasedList == null) {
        break missingId;
      }

      id = R.id.fl_stores_purchased_empty_view;
      FrameLayout flStoresPurchasedEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (flStoresPurchasedEmptyView == null) {
        break missingId;
      }

      id = R.id.iv_stores_purchased_back;
      ImageView ivStoresPurchasedBack = ViewBindings.findChildViewById(rootView, id);
      if (ivStoresPurchasedBack == null) {
        break missingId;
      }

      id = R.id.iv_stores_purchased_bg_small;
      ImageView ivStoresPurchasedBgSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivStoresPurchasedBgSmall == null) {
        break missingId;
      }

      id = R.id.rv_stores_purchased_list;
      RecyclerView rvStoresPurchasedList = ViewBindings.findChildViewById(rootView, id);
      if (rvStoresPurchasedList == null) {
        break missingId;
      }

      id = R.id.tv_stores_purchased_title_small;
      TextView tvStoresPurchasedTitleSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvStoresPurchasedTitleSmall == null) {
        break missingId;
      }

      id = R.id.v_stores_purchased_app_bar;
      // If the view with this id is not an AppBarLayout, the implicit cast on assignment throws
      // ClassCastException instead of reaching the missing-id path.
      AppBarLayout vStoresPurchasedAppBar = ViewBindings.findChildViewById(rootView, id);
      if (vStoresPurchasedAppBar == null) {
        break missingId;
      }

      id = R.id.v_stores_purchased_coordinator;
      View vStoresPurchasedCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (vStoresPurchasedCoordinator == null) {
        break missingId;
      }

      // Runs only when all nine checks pass, so no constructor argument can be null here.
      return new OrderStoresPurchasedActivityLayoutBinding((LinearLayout) rootView,
          clStoresPurchasedTopView, crStoresPurchasedList, flStoresPurchasedEmptyView,
          ivStoresPurchasedBack, ivStoresPurchasedBgSmall, rvStoresPurchasedList,
          tvStoresPurchasedTitleSmall, vStoresPurchasedAppBar, vStoresPurchasedCoordinator);
    }
    // Reached only through a break, with id still holding the failed lookup. For example, a
    // missing iv_stores_purchased_back yields a message ending in that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
