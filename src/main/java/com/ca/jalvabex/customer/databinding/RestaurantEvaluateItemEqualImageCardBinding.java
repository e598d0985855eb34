/*
 * Binds the left and right images of the equal-image evaluation card. bind looks up
 * iv_evaluate_img_left and then iv_evaluate_img_right. It returns a binding only when both are
 * present and the root is a LinearLayout. If both are absent, the left id is the one reported.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageView;

import com.ca.jalvabex.customer.R;

/**
 * 评价列表 图片区域card
 */
public final class RestaurantEvaluateItemEqualImageCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GlideImageView ivEvaluateImgLeft;

  @NonNull
  public final GlideImageView ivEvaluateImgRight;

  private RestaurantEvaluateItemEqualImageCardBinding(@NonNull LinearLayout rootView,
      @NonNull GlideImageView ivEvaluateImgLeft, @NonNull GlideImageView ivEvaluateImgRight) {
    this.rootView = rootView;
    this.ivEvaluateImgLeft = ivEvaluateImgLeft;
    this.ivEvaluateImgRight = ivEvaluateImgRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantEvaluateItemEqualImageCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantEvaluateItemEqualImageCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding to the parent is left to the check below. attachToParent true needs a non-null
    // parent, since addView is called on it.
    View root = inflater.inflate(R.layout.restaurant_evaluate_item_equal_image_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantEvaluateItemEqualImageCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_evaluate_img_left;
      GlideImageView ivEvaluateImgLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivEvaluateImgLeft == null) {
        break missingId;
      }

      id = R.id.iv_evaluate_img_right;
      GlideImageView ivEvaluateImgRight = ViewBindings.findChildViewById(rootView, id);
      if (ivEvaluateImgRight == null) {
        break missingId;
      }

      // The cast to LinearLayout comes last, so a root of another type is only detected after both
      // children were found.
      return new RestaurantEvaluateItemEqualImageCardBinding((LinearLayout) rootView,
          ivEvaluateImgLeft, ivEvaluateImgRight);
    }
    // id still holds the lookup that returned null, so the message names the side that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
