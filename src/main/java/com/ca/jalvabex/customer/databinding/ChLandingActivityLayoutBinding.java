/*
 * Gives typed access to a screen layout with nine named children under a ConstraintLayout root,
 * among them an app bar, a filter widget, a back image, a title, a header view and a RecyclerView.
 * The three-argument inflate builds the tree, optionally attaches it, and passes it to bind; the
 * one-argument overload supplies no parent. bind resolves all nine ids beneath the root in the
 * order the fields are declared, with each check guarding the next. It either returns a binding
 * holding every view or throws for the first id that is absent.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.RestaurantShortcutFilterView;
import com.ca.jalvabex.customer.app.p_restaurant.loadingpage.ch.view.widgets.LoadingPageTopView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Typed handles for ch_landing_activity_layout. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class ChLandingActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the Material library's AppBarLayout; the view under app_bar_title must be of that
   * class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppBarLayout appBarTitle;

  /**
   * Typed as a plain FrameLayout, so callers get only FrameLayout methods through this handle.
   */
  @NonNull
  public final FrameLayout collapsingToolbarLayout;

  @NonNull
  public final RestaurantShortcutFilterView filterWidget;

  @NonNull
  public final ImageView landingBackIv;

  @NonNull
  public final TextView landingTvTitle;

  @NonNull
  public final LoadingPageTopView restaurantLandingBg;

  @NonNull
  public final RecyclerView restaurantListView;

  @NonNull
  public final FrameLayout restaurantsListFilterContainer;

  /**
   * A plain View handle; the lookup for its id accepts any view class.
   */
  @NonNull
  public final View titleBarView;

  /**
   * Private; bind is the only caller and passes nine views it has already checked for null.
   */
  private ChLandingActivityLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarTitle, @NonNull FrameLayout collapsingToolbarLayout,
      @NonNull RestaurantShortcutFilterView filterWidget, @NonNull ImageView landingBackIv,
      @NonNull TextView landingTvTitle, @NonNull LoadingPageTopView restaurantLandingBg,
      @NonNull RecyclerView restaurantListView, @NonNull FrameLayout restaurantsListFilterContainer,
      @NonNull View titleBarView) {
    this.rootView = rootView;
    this.appBarTitle = appBarTitle;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.filterWidget = filterWidget;
    this.landingBackIv = landingBackIv;
    this.landingTvTitle = landingTvTitle;
    this.restaurantLandingBg = restaurantLandingBg;
    this.restaurantListView = restaurantListView;
    this.restaurantsListFilterContainer = restaurantsListFilterContainer;
    this.titleBarView = titleBarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChLandingActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: nothing is attached, and the root's layout attributes get no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChLandingActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.ch_landing_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChLandingActivityLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.app_bar_title;
      AppBarLayout appBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (appBarTitle == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      FrameLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      // Each check from here on runs only if all earlier ones passed, so a null here leaves id at
      // filter_widget.
      id = R.id.filter_widget;
      RestaurantShortcutFilterView filterWidget = ViewBindings.findChildViewById(rootView, id);
      if (filterWidget == null) {
        break missingId;
      }

      id = R.id.landing_back_iv;
      ImageView landingBackIv = ViewBindings.findChildViewById(rootView, id);
      if (landingBackIv == null) {
        break missingId;
      }

      id = R.id.landing_tv_title;
      TextView landingTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (landingTvTitle == null) {
        break missingId;
      }

      id = R.id.restaurant_landing_bg;
      LoadingPageTopView restaurantLandingBg = ViewBindings.findChildViewById(rootView, id);
      if (restaurantLandingBg == null) {
        break missingId;
      }

      id = R.id.restaurant_list_view;
      RecyclerView restaurantListView = ViewBindings.findChildViewById(rootView, id);
      if (restaurantListView == null) {
        break missingId;
      }

      id = R.id.restaurants_list_filter_container;
      FrameLayout restaurantsListFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (restaurantsListFilterContainer == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      View titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; otherwise a ClassCastException
      // follows even after all nine lookups succeed.
      return new ChLandingActivityLayoutBinding((ConstraintLayout) rootView, appBarTitle,
          collapsingToolbarLayout, filterWidget, landingBackIv, landingTvTitle, restaurantLandingBg,
          restaurantListView, restaurantsListFilterContainer, titleBarView);
    }
    // Example: if filter_widget and title_bar_view are both missing, the search stops at the third
    // lookup. Only filter_widget is named, and title_bar_view is reported on a later bind once the
    // first view is restored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
