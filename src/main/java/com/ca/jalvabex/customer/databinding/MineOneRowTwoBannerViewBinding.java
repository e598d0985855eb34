/*
 * Binds a row holding two banner images, left and right, and a Space view. inflate places the
 * row's views into a required parent and binds that parent as the root. bind requires all three
 * children and reports the first missing one by its resource name.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

import com.ca.jalvabex.customer.R;

public final class MineOneRowTwoBannerViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * GlideImageViewCompat comes from the project's widget package; it is found by id like any View,
   * and the inferred type of the lookup casts the result to it.
   */
  @NonNull
  public final GlideImageViewCompat ivAdsLeft;

  @NonNull
  public final GlideImageViewCompat ivAdsRight;

  /**
   * Space draws nothing, yet it is still a required child: without it bind throws even if both
   * images exist.
   */
  @NonNull
  public final Space space;

  private MineOneRowTwoBannerViewBinding(@NonNull View rootView,
      @NonNull GlideImageViewCompat ivAdsLeft, @NonNull GlideImageViewCompat ivAdsRight,
      @NonNull Space space) {
    this.rootView = rootView;
    this.ivAdsLeft = ivAdsLeft;
    this.ivAdsRight = ivAdsRight;
    this.space = space;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MineOneRowTwoBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Null is rejected because the views are inflated into parent and parent itself becomes the
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.mine_one_row_two_banner_view, parent);
    return bind(parent);
  }

  @NonNull
  public static MineOneRowTwoBannerViewBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order left image, right image, space, and id keeps the one that failed, so
    // a layout missing only iv_ads_right reports that name.
    missingId: {
      id = R.id.iv_ads_left;
      GlideImageViewCompat ivAdsLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivAdsLeft == null) {
        break missingId;
      }

      id = R.id.iv_ads_right;
      GlideImageViewCompat ivAdsRight = ViewBindings.findChildViewById(rootView, id);
      if (ivAdsRight == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      return new MineOneRowTwoBannerViewBinding(rootView, ivAdsLeft, ivAdsRight, space);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
