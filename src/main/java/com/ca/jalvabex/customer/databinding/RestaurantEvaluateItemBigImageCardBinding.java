/*
 * Wraps the single evaluation image of the large-image card so code can load into it through a
 * typed field. Inflation hands the new root to bind. bind requires the iv_evaluate_img child and a
 * LinearLayout root, and otherwise fails with an exception naming the id.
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
 * 评价列表 大图 图片区域card
 */
public final class RestaurantEvaluateItemBigImageCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GlideImageView ivEvaluateImg;

  private RestaurantEvaluateItemBigImageCardBinding(@NonNull LinearLayout rootView,
      @NonNull GlideImageView ivEvaluateImg) {
    this.rootView = rootView;
    this.ivEvaluateImg = ivEvaluateImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantEvaluateItemBigImageCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantEvaluateItemBigImageCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding to the parent is deferred to the check below. attachToParent true needs a non-null
    // parent, since addView is called on it.
    View root = inflater.inflate(R.layout.restaurant_evaluate_item_big_image_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantEvaluateItemBigImageCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_evaluate_img;
      GlideImageView ivEvaluateImg = ViewBindings.findChildViewById(rootView, id);
      if (ivEvaluateImg == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after the child was found. A wrong root type therefore
      // shows up as ClassCastException rather than as the missing-view error.
      return new RestaurantEvaluateItemBigImageCardBinding((LinearLayout) rootView, ivEvaluateImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
