/*
 * Wraps the English product coupon item layout as an object holding its root LinearLayout, a
 * GlideImageViewCompat, five TextViews and a plain View. inflate builds the tree and passes it to
 * bind, which may also take a tree built elsewhere. bind finds the seven children by id in field
 * order and builds the instance through the private constructor only when all are present;
 * otherwise it throws with the first missing id.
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
 * Typed handles for restaurant_goods_list_product_coupon_item_layout_en.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class RestaurantGoodsListProductCouponItemLayoutEnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as GlideImageViewCompat, so the view under iv_product_coupon_photo must be of that class
   * or binding fails with ClassCastException.
   */
  @NonNull
  public final GlideImageViewCompat ivProductCouponPhoto;

  @NonNull
  public final TextView tvProductCouponCount;

  @NonNull
  public final TextView tvProductCouponDesc;

  @NonNull
  public final TextView tvProductCouponExchange;

  @NonNull
  public final TextView tvProductCouponInfo;

  @NonNull
  public final TextView tvProductCouponName;

  /**
   * Plain View type, so any view class under v_product_coupon_mask is accepted.
   */
  @NonNull
  public final View vProductCouponMask;

  /**
   * Five parameters share the TextView type, so the order of arguments in bind must match this
   * list exactly; a swap compiles and binds the wrong views.
   */
  private RestaurantGoodsListProductCouponItemLayoutEnBinding(@NonNull LinearLayout rootView,
      @NonNull GlideImageViewCompat ivProductCouponPhoto, @NonNull TextView tvProductCouponCount,
      @NonNull TextView tvProductCouponDesc, @NonNull TextView tvProductCouponExchange,
      @NonNull TextView tvProductCouponInfo, @NonNull TextView tvProductCouponName,
      @NonNull View vProductCouponMask) {
    this.rootView = rootView;
    this.ivProductCouponPhoto = ivProductCouponPhoto;
    this.tvProductCouponCount = tvProductCouponCount;
    this.tvProductCouponDesc = tvProductCouponDesc;
    this.tvProductCouponExchange = tvProductCouponExchange;
    this.tvProductCouponInfo = tvProductCouponInfo;
    this.tvProductCouponName = tvProductCouponName;
    this.vProductCouponMask = vProductCouponMask;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantGoodsListProductCouponItemLayoutEnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantGoodsListProductCouponItemLayoutEnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, which bind then casts to
    // LinearLayout; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.restaurant_goods_list_product_coupon_item_layout_en,
        parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantGoodsListProductCouponItemLayoutEnBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      // findChildViewById searches below rootView, not rootView itself, so an id set on the root
      // counts as missing.
      id = R.id.iv_product_coupon_photo;
      GlideImageViewCompat ivProductCouponPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivProductCouponPhoto == null) {
        break missingId;
      }

      id = R.id.tv_product_coupon_count;
      TextView tvProductCouponCount = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCouponCount == null) {
        break missingId;
      }

      id = R.id.tv_product_coupon_desc;
      TextView tvProductCouponDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCouponDesc == null) {
        break missingId;
      }

      id = R.id.tv_product_coupon_exchange;
      TextView tvProductCouponExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCouponExchange == null) {
        break missingId;
      }

      id = R.id.tv_product_coupon_info;
      TextView tvProductCouponInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCouponInfo == null) {
        break missingId;
      }

      id = R.id.tv_product_coupon_name;
      TextView tvProductCouponName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCouponName == null) {
        break missingId;
      }

      // Last lookup: if only v_product_coupon_mask is absent, the six earlier views are found and
      // discarded, and the message names id/v_product_coupon_mask.
      id = R.id.v_product_coupon_mask;
      View vProductCouponMask = ViewBindings.findChildViewById(rootView, id);
      if (vProductCouponMask == null) {
        break missingId;
      }

      return new RestaurantGoodsListProductCouponItemLayoutEnBinding((LinearLayout) rootView,
          ivProductCouponPhoto, tvProductCouponCount, tvProductCouponDesc, tvProductCouponExchange,
          tvProductCouponInfo, tvProductCouponName, vProductCouponMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
