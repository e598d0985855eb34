/*
 * Holds the one GlideImageViewCompat, iv_banner, under a LinearLayout root.
 * RestaurantGoodsActivityEmptyLayoutBinding calls bind here directly on its included view, so
 * bind's checks run inside that outer bind too and its exceptions pass through it unchanged.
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

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import com.ca.jalvabex.customer.R;

/**
 * Typed handles for restaurant_goods_activity_banner_layout, the activity banner that
 * restaurant_goods_activity_empty_layout includes as ll_banner.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class RestaurantGoodsActivityBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GlideImageViewCompat ivBanner;

  private RestaurantGoodsActivityBannerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull GlideImageViewCompat ivBanner) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantGoodsActivityBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantGoodsActivityBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root, which bind then casts to
    // LinearLayout; adding to parent happens separately below.
    View root = inflater.inflate(R.layout.restaurant_goods_activity_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantGoodsActivityBannerLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    // Example: bind on a LinearLayout without iv_banner leaves id as R.id.iv_banner, breaks out
    // here and throws with that id's resource name; bind on a root that has it but is not a
    // LinearLayout throws ClassCastException at the return.
    missingId: {
      id = R.id.iv_banner;
      GlideImageViewCompat ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      return new RestaurantGoodsActivityBannerLayoutBinding((LinearLayout) rootView, ivBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
