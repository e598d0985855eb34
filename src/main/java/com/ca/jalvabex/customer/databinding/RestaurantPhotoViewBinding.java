/*
 * Holds typed references to the restaurant photo block: the photo, the promotion text and icon,
 * the left label, an error status text, and a nested ConstraintLayout for the user-dislike icon
 * and reason. inflate creates the tree from the photo layout and passes its root to bind. bind
 * resolves all eight children by id in a fixed order and constructs the binding only when every
 * one is present. The first absent id aborts binding with a NullPointerException carrying its
 * resource name, so a layout edit that drops or renames any of these views fails at bind time
 * rather than on later field access.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

/**
 * 商户照片
 */
public final class RestaurantPhotoViewBinding implements ViewBinding {
  /**
   * Top-level container; bind casts the given root to ConstraintLayout, so this binding only fits
   * layouts whose root is one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Required like every field here: bind fails if the layout lacks this id, whatever the view's
   * visibility.
   */
  @NonNull
  public final TextView restaurantItemErrorStatus;

  /**
   * 左侧标签
   */
  @NonNull
  public final TextView restaurantItemLeftLabel;

  /**
   * 店铺照片
   */
  @NonNull
  public final GlideImageViewCompat restaurantItemPhoto;

  /**
   * 促销提示
   */
  @NonNull
  public final TextView restaurantItemPromotion;

  /**
   * Icon inside the dislike group; it is looked up from the photo root, not from the group, so the
   * search covers the whole tree.
   */
  @NonNull
  public final AppCompatImageView restaurantItemUserUnlikeIcon;

  /**
   * Typed as the AppCompatTextView from the project's common widgets package, not the androidx
   * class of the same simple name, so the layout must declare that type or the lookup assignment
   * throws a ClassCastException.
   */
  @NonNull
  public final AppCompatTextView restaurantItemUserUnlikeReason;

  /**
   * Nested ConstraintLayout under the same root; its own children, the dislike icon and reason,
   * are bound as separate fields.
   */
  @NonNull
  public final ConstraintLayout restaurantItemUserUnlikeView;

  /**
   * 促销图标
   */
  @NonNull
  public final GlideImageViewCompat restaurantPromotionalIcon;

  private RestaurantPhotoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView restaurantItemErrorStatus, @NonNull TextView restaurantItemLeftLabel,
      @NonNull GlideImageViewCompat restaurantItemPhoto, @NonNull TextView restaurantItemPromotion,
      @NonNull AppCompatImageView restaurantItemUserUnlikeIcon,
      @NonNull AppCompatTextView restaurantItemUserUnlikeReason,
      @NonNull ConstraintLayout restaurantItemUserUnlikeView,
      @NonNull GlideImageViewCompat restaurantPromotionalIcon) {
    this.rootView = rootView;
    this.restaurantItemErrorStatus = restaurantItemErrorStatus;
    this.restaurantItemLeftLabel = restaurantItemLeftLabel;
    this.restaurantItemPhoto = restaurantItemPhoto;
    this.restaurantItemPromotion = restaurantItemPromotion;
    this.restaurantItemUserUnlikeIcon = restaurantItemUserUnlikeIcon;
    this.restaurantItemUserUnlikeReason = restaurantItemUserUnlikeReason;
    this.restaurantItemUserUnlikeView = restaurantItemUserUnlikeView;
    this.restaurantPromotionalIcon = restaurantPromotionalIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantPhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and stays unattached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent only supplies layout params, and attaching happens
    // explicitly below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.restaurant_photo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantPhotoViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups proceed in the order the fields are declared, and id is updated before each one,
      // so after a break it holds the id of the first missing view.
      id = R.id.restaurant_item_error_status;
      TextView restaurantItemErrorStatus = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemErrorStatus == null) {
        break missingId;
      }

      id = R.id.restaurant_item_left_label;
      TextView restaurantItemLeftLabel = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemLeftLabel == null) {
        break missingId;
      }

      id = R.id.restaurant_item_photo;
      GlideImageViewCompat restaurantItemPhoto = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemPhoto == null) {
        break missingId;
      }

      id = R.id.restaurant_item_promotion;
      TextView restaurantItemPromotion = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemPromotion == null) {
        break missingId;
      }

      id = R.id.restaurant_item_user_unlike_icon;
      AppCompatImageView restaurantItemUserUnlikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemUserUnlikeIcon == null) {
        break missingId;
      }

      id = R.id.restaurant_item_user_unlike_reason;
      AppCompatTextView restaurantItemUserUnlikeReason = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemUserUnlikeReason == null) {
        break missingId;
      }

      id = R.id.restaurant_item_user_unlike_view;
      ConstraintLayout restaurantItemUserUnlikeView = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemUserUnlikeView == null) {
        break missingId;
      }

      id = R.id.restaurant_promotional_icon;
      GlideImageViewCompat restaurantPromotionalIcon = ViewBindings.findChildViewById(rootView, id);
      if (restaurantPromotionalIcon == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the unchecked root cast here throws a
      // ClassCastException for a root that is not a ConstraintLayout, even after every child was
      // found.
      return new RestaurantPhotoViewBinding((ConstraintLayout) rootView, restaurantItemErrorStatus,
          restaurantItemLeftLabel, restaurantItemPhoto, restaurantItemPromotion,
          restaurantItemUserUnlikeIcon, restaurantItemUserUnlikeReason, restaurantItemUserUnlikeView,
          restaurantPromotionalIcon);
    }
    // For example, a missing promotion text yields a message ending in the package-qualified name
    // of restaurant_item_promotion.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
