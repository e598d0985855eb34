/*
 * Binds restaurant_search_new_dine_instore_layout, a search result row for dining in store, to
 * typed, final fields. The row covers a photo, name, category, star rating, comments, location,
 * business status and several tag groups. Either inflate overload creates the ConstraintLayout
 * tree and passes its root to bind. bind resolves nineteen child views by id in a fixed order and
 * takes the root itself by a cast. Callers then set content through the public fields, and getRoot
 * gives the view to place on screen. If any id is absent, bind throws a NullPointerException
 * naming the first absent one, so a built binding never has a null field.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import ca.jalvabex.android.widgets.ratingbar.ScaleRatingBar;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.RestaurantInStoreDiscountTagView;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.RestaurantInStoreRecommendReasonTagView;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

/**
 * Built only through bind, whether the view comes from one of the inflate overloads or was
 * inflated elsewhere.
 */
public final class RestaurantSearchNewDineInstoreLayoutBinding implements ViewBinding {
  /**
   * The inflated ConstraintLayout. bind casts its argument to this type, so the layout's root has
   * to stay a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRestaurantInfo;

  @NonNull
  public final ConstraintLayout clStarComment;

  @NonNull
  public final ConstraintLayout clTagInfo;

  @NonNull
  public final LinearLayoutCompat dineInProductView;

  /**
   * Same object as rootView: bind fills it from a cast, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout dineInStoreProductLayout;

  @NonNull
  public final RestaurantInStoreDiscountTagView inStoreDiscountTag;

  @NonNull
  public final RestaurantInStoreRecommendReasonTagView inStoreReason;

  @NonNull
  public final GlideImageViewCompat ivPhoto;

  @NonNull
  public final LinearLayoutCompat llContent;

  @NonNull
  public final LinearLayoutCompat llInStoreGroupTag;

  @NonNull
  public final LinearLayoutCompat llTagInfo;

  @NonNull
  public final ScaleRatingBar rbStar;

  @NonNull
  public final AppCompatTextView tvAverage;

  @NonNull
  public final AppCompatTextView tvBox;

  @NonNull
  public final AppCompatTextView tvBusinessStatus;

  @NonNull
  public final AppCompatTextView tvComment;

  @NonNull
  public final AppCompatTextView tvLocation;

  @NonNull
  public final AppCompatTextView tvRestaurantCategory;

  @NonNull
  public final AppCompatTextView tvRestaurantName;

  @NonNull
  public final AppCompatTextView tvStar;

  /**
   * Takes views in the same order as the fields. Only bind calls it, once all lookups have
   * succeeded.
   */
  private RestaurantSearchNewDineInstoreLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRestaurantInfo, @NonNull ConstraintLayout clStarComment,
      @NonNull ConstraintLayout clTagInfo, @NonNull LinearLayoutCompat dineInProductView,
      @NonNull ConstraintLayout dineInStoreProductLayout,
      @NonNull RestaurantInStoreDiscountTagView inStoreDiscountTag,
      @NonNull RestaurantInStoreRecommendReasonTagView inStoreReason,
      @NonNull GlideImageViewCompat ivPhoto, @NonNull LinearLayoutCompat llContent,
      @NonNull LinearLayoutCompat llInStoreGroupTag, @NonNull LinearLayoutCompat llTagInfo,
      @NonNull ScaleRatingBar rbStar, @NonNull AppCompatTextView tvAverage,
      @NonNull AppCompatTextView tvBox, @NonNull AppCompatTextView tvBusinessStatus,
      @NonNull AppCompatTextView tvComment, @NonNull AppCompatTextView tvLocation,
      @NonNull AppCompatTextView tvRestaurantCategory,
      @NonNull AppCompatTextView tvRestaurantName, @NonNull AppCompatTextView tvStar) {
    this.rootView = rootView;
    this.clRestaurantInfo = clRestaurantInfo;
    this.clStarComment = clStarComment;
    this.clTagInfo = clTagInfo;
    this.dineInProductView = dineInProductView;
    this.dineInStoreProductLayout = dineInStoreProductLayout;
    this.inStoreDiscountTag = inStoreDiscountTag;
    this.inStoreReason = inStoreReason;
    this.ivPhoto = ivPhoto;
    this.llContent = llContent;
    this.llInStoreGroupTag = llInStoreGroupTag;
    this.llTagInfo = llTagInfo;
    this.rbStar = rbStar;
    this.tvAverage = tvAverage;
    this.tvBox = tvBox;
    this.tvBusinessStatus = tvBusinessStatus;
    this.tvComment = tvComment;
    this.tvLocation = tvLocation;
    this.tvRestaurantCategory = tvRestaurantCategory;
    this.tvRestaurantName = tvRestaurantName;
    this.tvStar = tvStar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a detached row with no parent layout parameters. The caller attaches the root later.
   */
  @NonNull
  public static RestaurantSearchNewDineInstoreLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent has to be non-null, or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static RestaurantSearchNewDineInstoreLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here so the root is always returned, and parent only lends
    // layout parameters.
    View root = inflater.inflate(R.layout.restaurant_search_new_dine_instore_layout, parent, false);
    // Adding the view here instead of inside inflate keeps root pointing at the layout's own
    // ConstraintLayout, which bind expects.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantSearchNewDineInstoreLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each id is assigned just before its lookup, so on a break it names the missing view. For
    // example, if the layout lacked ll_content, the eight earlier lookups would pass and the
    // message would name ll_content.
    missingId: {
      id = R.id.cl_restaurant_info;
      ConstraintLayout clRestaurantInfo = ViewBindings.findChildViewById(rootView, id);
      if (clRestaurantInfo == null) {
        break missingId;
      }

      id = R.id.cl_star_comment;
      ConstraintLayout clStarComment = ViewBindings.findChildViewById(rootView, id);
      if (clStarComment == null) {
        break missingId;
      }

      id = R.id.cl_tag_info;
      ConstraintLayout clTagInfo = ViewBindings.findChildViewById(rootView, id);
      if (clTagInfo == null) {
        break missingId;
      }

      // Matched among the descendants of rootView, as with every lookup here. The root itself is
      // not searched.
      id = R.id.dine_in_product_view;
      LinearLayoutCompat dineInProductView = ViewBindings.findChildViewById(rootView, id);
      if (dineInProductView == null) {
        break missingId;
      }

      // Placed between the lookups without a null check. A root that is not a ConstraintLayout
      // stops bind here with ClassCastException rather than the missing-view error.
      ConstraintLayout dineInStoreProductLayout = (ConstraintLayout) rootView;

      id = R.id.in_store_discount_tag;
      RestaurantInStoreDiscountTagView inStoreDiscountTag = ViewBindings.findChildViewById(rootView, id);
      if (inStoreDiscountTag == null) {
        break missingId;
      }

      id = R.id.in_store_reason;
      RestaurantInStoreRecommendReasonTagView inStoreReason = ViewBindings.findChildViewById(rootView, id);
      if (inStoreReason == null) {
        break missingId;
      }

      // A view with this id but a type other than GlideImageViewCompat fails with
      // ClassCastException at this assignment.
      id = R.id.iv_photo;
      GlideImageViewCompat ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayoutCompat llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_in_store_group_tag;
      LinearLayoutCompat llInStoreGroupTag = ViewBindings.findChildViewById(rootView, id);
      if (llInStoreGroupTag == null) {
        break missingId;
      }

      id = R.id.ll_tag_info;
      LinearLayoutCompat llTagInfo = ViewBindings.findChildViewById(rootView, id);
      if (llTagInfo == null) {
        break missingId;
      }

      // The rating bar is a ScaleRatingBar. A plain RatingBar under this id would fail the same
      // way as a wrong type.
      id = R.id.rb_star;
      ScaleRatingBar rbStar = ViewBindings.findChildViewById(rootView, id);
      if (rbStar == null) {
        break missingId;
      }

      id = R.id.tv_average;
      AppCompatTextView tvAverage = ViewBindings.findChildViewById(rootView, id);
      if (tvAverage == null) {
        break missingId;
      }

      id = R.id.tv_box;
      AppCompatTextView tvBox = ViewBindings.findChildViewById(rootView, id);
      if (tvBox == null) {
        break missingId;
      }

      id = R.id.tv_business_status;
      AppCompatTextView tvBusinessStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessStatus == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      AppCompatTextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_location;
      AppCompatTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_category;
      AppCompatTextView tvRestaurantCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantCategory == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_name;
      AppCompatTextView tvRestaurantName = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantName == null) {
        break missingId;
      }

      // Last check: reaching the constructor means all nineteen looked-up views and the cast root
      // were found.
      id = R.id.tv_star;
      AppCompatTextView tvStar = ViewBindings.findChildViewById(rootView, id);
      if (tvStar == null) {
        break missingId;
      }

      // The cast matches the one used for dineInStoreProductLayout, so both fields refer to the
      // same view.
      return new RestaurantSearchNewDineInstoreLayoutBinding((ConstraintLayout) rootView,
          clRestaurantInfo, clStarComment, clTagInfo, dineInProductView, dineInStoreProductLayout,
          inStoreDiscountTag, inStoreReason, ivPhoto, llContent, llInStoreGroupTag, llTagInfo,
          rbStar, tvAverage, tvBox, tvBusinessStatus, tvComment, tvLocation, tvRestaurantCategory,
          tvRestaurantName, tvStar);
    }
    // getResourceName maps the int id to its package:id/entry name, giving a readable message such
    // as one ending in id/tv_star.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
