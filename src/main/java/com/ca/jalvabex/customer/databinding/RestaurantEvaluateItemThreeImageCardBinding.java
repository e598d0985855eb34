/*
 * Binds the three-image review card, a LinearLayout root with one GlideImageView on the left and
 * two stacked on the right, top and bottom. bind finds all three before building the object;
 * inflate only inflates the layout and delegates to bind.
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

public final class RestaurantEvaluateItemThreeImageCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GlideImageView ivEvaluateImgLeft;

  @NonNull
  public final GlideImageView ivEvaluateImgRightBottom;

  @NonNull
  public final GlideImageView ivEvaluateImgRightTop;

  /**
   * Parameter order is left, right-bottom, right-top, the same order bind looks them up in, with
   * bottom before top.
   */
  private RestaurantEvaluateItemThreeImageCardBinding(@NonNull LinearLayout rootView,
      @NonNull GlideImageView ivEvaluateImgLeft,
      @NonNull GlideImageView ivEvaluateImgRightBottom,
      @NonNull GlideImageView ivEvaluateImgRightTop) {
    this.rootView = rootView;
    this.ivEvaluateImgLeft = ivEvaluateImgLeft;
    this.ivEvaluateImgRightBottom = ivEvaluateImgRightBottom;
    this.ivEvaluateImgRightTop = ivEvaluateImgRightTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantEvaluateItemThreeImageCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent, so the root's layout attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantEvaluateItemThreeImageCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout root that bind searches.
    View root = inflater.inflate(R.layout.restaurant_evaluate_item_three_image_card, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantEvaluateItemThreeImageCardBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_evaluate_img_left;
      GlideImageView ivEvaluateImgLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivEvaluateImgLeft == null) {
        break missingId;
      }

      // Bottom is checked before top, so when both right images are missing the exception names
      // iv_evaluate_img_right_bottom.
      id = R.id.iv_evaluate_img_right_bottom;
      GlideImageView ivEvaluateImgRightBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivEvaluateImgRightBottom == null) {
        break missingId;
      }

      id = R.id.iv_evaluate_img_right_top;
      GlideImageView ivEvaluateImgRightTop = ViewBindings.findChildViewById(rootView, id);
      if (ivEvaluateImgRightTop == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout.
      return new RestaurantEvaluateItemThreeImageCardBinding((LinearLayout) rootView,
          ivEvaluateImgLeft, ivEvaluateImgRightBottom, ivEvaluateImgRightTop);
    }
    // Throws NullPointerException naming the first missing image's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
