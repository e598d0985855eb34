/*
 * Binds the three card views of an evaluation row whose images share equal space: the image card,
 * the info card and the other-info card. It follows the large-image row binding in ids and flow
 * but declares EvaluateItemEqualImageCard for image_layout. inflate creates the tree, and bind
 * checks image_layout, info_card_layout and other_info_card_layout in that order, throwing with
 * the first absent id.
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

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.evaluate.card.RestaurantEvaluateInfoCard;
import com.ca.jalvabex.customer.app.evaluate.card.RestaurantEvaluateOtherInfoCard;
import com.ca.jalvabex.customer.app.evaluate.card.image.EvaluateItemEqualImageCard;

/**
 * 图片均等
 */
public final class RestaurantEvaluateItemEqualImgLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EvaluateItemEqualImageCard imageLayout;

  @NonNull
  public final RestaurantEvaluateInfoCard infoCardLayout;

  @NonNull
  public final RestaurantEvaluateOtherInfoCard otherInfoCardLayout;

  private RestaurantEvaluateItemEqualImgLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EvaluateItemEqualImageCard imageLayout,
      @NonNull RestaurantEvaluateInfoCard infoCardLayout,
      @NonNull RestaurantEvaluateOtherInfoCard otherInfoCardLayout) {
    this.rootView = rootView;
    this.imageLayout = imageLayout;
    this.infoCardLayout = infoCardLayout;
    this.otherInfoCardLayout = otherInfoCardLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantEvaluateItemEqualImgLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantEvaluateItemEqualImgLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView below is called on it directly.
    View root = inflater.inflate(R.layout.restaurant_evaluate_item_equal_img_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantEvaluateItemEqualImgLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_layout;
      // The assignment casts to EvaluateItemEqualImageCard. An image_layout of another class
      // throws ClassCastException here rather than being reported as missing.
      EvaluateItemEqualImageCard imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.info_card_layout;
      RestaurantEvaluateInfoCard infoCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoCardLayout == null) {
        break missingId;
      }

      id = R.id.other_info_card_layout;
      RestaurantEvaluateOtherInfoCard otherInfoCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherInfoCardLayout == null) {
        break missingId;
      }

      // All three lookups have succeeded by this point, and only now is the root cast to
      // LinearLayout.
      return new RestaurantEvaluateItemEqualImgLayoutBinding((LinearLayout) rootView, imageLayout,
          infoCardLayout, otherInfoCardLayout);
    }
    // Reached only by a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
