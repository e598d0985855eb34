/*
 * Builds typed access to restaurant_coupon_exchange_goods_dialog_layout: a LinearLayout root with
 * a close image and a RecyclerView listing the exchange goods. inflate creates the tree and adds
 * it to a parent when asked, then bind finds the close image before the list. It returns a binding
 * only when both views exist.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for restaurant_coupon_exchange_goods_dialog_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class RestaurantCouponExchangeGoodsDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivExchangeGoodsClose;

  @NonNull
  public final RecyclerView rvExchangeGoodsList;

  /**
   * Private; instances come only from bind, after both lookups succeed.
   */
  private RestaurantCouponExchangeGoodsDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivExchangeGoodsClose, @NonNull RecyclerView rvExchangeGoodsList) {
    this.rootView = rootView;
    this.ivExchangeGoodsClose = ivExchangeGoodsClose;
    this.rvExchangeGoodsList = rvExchangeGoodsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantCouponExchangeGoodsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantCouponExchangeGoodsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false, so this returns the layout root even when a parent is given; the parent
    // only lends layout params.
    View root = inflater.inflate(R.layout.restaurant_coupon_exchange_goods_dialog_layout, parent,
        false);
    // The caller must pass a non-null parent with attachToParent true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantCouponExchangeGoodsDialogLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.iv_exchange_goods_close;
      // If both views are missing, the exception names iv_exchange_goods_close, because it is
      // looked up first.
      ImageView ivExchangeGoodsClose = ViewBindings.findChildViewById(rootView, id);
      if (ivExchangeGoodsClose == null) {
        break missingId;
      }

      id = R.id.rv_exchange_goods_list;
      RecyclerView rvExchangeGoodsList = ViewBindings.findChildViewById(rootView, id);
      if (rvExchangeGoodsList == null) {
        break missingId;
      }

      // Needs the view given to bind to be a LinearLayout, or the cast throws ClassCastException.
      return new RestaurantCouponExchangeGoodsDialogLayoutBinding((LinearLayout) rootView,
          ivExchangeGoodsClose, rvExchangeGoodsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
