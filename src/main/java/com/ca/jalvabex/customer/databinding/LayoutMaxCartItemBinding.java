/*
 * Binds the layout_max_cart_item layout, a LinearLayout root holding image, text and nested layout
 * views. The inflate overloads inflate the layout and hand its root to bind, which resolves
 * fifteen children by id in a fixed order and throws on the first one absent. The root itself is
 * exposed twice, through getRoot and through the layoutMaxCartItem field, and both refer to the
 * same LinearLayout.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageView;

import com.ca.jalvabex.customer.R;

public final class LayoutMaxCartItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  /**
   * Declared as GlideImageView, so the view at iv_restaurant_pic must be of that type or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final GlideImageView ivRestaurantPic;

  @NonNull
  public final LinearLayout layoutGoodsList;

  /**
   * Same object as rootView: bind fills it from the root rather than from a child lookup.
   */
  @NonNull
  public final LinearLayout layoutMaxCartItem;

  @NonNull
  public final RelativeLayout layoutRestaurant;

  @NonNull
  public final LinearLayout llFinalPriceView;

  @NonNull
  public final LinearLayout llPriceView;

  @NonNull
  public final LinearLayout llPromotion;

  /**
   * Typed as plain View, so bind accepts any view type at restaurant_bottom_line and
   * view_goods_list_line.
   */
  @NonNull
  public final View restaurantBottomLine;

  @NonNull
  public final TextView tvCheckout;

  @NonNull
  public final TextView tvDelivery;

  @NonNull
  public final TextView tvFinalPrice;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvPreferentialAmount;

  @NonNull
  public final TextView tvRestaurantName;

  @NonNull
  public final View viewGoodsListLine;

  private LayoutMaxCartItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDelete,
      @NonNull GlideImageView ivRestaurantPic, @NonNull LinearLayout layoutGoodsList,
      @NonNull LinearLayout layoutMaxCartItem, @NonNull RelativeLayout layoutRestaurant,
      @NonNull LinearLayout llFinalPriceView, @NonNull LinearLayout llPriceView,
      @NonNull LinearLayout llPromotion, @NonNull View restaurantBottomLine,
      @NonNull TextView tvCheckout, @NonNull TextView tvDelivery, @NonNull TextView tvFinalPrice,
      @NonNull TextView tvOriginPrice, @NonNull TextView tvPreferentialAmount,
      @NonNull TextView tvRestaurantName, @NonNull View viewGoodsListLine) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivRestaurantPic = ivRestaurantPic;
    this.layoutGoodsList = layoutGoodsList;
    this.layoutMaxCartItem = layoutMaxCartItem;
    this.layoutRestaurant = layoutRestaurant;
    this.llFinalPriceView = llFinalPriceView;
    this.llPriceView = llPriceView;
    this.llPromotion = llPromotion;
    this.restaurantBottomLine = restaurantBottomLine;
    this.tvCheckout = tvCheckout;
    this.tvDelivery = tvDelivery;
    this.tvFinalPrice = tvFinalPrice;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPreferentialAmount = tvPreferentialAmount;
    this.tvRestaurantName = tvRestaurantName;
    this.viewGoodsListLine = viewGoodsListLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMaxCartItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the root free to be added to a
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMaxCartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns this layout's root, which bind needs;
    // attaching is done by the branch below and requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_max_cart_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMaxCartItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_restaurant_pic;
      GlideImageView ivRestaurantPic = ViewBindings.findChildViewById(rootView, id);
      if (ivRestaurantPic == null) {
        break missingId;
      }

      id = R.id.layout_goods_list;
      LinearLayout layoutGoodsList = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoodsList == null) {
        break missingId;
      }

      // The root is the layout_max_cart_item view itself, so it is taken by cast instead of
      // searched for; a root that is not a LinearLayout throws ClassCastException here, before any
      // of the later lookups run.
      LinearLayout layoutMaxCartItem = (LinearLayout) rootView;

      // id is reassigned here before the next lookup, so after the cast it still holds
      // R.id.layout_goods_list, but no failure can be reported in between.
      id = R.id.layout_restaurant;
      RelativeLayout layoutRestaurant = ViewBindings.findChildViewById(rootView, id);
      if (layoutRestaurant == null) {
        break missingId;
      }

      id = R.id.ll_final_price_view;
      LinearLayout llFinalPriceView = ViewBindings.findChildViewById(rootView, id);
      if (llFinalPriceView == null) {
        break missingId;
      }

      id = R.id.ll_price_view;
      LinearLayout llPriceView = ViewBindings.findChildViewById(rootView, id);
      if (llPriceView == null) {
        break missingId;
      }

      id = R.id.ll_promotion;
      LinearLayout llPromotion = ViewBindings.findChildViewById(rootView, id);
      if (llPromotion == null) {
        break missingId;
      }

      id = R.id.restaurant_bottom_line;
      View restaurantBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (restaurantBottomLine == null) {
        break missingId;
      }

      id = R.id.tv_checkout;
      TextView tvCheckout = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckout == null) {
        break missingId;
      }

      id = R.id.tv_delivery;
      TextView tvDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tvDelivery == null) {
        break missingId;
      }

      id = R.id.tv_final_price;
      TextView tvFinalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFinalPrice == null) {
        break missingId;
      }

      id = R.id.tv_origin_price;
      TextView tvOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_preferential_amount;
      TextView tvPreferentialAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPreferentialAmount == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_name;
      TextView tvRestaurantName = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantName == null) {
        break missingId;
      }

      id = R.id.view_goods_list_line;
      View viewGoodsListLine = ViewBindings.findChildViewById(rootView, id);
      if (viewGoodsListLine == null) {
        break missingId;
      }

      // rootView is cast again here, producing the same reference already held in
      // layoutMaxCartItem, so the constructor receives the root in two parameters.
      return new LayoutMaxCartItemBinding((LinearLayout) rootView, ivDelete, ivRestaurantPic,
          layoutGoodsList, layoutMaxCartItem, layoutRestaurant, llFinalPriceView, llPriceView,
          llPromotion, restaurantBottomLine, tvCheckout, tvDelivery, tvFinalPrice, tvOriginPrice,
          tvPreferentialAmount, tvRestaurantName, viewGoodsListLine);
    }
    // For a layout missing only the final divider, every earlier lookup succeeds and the message
    // names R.id.view_goods_list_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
