/*
 * Binds a restaurant photo widget layout and exposes its eleven child views as typed final fields.
 * The path into it is inflate, which inflates without attaching, optionally adds the root to the
 * parent, and then calls bind. bind can also be called directly on an existing tree. It checks
 * each required id in a fixed order, exits on the first one not found, and turns that id into a
 * resource name for the thrown NullPointerException.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageView;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

/**
 * The fields are final and set once by the private constructor, so a binding always reflects the
 * tree it was built on.
 */
public final class RestaurantPhotoWidgetLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFeedbackUnlikeReason;

  @NonNull
  public final ConstraintLayout clRightLabel;

  @NonNull
  public final FrameLayout flMediaContainer;

  @NonNull
  public final GlideImageView logoView;

  @NonNull
  public final AppCompatTextView markReasonView;

  @NonNull
  public final AppCompatTextView markTitleView;

  @NonNull
  public final LinearLayout maskIv;

  @NonNull
  public final AppCompatTextView restaurantBusinessPromptMaskView;

  @NonNull
  public final AppCompatTextView tvFeedbackUnlikeReason;

  @NonNull
  public final AppCompatTextView tvPromotion;

  @NonNull
  public final AppCompatTextView tvRightLabel;

  /**
   * Reached only from bind after every child has been found. It performs no checks of its own.
   */
  private RestaurantPhotoWidgetLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFeedbackUnlikeReason, @NonNull ConstraintLayout clRightLabel,
      @NonNull FrameLayout flMediaContainer, @NonNull GlideImageView logoView,
      @NonNull AppCompatTextView markReasonView, @NonNull AppCompatTextView markTitleView,
      @NonNull LinearLayout maskIv,
      @NonNull AppCompatTextView restaurantBusinessPromptMaskView,
      @NonNull AppCompatTextView tvFeedbackUnlikeReason,
      @NonNull AppCompatTextView tvPromotion, @NonNull AppCompatTextView tvRightLabel) {
    this.rootView = rootView;
    this.clFeedbackUnlikeReason = clFeedbackUnlikeReason;
    this.clRightLabel = clRightLabel;
    this.flMediaContainer = flMediaContainer;
    this.logoView = logoView;
    this.markReasonView = markReasonView;
    this.markTitleView = markTitleView;
    this.maskIv = maskIv;
    this.restaurantBusinessPromptMaskView = restaurantBusinessPromptMaskView;
    this.tvFeedbackUnlikeReason = tvFeedbackUnlikeReason;
    this.tvPromotion = tvPromotion;
    this.tvRightLabel = tvRightLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that uses no parent and leaves the root unattached for the caller to place.
   */
  @NonNull
  public static RestaurantPhotoWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantPhotoWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root but is not attached during inflation, so root
    // stays the layout's own top view. If attachToParent is true, the parent must be non-null for
    // the addView call.
    View root = inflater.inflate(R.layout.restaurant_photo_widget_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantPhotoWidgetLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order, and the first null breaks out to the throw below. Because id is
    // updated before each lookup, the error always names the view that was actually missing.
    missingId: {
      id = R.id.cl_feedback_unlike_reason;
      ConstraintLayout clFeedbackUnlikeReason = ViewBindings.findChildViewById(rootView, id);
      if (clFeedbackUnlikeReason == null) {
        break missingId;
      }

      id = R.id.cl_right_label;
      ConstraintLayout clRightLabel = ViewBindings.findChildViewById(rootView, id);
      if (clRightLabel == null) {
        break missingId;
      }

      id = R.id.fl_media_container;
      FrameLayout flMediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (flMediaContainer == null) {
        break missingId;
      }

      id = R.id.logo_view;
      GlideImageView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.mark_reason_view;
      AppCompatTextView markReasonView = ViewBindings.findChildViewById(rootView, id);
      if (markReasonView == null) {
        break missingId;
      }

      id = R.id.mark_title_view;
      AppCompatTextView markTitleView = ViewBindings.findChildViewById(rootView, id);
      if (markTitleView == null) {
        break missingId;
      }

      // The declared type here is LinearLayout. The view with this id in the layout must be that
      // class or a subclass, or the typed assignment fails with ClassCastException.
      id = R.id.mask_iv;
      LinearLayout maskIv = ViewBindings.findChildViewById(rootView, id);
      if (maskIv == null) {
        break missingId;
      }

      id = R.id.restaurant_business_prompt_mask_view;
      AppCompatTextView restaurantBusinessPromptMaskView = ViewBindings.findChildViewById(rootView, id);
      if (restaurantBusinessPromptMaskView == null) {
        break missingId;
      }

      id = R.id.tv_feedback_unlike_reason;
      AppCompatTextView tvFeedbackUnlikeReason = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackUnlikeReason == null) {
        break missingId;
      }

      id = R.id.tv_promotion;
      AppCompatTextView tvPromotion = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotion == null) {
        break missingId;
      }

      id = R.id.tv_right_label;
      AppCompatTextView tvRightLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRightLabel == null) {
        break missingId;
      }

      // Reached only when all eleven children are present. The root cast needs the layout's top
      // element to be a ConstraintLayout.
      return new RestaurantPhotoWidgetLayoutBinding((ConstraintLayout) rootView,
          clFeedbackUnlikeReason, clRightLabel, flMediaContainer, logoView, markReasonView,
          markTitleView, maskIv, restaurantBusinessPromptMaskView, tvFeedbackUnlikeReason,
          tvPromotion, tvRightLabel);
    }
    // getResourceName gives the package:type/entry form of the failing id. The exception carries
    // that name so the missing view can be traced in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
