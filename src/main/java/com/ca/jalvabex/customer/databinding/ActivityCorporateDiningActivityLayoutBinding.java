/*
 * Binds the corporate dining layout to typed fields for fifteen child views under a
 * ConstraintLayout root. These include a back arrow, a title bar and its title text, a cover
 * image, a category indicator, day and meal filters, a refresh layout, a RecyclerView, and
 * separate layouts named for error, skeleton and city-not-open states. inflate builds the tree
 * from activity_corporate_dining_activity_layout and hands it to bind. bind resolves each id in
 * field order, stops at the first one it cannot find and throws an error carrying that id's
 * resource name. Otherwise every field is set once, so callers can use any of them without null
 * checks.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.groupdelivery.widget.CalendarFilterView;
import com.ca.jalvabex.customer.app.groupdelivery.widget.GroupDeliveryMagicIndicatorView;
import com.ca.jalvabex.customer.app.groupdelivery.widget.MealsFilterView;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;
import com.jalvabex.ca.refresh_layout.CustomRefreshLayout;

public final class ActivityCorporateDiningActivityLayoutBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that type; it is also the only view
   * getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GroupDeliveryMagicIndicatorView categoryMagicIndicator;

  @NonNull
  public final CalendarFilterView chooseDay;

  @NonNull
  public final LinearLayoutCompat cityNotOpenLayout;

  @NonNull
  public final LinearLayout clContent;

  @NonNull
  public final GlideImageViewCompat corporateDiningActivityCoverImage;

  @NonNull
  public final LinearLayoutCompat errorLayout;

  @NonNull
  public final CustomRefreshLayout groupRefresh;

  @NonNull
  public final AppCompatImageView ivArrowDown;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ConstraintLayout llTitle;

  @NonNull
  public final MealsFilterView mealFilter;

  @NonNull
  public final RecyclerView rvSharedDelivery;

  @NonNull
  public final LinearLayoutCompat skeletonLayout;

  @NonNull
  public final ConstraintLayout toolBar;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private: only bind calls it, after confirming all fifteen lookups. The arguments are stored as
   * given, with no further checks.
   */
  private ActivityCorporateDiningActivityLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull GroupDeliveryMagicIndicatorView categoryMagicIndicator,
      @NonNull CalendarFilterView chooseDay, @NonNull LinearLayoutCompat cityNotOpenLayout,
      @NonNull LinearLayout clContent,
      @NonNull GlideImageViewCompat corporateDiningActivityCoverImage,
      @NonNull LinearLayoutCompat errorLayout, @NonNull CustomRefreshLayout groupRefresh,
      @NonNull AppCompatImageView ivArrowDown, @NonNull AppCompatImageView ivBack,
      @NonNull ConstraintLayout llTitle, @NonNull MealsFilterView mealFilter,
      @NonNull RecyclerView rvSharedDelivery, @NonNull LinearLayoutCompat skeletonLayout,
      @NonNull ConstraintLayout toolBar, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.categoryMagicIndicator = categoryMagicIndicator;
    this.chooseDay = chooseDay;
    this.cityNotOpenLayout = cityNotOpenLayout;
    this.clContent = clContent;
    this.corporateDiningActivityCoverImage = corporateDiningActivityCoverImage;
    this.errorLayout = errorLayout;
    this.groupRefresh = groupRefresh;
    this.ivArrowDown = ivArrowDown;
    this.ivBack = ivBack;
    this.llTitle = llTitle;
    this.mealFilter = mealFilter;
    this.rvSharedDelivery = rvSharedDelivery;
    this.skeletonLayout = skeletonLayout;
    this.toolBar = toolBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCorporateDiningActivityLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is inflated without container layout params and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCorporateDiningActivityLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater call. When attachToParent is true, the root is added
    // to the parent afterwards; in either case the parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_corporate_dining_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCorporateDiningActivityLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Fifteen lookups run in field order. If both tool_bar and tv_title are absent, only tool_bar
    // is reported, because the search stops at the first failure. findChildViewById searches below
    // rootView, so the root itself never satisfies an id.
    missingId: {
      id = R.id.category_magic_indicator;
      GroupDeliveryMagicIndicatorView categoryMagicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (categoryMagicIndicator == null) {
        break missingId;
      }

      // The ids here mix styles: chooseDay and rvSharedDelivery appear beside snake_case ids. Each
      // must match the layout's id exactly, or bind throws.
      id = R.id.chooseDay;
      CalendarFilterView chooseDay = ViewBindings.findChildViewById(rootView, id);
      if (chooseDay == null) {
        break missingId;
      }

      id = R.id.city_not_open_layout;
      LinearLayoutCompat cityNotOpenLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityNotOpenLayout == null) {
        break missingId;
      }

      id = R.id.cl_content;
      LinearLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.corporate_dining_activity_cover_image;
      GlideImageViewCompat corporateDiningActivityCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (corporateDiningActivityCoverImage == null) {
        break missingId;
      }

      id = R.id.error_layout;
      LinearLayoutCompat errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.group_refresh;
      // findChildViewById returns a generic type, so the cast happens at this assignment. A view
      // of another type under this id throws ClassCastException here rather than the missing-view
      // error.
      CustomRefreshLayout groupRefresh = ViewBindings.findChildViewById(rootView, id);
      if (groupRefresh == null) {
        break missingId;
      }

      id = R.id.iv_arrow_down;
      AppCompatImageView ivArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowDown == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_title;
      ConstraintLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.meal_filter;
      MealsFilterView mealFilter = ViewBindings.findChildViewById(rootView, id);
      if (mealFilter == null) {
        break missingId;
      }

      id = R.id.rvSharedDelivery;
      RecyclerView rvSharedDelivery = ViewBindings.findChildViewById(rootView, id);
      if (rvSharedDelivery == null) {
        break missingId;
      }

      id = R.id.skeleton_layout;
      LinearLayoutCompat skeletonLayout = ViewBindings.findChildViewById(rootView, id);
      if (skeletonLayout == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      ConstraintLayout toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Every argument here is
      // non-null because each lookup above was checked.
      return new ActivityCorporateDiningActivityLayoutBinding((ConstraintLayout) rootView,
          categoryMagicIndicator, chooseDay, cityNotOpenLayout, clContent,
          corporateDiningActivityCoverImage, errorLayout, groupRefresh, ivArrowDown, ivBack,
          llTitle, mealFilter, rvSharedDelivery, skeletonLayout, toolBar, tvTitle);
    }
    // Only a break reaches here, with id holding the failing lookup. getResourceName turns, for
    // example, R.id.meal_filter into package:id/meal_filter for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
