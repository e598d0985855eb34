/*
 * Gives typed access to the thirteen views of activity_group_delivery, all found by id under a
 * ConstraintLayout root. Both inflate overloads inflate the layout unattached, add it to parent
 * when asked, then pass the root to bind. bind is the only place views are looked up. It checks
 * the ids in a fixed order and stops at the first absent one, turning that id into a resource name
 * for the exception message. The fields are final, so the binding keeps the instances it found and
 * never searches the tree again.
 */
package com.ca.jalvabex.customer.databinding;

import com.jalvabex.ca.refresh_layout.CustomRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageView;
import com.ca.jalvabex.customer.R;
import com.google.android.material.appbar.AppBarLayout;
import com.ca.jalvabex.customer.app.groupdelivery.widget.GroupDeliveryChangeAddressView;
import com.ca.jalvabex.customer.app.groupdelivery.widget.CalendarFilterView;
import com.ca.jalvabex.customer.app.groupdelivery.widget.MealsFilterView;
import com.ca.jalvabex.customer.app.groupdelivery.widget.GroupDeliveryMagicIndicatorView;

/**
 * Typed handles for activity_group_delivery. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class ActivityGroupDeliveryBinding implements ViewBinding {
  /**
   * Holds the view that bind received, cast to ConstraintLayout. getRoot returns it, and it is not
   * itself matched against any of the ids below, because findChildViewById searches only its
   * descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarSharedDelivery;

  @NonNull
  public final GroupDeliveryMagicIndicatorView categoryMagicIndicator;

  @NonNull
  public final GroupDeliveryChangeAddressView chooseAddress;

  @NonNull
  public final CalendarFilterView chooseDay;

  @NonNull
  public final FrameLayout cityNotOpenLayout;

  @NonNull
  public final FrameLayout errorLayout;

  @NonNull
  public final CustomRefreshLayout groupRefresh;

  @NonNull
  public final GlideImageView ivLogoSharedDelivery;

  @NonNull
  public final ImageView ivShadow;

  @NonNull
  public final LinearLayout llTopSharedDelivery;

  @NonNull
  public final MealsFilterView mealFilter;

  @NonNull
  public final RecyclerView rvSharedDelivery;

  /**
   * Typed only as View, so a caller that needs more than View methods must cast it.
   */
  @NonNull
  public final View sktFilter;

  /**
   * Private, so instances come only from bind, which passes its found views in this parameter
   * order. Reordering the parameters means changing that call too.
   */
  private ActivityGroupDeliveryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarSharedDelivery,
      @NonNull GroupDeliveryMagicIndicatorView categoryMagicIndicator, @NonNull GroupDeliveryChangeAddressView chooseAddress,
      @NonNull CalendarFilterView chooseDay, @NonNull FrameLayout cityNotOpenLayout,
      @NonNull FrameLayout errorLayout, @NonNull CustomRefreshLayout groupRefresh,
      @NonNull GlideImageView ivLogoSharedDelivery, @NonNull ImageView ivShadow,
      @NonNull LinearLayout llTopSharedDelivery, @NonNull MealsFilterView mealFilter,
      @NonNull RecyclerView rvSharedDelivery, @NonNull View sktFilter) {
    this.rootView = rootView;
    this.appBarSharedDelivery = appBarSharedDelivery;
    this.categoryMagicIndicator = categoryMagicIndicator;
    this.chooseAddress = chooseAddress;
    this.chooseDay = chooseDay;
    this.cityNotOpenLayout = cityNotOpenLayout;
    this.errorLayout = errorLayout;
    this.groupRefresh = groupRefresh;
    this.ivLogoSharedDelivery = ivLogoSharedDelivery;
    this.ivShadow = ivShadow;
    this.llTopSharedDelivery = llTopSharedDelivery;
    this.mealFilter = mealFilter;
    this.rvSharedDelivery = rvSharedDelivery;
    this.sktFilter = sktFilter;
  }

  /**
   * Returns the same object bind received, so changes made through it apply to the views on
   * screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's own layout_ attributes have no parent to build
   * LayoutParams from. The root is left unattached for the caller to place.
   */
  @NonNull
  public static ActivityGroupDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching happens before bind, so if bind then throws, the root is already a child of parent.
   */
  @NonNull
  public static ActivityGroupDeliveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_group_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a root inflated elsewhere, as long as it is a ConstraintLayout containing every
   * id below. The cast happens only after all lookups succeed, so a root of the wrong type ends in
   * a ClassCastException, not the missing-view message.
   */
  @NonNull
  public static ActivityGroupDeliveryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // id is set before each lookup, so on a break it names exactly the view not found. For
      // example, if choose_day is absent, the first three lookups pass and the message carries
      // choose_day's resource name.
      id = R.id.app_bar_shared_delivery;
      // The local's declared type fixes the generic return type, so a view that has this id but is
      // of another class fails here with ClassCastException instead of coming back null.
      AppBarLayout appBarSharedDelivery = ViewBindings.findChildViewById(rootView, id);
      if (appBarSharedDelivery == null) {
        break missingId;
      }

      id = R.id.category_magic_indicator;
      GroupDeliveryMagicIndicatorView categoryMagicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (categoryMagicIndicator == null) {
        break missingId;
      }

      id = R.id.choose_address;
      GroupDeliveryChangeAddressView chooseAddress = ViewBindings.findChildViewById(rootView, id);
      if (chooseAddress == null) {
        break missingId;
      }

      id = R.id.choose_day;
      CalendarFilterView chooseDay = ViewBindings.findChildViewById(rootView, id);
      if (chooseDay == null) {
        break missingId;
      }

      id = R.id.city_not_open_layout;
      FrameLayout cityNotOpenLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityNotOpenLayout == null) {
        break missingId;
      }

      id = R.id.error_layout;
      FrameLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.group_refresh;
      CustomRefreshLayout groupRefresh = ViewBindings.findChildViewById(rootView, id);
      if (groupRefresh == null) {
        break missingId;
      }

      id = R.id.iv_logo_shared_delivery;
      GlideImageView ivLogoSharedDelivery = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoSharedDelivery == null) {
        break missingId;
      }

      id = R.id.iv_shadow;
      ImageView ivShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivShadow == null) {
        break missingId;
      }

      id = R.id.ll_top_shared_delivery;
      LinearLayout llTopSharedDelivery = ViewBindings.findChildViewById(rootView, id);
      if (llTopSharedDelivery == null) {
        break missingId;
      }

      id = R.id.meal_filter;
      MealsFilterView mealFilter = ViewBindings.findChildViewById(rootView, id);
      if (mealFilter == null) {
        break missingId;
      }

      id = R.id.rv_shared_delivery;
      RecyclerView rvSharedDelivery = ViewBindings.findChildViewById(rootView, id);
      if (rvSharedDelivery == null) {
        break missingId;
      }

      id = R.id.skt_filter;
      View sktFilter = ViewBindings.findChildViewById(rootView, id);
      if (sktFilter == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null. Any break skips this return and
      // falls through to the throw below.
      return new ActivityGroupDeliveryBinding((ConstraintLayout) rootView, appBarSharedDelivery,
          categoryMagicIndicator, chooseAddress, chooseDay, cityNotOpenLayout, errorLayout,
          groupRefresh, ivLogoSharedDelivery, ivShadow, llTopSharedDelivery, mealFilter,
          rvSharedDelivery, sktFilter);
    }
    // getResourceName gives the package, type and entry name, so the message shows the layout id
    // by name instead of as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on this path, so a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
