/*
 * Binds the three card views that make up one large-image evaluation row: the image card, the info
 * card and the other-info card. Inflation passes the new root to bind, which checks the three ids
 * in that order. It either builds the binding or throws, naming the first absent id. The
 * equal-image row binding uses the same three ids but declares a different class for image_layout.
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
import com.ca.jalvabex.customer.app.evaluate.card.image.EvaluateItemBigImageCard;

public final class RestaurantEvaluateItemBigImgLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EvaluateItemBigImageCard imageLayout;

  @NonNull
  public final RestaurantEvaluateInfoCard infoCardLayout;

  @NonNull
  public final RestaurantEvaluateOtherInfoCard otherInfoCardLayout;

  private RestaurantEvaluateItemBigImgLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EvaluateItemBigImageCard imageLayout,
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
  public static RestaurantEvaluateItemBigImgLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantEvaluateItemBigImgLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView below is called on it directly.
    View root = inflater.inflate(R.layout.restaurant_evaluate_item_big_img_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantEvaluateItemBigImgLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_layout;
      // The assignment casts to EvaluateItemBigImageCard. Binding a root whose image_layout is
      // some other class throws ClassCastException here instead of reporting a missing view.
      EvaluateItemBigImageCard imageLayout = ViewBindings.findChildViewById(rootView, id);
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

      return new RestaurantEvaluateItemBigImgLayoutBinding((LinearLayout) rootView, imageLayout,
          infoCardLayout, otherInfoCardLayout);
    }
    // Reached only by a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
