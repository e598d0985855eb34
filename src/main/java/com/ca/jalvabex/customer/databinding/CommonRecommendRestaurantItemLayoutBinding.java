/*
 * Binds the views of common_recommend_restaurant_item_layout to typed fields: two images, a set of
 * text labels, a LinearLayout, a RestaurantInformationView and a MaterialTagFlowLayout, all under
 * a ConstraintLayout root. Both inflate methods build the tree and pass it to bind. bind looks up
 * ten children in a fixed order and builds the instance through the private constructor only if
 * all ten are found. Otherwise it throws, naming the first one missing.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout;
import ca.jalvabex.android.widgets.image.GlideImageView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurants.view.widgets.RestaurantInformationView;

public final class CommonRecommendRestaurantItemLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field and the nine after it are each non-null once the instance exists, because bind
   * throws before it calls the constructor if any of them is missing.
   */
  @NonNull
  public final TextView cornerMark;

  @NonNull
  public final GlideImageView logoView;

  @NonNull
  public final TextView markReasonView;

  @NonNull
  public final TextView markTitleView;

  @NonNull
  public final LinearLayout maskIv;

  @NonNull
  public final GlideImageView photoView;

  @NonNull
  public final TextView restaurantBusinessPromptMaskView;

  @NonNull
  public final RestaurantInformationView restaurantInfoView;

  @NonNull
  public final TextView restaurantNameView;

  @NonNull
  public final MaterialTagFlowLayout tagFlowLayout;

  /**
   * Private, so every instance comes from bind. It stores the eleven references without checking
   * them.
   */
  private CommonRecommendRestaurantItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cornerMark, @NonNull GlideImageView logoView,
      @NonNull TextView markReasonView, @NonNull TextView markTitleView,
      @NonNull LinearLayout maskIv, @NonNull GlideImageView photoView,
      @NonNull TextView restaurantBusinessPromptMaskView,
      @NonNull RestaurantInformationView restaurantInfoView,
      @NonNull TextView restaurantNameView, @NonNull MaterialTagFlowLayout tagFlowLayout) {
    this.rootView = rootView;
    this.cornerMark = cornerMark;
    this.logoView = logoView;
    this.markReasonView = markReasonView;
    this.markTitleView = markTitleView;
    this.maskIv = maskIv;
    this.photoView = photoView;
    this.restaurantBusinessPromptMaskView = restaurantBusinessPromptMaskView;
    this.restaurantInfoView = restaurantInfoView;
    this.restaurantNameView = restaurantNameView;
    this.tagFlowLayout = tagFlowLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent: the root's layout_* attributes give no layout params, and the
   * caller must attach getRoot itself.
   */
  @NonNull
  public static CommonRecommendRestaurantItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonRecommendRestaurantItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is always false here, so the returned view is the layout's root; root only
    // supplies layout params.
    View view = inflater.inflate(R.layout.common_recommend_restaurant_item_layout, root, false);
    // Attaching needs a non-null root, or addView throws a NullPointerException.
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Accepts a view already inflated from this layout. It throws a ClassCastException if the top
   * view is not a ConstraintLayout, or a NullPointerException naming the first child it cannot
   * find.
   */
  @NonNull
  public static CommonRecommendRestaurantItemLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    // Each lookup sets id before it searches, so a break carries the failing id out of the block
    // to the error code below.
    missingId: {
      id = R.id.corner_mark;
      // The return type is inferred from the assignment, so a child with this id but of another
      // widget class throws a ClassCastException here.
      TextView cornerMark = ViewBindings.findChildViewById(rootView, id);
      if (cornerMark == null) {
        break missingId;
      }

      id = R.id.logo_view;
      GlideImageView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.mark_reason_view;
      TextView markReasonView = ViewBindings.findChildViewById(rootView, id);
      if (markReasonView == null) {
        break missingId;
      }

      id = R.id.mark_title_view;
      TextView markTitleView = ViewBindings.findChildViewById(rootView, id);
      if (markTitleView == null) {
        break missingId;
      }

      id = R.id.mask_iv;
      LinearLayout maskIv = ViewBindings.findChildViewById(rootView, id);
      if (maskIv == null) {
        break missingId;
      }

      id = R.id.photo_view;
      GlideImageView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.restaurant_business_prompt_mask_view;
      TextView restaurantBusinessPromptMaskView = ViewBindings.findChildViewById(rootView, id);
      if (restaurantBusinessPromptMaskView == null) {
        break missingId;
      }

      id = R.id.restaurant_info_view;
      RestaurantInformationView restaurantInfoView = ViewBindings.findChildViewById(rootView, id);
      if (restaurantInfoView == null) {
        break missingId;
      }

      id = R.id.restaurant_name_view;
      TextView restaurantNameView = ViewBindings.findChildViewById(rootView, id);
      if (restaurantNameView == null) {
        break missingId;
      }

      id = R.id.tag_flow_layout;
      MaterialTagFlowLayout tagFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagFlowLayout == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The cast on rootView is the only place the root
      // type is checked.
      return new CommonRecommendRestaurantItemLayoutBinding((ConstraintLayout) rootView, cornerMark,
          logoView, markReasonView, markTitleView, maskIv, photoView,
          restaurantBusinessPromptMaskView, restaurantInfoView, restaurantNameView, tagFlowLayout);
    }
    // Example: if corner_mark, logo_view, mark_reason_view and mark_title_view are found but
    // mask_iv is not, id is R.id.mask_iv and the message ends with <package>:id/mask_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
