/*
 * Maps restaurant_ch_product_coupon_layout onto typed fields under a LinearLayout root: an image
 * view for the coupon photo and five text views for name, description, info, count and exchange.
 * inflate creates the tree, adds it to a parent when asked and passes the root to bind. bind
 * resolves the six views in a fixed order and either returns a complete binding or throws. The
 * fields are final and set once in the private constructor, so a binding keeps pointing at the
 * same views for its lifetime.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for restaurant_ch_product_coupon_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class RestaurantChProductCouponLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GlideImageViewCompat ivProductCouponPhoto;

  @NonNull
  public final TextView tvProductCouponName;

  @NonNull
  public final TextView tvProductCouponDesc;

  @NonNull
  public final TextView tvProductCouponInfo;

  @NonNull
  public final TextView tvProductCouponCount;

  @NonNull
  public final TextView tvProductCouponExchange;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private RestaurantChProductCouponLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull GlideImageViewCompat ivProductCouponPhoto, @NonNull TextView tvProductCouponName,
      @NonNull TextView tvProductCouponDesc, @NonNull TextView tvProductCouponInfo,
      @NonNull TextView tvProductCouponCount, @NonNull TextView tvProductCouponExchange) {
    this.rootView = rootView;
    this.ivProductCouponPhoto = ivProductCouponPhoto;
    this.tvProductCouponName = tvProductCouponName;
    this.tvProductCouponDesc = tvProductCouponDesc;
    this.tvProductCouponInfo = tvProductCouponInfo;
    this.tvProductCouponCount = tvProductCouponCount;
    this.tvProductCouponExchange = tvProductCouponExchange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantChProductCouponLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantChProductCouponLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here, so the call returns the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.restaurant_ch_product_coupon_layout, parent, false);
    // With attachToParent true the parent must be non-null; addView appends the root as the
    // parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantChProductCouponLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      // The lookup order sets the reported id: with both the photo and the name view missing, the
      // exception names iv_product_coupon_photo.
      id = R.id.iv_product_coupon_photo;
      GlideImageViewCompat ivProductCouponPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivProductCouponPhoto == null) {
        break missingId;
      }

      id = R.id.tv_product_coupon_name;
      TextView tvProductCouponName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCouponName == null) {
        break missingId;
      }

      id = R.id.tv_product_coupon_desc;
      TextView tvProductCouponDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCouponDesc == null) {
        break missingId;
      }

      id = R.id.tv_product_coupon_info;
      TextView tvProductCouponInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCouponInfo == null) {
        break missingId;
      }

      id = R.id.tv_product_coupon_count;
      TextView tvProductCouponCount = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCouponCount == null) {
        break missingId;
      }

      id = R.id.tv_product_coupon_exchange;
      TextView tvProductCouponExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCouponExchange == null) {
        break missingId;
      }

      // The cast succeeds only if the view given to bind is a LinearLayout; otherwise it throws
      // ClassCastException.
      return new RestaurantChProductCouponLayoutBinding((LinearLayout) rootView,
          ivProductCouponPhoto, tvProductCouponName, tvProductCouponDesc, tvProductCouponInfo,
          tvProductCouponCount, tvProductCouponExchange);
    }
    // id still holds the id of the failed lookup, because each step assigns it before searching;
    // getResourceName turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
