/*
 * Exposes the eight views of member_restaurant_list_activity_v2_layout, rooted at a LinearLayout,
 * as final fields. Either inflate builds a new root, attaches it to parent only when asked, and
 * calls bind; bind can also be used on a root inflated elsewhere. bind looks the views up in a
 * fixed order and stops at the first one missing. A binding therefore always carries all eight,
 * including the custom MemberRestaurantFilterView and MemberRestaurantListTitleView types and the
 * Material AppBarLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.app.member_v2.widget.MemberRestaurantFilterView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.member_v2.widget.MemberRestaurantListTitleView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Typed handles for member_restaurant_list_activity_v2_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class MemberRestaurantListActivityV2LayoutBinding implements ViewBinding {
  /**
   * The inflated LinearLayout itself; getRoot returns it typed as LinearLayout, narrowing the View
   * return type declared by ViewBinding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarMemberRestaurantLayout;

  @NonNull
  public final FrameLayout flFilter;

  @NonNull
  public final ImageView ivLogoSharedDelivery;

  @NonNull
  public final LinearLayout llTopLayout;

  @NonNull
  public final LinearLayout restaurantFrameLayout;

  @NonNull
  public final MemberRestaurantFilterView restaurantsListFilter;

  @NonNull
  public final MemberRestaurantListTitleView titleBarView;

  @NonNull
  public final TextView tvLink;

  private MemberRestaurantListActivityV2LayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarMemberRestaurantLayout, @NonNull FrameLayout flFilter,
      @NonNull ImageView ivLogoSharedDelivery, @NonNull LinearLayout llTopLayout,
      @NonNull LinearLayout restaurantFrameLayout, @NonNull MemberRestaurantFilterView restaurantsListFilter,
      @NonNull MemberRestaurantListTitleView titleBarView, @NonNull TextView tvLink) {
    this.rootView = rootView;
    this.appBarMemberRestaurantLayout = appBarMemberRestaurantLayout;
    this.flFilter = flFilter;
    this.ivLogoSharedDelivery = ivLogoSharedDelivery;
    this.llTopLayout = llTopLayout;
    this.restaurantFrameLayout = restaurantFrameLayout;
    this.restaurantsListFilter = restaurantsListFilter;
    this.titleBarView = titleBarView;
    this.tvLink = tvLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberRestaurantListActivityV2LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root with no parent, for a caller that places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberRestaurantListActivityV2LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout parameters here; attaching is done separately below so that the
    // returned root is the inflated layout, not parent.
    View root = inflater.inflate(R.layout.member_restaurant_list_activity_v2_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; attachToParent true with no parent throws NullPointerException
      // here before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberRestaurantListActivityV2LayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      // Each lookup assigns id first, so the exception after the block names the failing view. For
      // example, if fl_filter is absent the message names fl_filter and the six later views are
      // not searched.
      id = R.id.app_bar_member_restaurant_layout;
      AppBarLayout appBarMemberRestaurantLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarMemberRestaurantLayout == null) {
        break missingId;
      }

      id = R.id.fl_filter;
      FrameLayout flFilter = ViewBindings.findChildViewById(rootView, id);
      if (flFilter == null) {
        break missingId;
      }

      id = R.id.iv_logo_shared_delivery;
      ImageView ivLogoSharedDelivery = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoSharedDelivery == null) {
        break missingId;
      }

      id = R.id.ll_top_layout;
      LinearLayout llTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTopLayout == null) {
        break missingId;
      }

      id = R.id.restaurant_frame_layout;
      LinearLayout restaurantFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (restaurantFrameLayout == null) {
        break missingId;
      }

      id = R.id.restaurants_list_filter;
      // The declared type is the custom filter view, so a view with this id of another class fails
      // with ClassCastException at this assignment rather than with the missing-id exception.
      MemberRestaurantFilterView restaurantsListFilter = ViewBindings.findChildViewById(rootView, id);
      if (restaurantsListFilter == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      MemberRestaurantListTitleView titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }

      id = R.id.tv_link;
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      // The root cast comes last, after every child has been found.
      return new MemberRestaurantListActivityV2LayoutBinding((LinearLayout) rootView,
          appBarMemberRestaurantLayout, flFilter, ivLogoSharedDelivery, llTopLayout,
          restaurantFrameLayout, restaurantsListFilter, titleBarView, tvLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
