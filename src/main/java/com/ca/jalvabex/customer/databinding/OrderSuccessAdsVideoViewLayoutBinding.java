/*
 * Binds order_success_ads_video_view_layout, whose views are inflated straight into a container
 * the caller must supply. bind then works on that container itself, so getRoot returns the
 * caller's parent rather than a newly created view.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.video.FTVideoView;

/**
 * Binding of the <merge> layout order_success_ads_video_view_layout: the parent passed to inflate
 * is the root, and every view below must be found under it.
 */
public final class OrderSuccessAdsVideoViewLayoutBinding implements ViewBinding {
  /**
   * Plain View, since bind stores whatever root it is given without casting it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FTVideoView videoAdsView;

  private OrderSuccessAdsVideoViewLayoutBinding(@NonNull View rootView,
      @NonNull FTVideoView videoAdsView) {
    this.rootView = rootView;
    this.videoAdsView = videoAdsView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderSuccessAdsVideoViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is rejected explicitly because @NonNull is not enforced at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the views to parent; its return value is not needed because
    // parent is bound directly.
    inflater.inflate(R.layout.order_success_ads_video_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderSuccessAdsVideoViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById searches only below rootView, so the video view must be a descendant of
    // the container, never the container itself.
    missingId: {
      id = R.id.video_ads_view;
      FTVideoView videoAdsView = ViewBindings.findChildViewById(rootView, id);
      if (videoAdsView == null) {
        break missingId;
      }

      return new OrderSuccessAdsVideoViewLayoutBinding(rootView, videoAdsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
