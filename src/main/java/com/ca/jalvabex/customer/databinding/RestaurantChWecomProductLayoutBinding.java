package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import com.ca.jalvabex.customer.R;

/**
 * Binding for restaurant_ch_wecom_product_layout, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class RestaurantChWecomProductLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final GlideImageViewCompat ivWecomProductImage;

  @NonNull
  public final TextView tvWecomProductClaimNow;

  @NonNull
  public final TextView tvWecomProductName;

  private RestaurantChWecomProductLayoutBinding(@NonNull View rootView,
      @NonNull GlideImageViewCompat ivWecomProductImage, @NonNull TextView tvWecomProductClaimNow,
      @NonNull TextView tvWecomProductName) {
    this.rootView = rootView;
    this.ivWecomProductImage = ivWecomProductImage;
    this.tvWecomProductClaimNow = tvWecomProductClaimNow;
    this.tvWecomProductName = tvWecomProductName;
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
  public static RestaurantChWecomProductLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.restaurant_ch_wecom_product_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static RestaurantChWecomProductLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.iv_wecom_product_image;
      GlideImageViewCompat ivWecomProductImage = ViewBindings.findChildViewById(rootView, id);
      if (ivWecomProductImage == null) {
        break missingId;
      }

      id = R.id.tv_wecom_product_claim_now;
      TextView tvWecomProductClaimNow = ViewBindings.findChildViewById(rootView, id);
      if (tvWecomProductClaimNow == null) {
        break missingId;
      }

      id = R.id.tv_wecom_product_name;
      TextView tvWecomProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvWecomProductName == null) {
        break missingId;
      }

      return new RestaurantChWecomProductLayoutBinding(rootView, ivWecomProductImage,
          tvWecomProductClaimNow, tvWecomProductName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
