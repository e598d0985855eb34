/*
 * Binds the evaluate_list_item_image_layout layout, whose root is itself the GlideImageView, so
 * bind does no id lookup and has no missing-view error.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.android.widgets.image.GlideImageView;

import com.ca.jalvabex.customer.R;

public final class EvaluateListItemImageLayoutBinding implements ViewBinding {
  @NonNull
  private final GlideImageView rootView;

  /**
   * Same object as rootView; exposed under the image's name so callers need not cast the result of
   * getRoot.
   */
  @NonNull
  public final GlideImageView ivEvaluateImg;

  private EvaluateListItemImageLayoutBinding(@NonNull GlideImageView rootView,
      @NonNull GlideImageView ivEvaluateImg) {
    this.rootView = rootView;
    this.ivEvaluateImg = ivEvaluateImg;
  }

  @Override
  @NonNull
  public GlideImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluateListItemImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvaluateListItemImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.evaluate_list_item_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluateListItemImageLayoutBinding bind(@NonNull View rootView) {
    // An explicit check, since no lookup would otherwise reject a null root. The message is just
    // the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a GlideImageView.
    GlideImageView ivEvaluateImg = (GlideImageView) rootView;

    return new EvaluateListItemImageLayoutBinding((GlideImageView) rootView, ivEvaluateImg);
  }
}
