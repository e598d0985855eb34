/*
 * Inflates restaurant_detail_estimated_price_layout into a LinearLayout root and exposes the
 * TextView tv_goods_real_price through a binding that only bind constructs, after it has found
 * that view.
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

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for restaurant_detail_estimated_price_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class RestaurantDetailEstimatedPriceLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvGoodsRealPrice;

  /**
   * Private, so a binding exists only once bind has found tvGoodsRealPrice.
   */
  private RestaurantDetailEstimatedPriceLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvGoodsRealPrice) {
    this.rootView = rootView;
    this.tvGoodsRealPrice = tvGoodsRealPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantDetailEstimatedPriceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching; the result is detached and its root has no layout
    // params yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantDetailEstimatedPriceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent without attaching lets the inflater build layout params for the parent type,
    // and the returned root is then the inflated LinearLayout itself.
    View root = inflater.inflate(R.layout.restaurant_detail_estimated_price_layout, parent, false);
    if (attachToParent) {
      // Needs a parent that is not null when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantDetailEstimatedPriceLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.tv_goods_real_price;
      TextView tvGoodsRealPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsRealPrice == null) {
        break missingId;
      }

      return new RestaurantDetailEstimatedPriceLayoutBinding((LinearLayout) rootView,
          tvGoodsRealPrice);
    }
    // With the single id here, the message ends in the full resource name, in the form
    // package:id/tv_goods_real_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
