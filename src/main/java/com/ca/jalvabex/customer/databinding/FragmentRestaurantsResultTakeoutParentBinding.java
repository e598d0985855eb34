/*
 * Inflates or adopts a view tree whose root is a ConstraintLayout and exposes seven of its
 * descendants as final typed fields. Both inflate overloads end in bind, the only caller of the
 * private constructor, so an instance exists only after all seven lookups succeed. bind checks the
 * ids in a fixed order and throws on the first one it cannot find. Callers keep the instance, read
 * the fields and use getRoot to place the whole tree.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.common.view.BusinessMenuTabView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Typed handles for fragment_restaurants_result_takeout_parent. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class FragmentRestaurantsResultTakeoutParentBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that class before storing it, and
   * getRoot hands this same object back.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final BusinessMenuTabView businessTypeMenuTab;

  @NonNull
  public final FrameLayout collapsingToolBarLayout;

  /**
   * Declared as plain View, so callers get only View methods here without a cast of their own.
   */
  @NonNull
  public final View contentPage;

  @NonNull
  public final FrameLayout flBanner;

  @NonNull
  public final View instoreBannerView;

  @NonNull
  public final View skeletonView;

  /**
   * Private, so bind is the only caller; it stores the references and does no checks of its own.
   */
  private FragmentRestaurantsResultTakeoutParentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull BusinessMenuTabView businessTypeMenuTab,
      @NonNull FrameLayout collapsingToolBarLayout, @NonNull View contentPage,
      @NonNull FrameLayout flBanner, @NonNull View instoreBannerView, @NonNull View skeletonView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.businessTypeMenuTab = businessTypeMenuTab;
    this.collapsingToolBarLayout = collapsingToolBarLayout;
    this.contentPage = contentPage;
    this.flBanner = flBanner;
    this.instoreBannerView = instoreBannerView;
    this.skeletonView = skeletonView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRestaurantsResultTakeoutParentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes produce no LayoutParams until some
    // container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRestaurantsResultTakeoutParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_restaurants_result_takeout_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRestaurantsResultTakeoutParentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      // The generic lookup is cast to AppBarLayout on assignment, so a view with this id but of
      // another class throws ClassCastException here instead of being reported as missing.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.business_type_menu_tab;
      BusinessMenuTabView businessTypeMenuTab = ViewBindings.findChildViewById(rootView, id);
      if (businessTypeMenuTab == null) {
        break missingId;
      }

      id = R.id.collapsing_tool_bar_layout;
      FrameLayout collapsingToolBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolBarLayout == null) {
        break missingId;
      }

      id = R.id.content_page;
      View contentPage = ViewBindings.findChildViewById(rootView, id);
      if (contentPage == null) {
        break missingId;
      }

      id = R.id.fl_banner;
      FrameLayout flBanner = ViewBindings.findChildViewById(rootView, id);
      if (flBanner == null) {
        break missingId;
      }

      id = R.id.instore_banner_view;
      View instoreBannerView = ViewBindings.findChildViewById(rootView, id);
      if (instoreBannerView == null) {
        break missingId;
      }

      id = R.id.skeleton_view;
      View skeletonView = ViewBindings.findChildViewById(rootView, id);
      if (skeletonView == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; if the root is not a
      // ConstraintLayout, this cast throws ClassCastException.
      return new FragmentRestaurantsResultTakeoutParentBinding((ConstraintLayout) rootView,
          appBarLayout, businessTypeMenuTab, collapsingToolBarLayout, contentPage, flBanner,
          instoreBannerView, skeletonView);
    }
    // Reached only through a break, so id holds the first absent view in lookup order: if both
    // content_page and skeleton_view are missing, content_page is named. The name has the
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
