package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Binding for restaurant_detail_banner_top_group_layout, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class RestaurantDetailBannerTopGroupLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ViewStub bannerViewStub;

  @NonNull
  public final ViewStub videoViewStub;

  private RestaurantDetailBannerTopGroupLayoutBinding(@NonNull View rootView,
      @NonNull ViewStub bannerViewStub, @NonNull ViewStub videoViewStub) {
    this.rootView = rootView;
    this.bannerViewStub = bannerViewStub;
    this.videoViewStub = videoViewStub;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required here, because the inflated views are attached to it and it becomes the
   * binding root.
   */
  @NonNull
  public static RestaurantDetailBannerTopGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.restaurant_detail_banner_top_group_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static RestaurantDetailBannerTopGroupLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.banner_view_stub;
      ViewStub bannerViewStub = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewStub == null) {
        break missingId;
      }

      id = R.id.video_view_stub;
      ViewStub videoViewStub = ViewBindings.findChildViewById(rootView, id);
      if (videoViewStub == null) {
        break missingId;
      }

      return new RestaurantDetailBannerTopGroupLayoutBinding(rootView, bannerViewStub,
          videoViewStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
