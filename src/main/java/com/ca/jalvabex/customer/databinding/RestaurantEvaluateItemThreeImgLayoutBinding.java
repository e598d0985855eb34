/*
 * Binds the layout for a review item with three images: a LinearLayout root containing an
 * EvaluateItemThreeImageCard, a RestaurantEvaluateInfoCard and a RestaurantEvaluateOtherInfoCard.
 * It looks up the same three ids as the normal-image item binding, with only the image card's type
 * different, so each binding must be paired with its own layout. bind checks image, info, then
 * other-info card and throws on the first one missing; inflate delegates to it.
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
import com.ca.jalvabex.customer.app.evaluate.card.image.EvaluateItemThreeImageCard;

public final class RestaurantEvaluateItemThreeImgLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EvaluateItemThreeImageCard imageLayout;

  @NonNull
  public final RestaurantEvaluateInfoCard infoCardLayout;

  @NonNull
  public final RestaurantEvaluateOtherInfoCard otherInfoCardLayout;

  /**
   * Only bind constructs this, with all three cards already found.
   */
  private RestaurantEvaluateItemThreeImgLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EvaluateItemThreeImageCard imageLayout,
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
  public static RestaurantEvaluateItemThreeImgLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflated without a parent, so root layout attributes are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantEvaluateItemThreeImgLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root that bind expects.
    View root = inflater.inflate(R.layout.restaurant_evaluate_item_three_img_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantEvaluateItemThreeImgLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.image_layout;
      // The found view is cast to EvaluateItemThreeImageCard; if the layout puts a different card
      // class under image_layout, this line throws ClassCastException.
      EvaluateItemThreeImageCard imageLayout = ViewBindings.findChildViewById(rootView, id);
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

      // Requires the root to be a LinearLayout.
      return new RestaurantEvaluateItemThreeImgLayoutBinding((LinearLayout) rootView, imageLayout,
          infoCardLayout, otherInfoCardLayout);
    }
    // The message names the first card id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
