/*
 * Binds the goods activity detail screen: a LinearLayout root with a back image, a RecyclerView
 * list, a MiniShopCartView and two views typed only as View, skeleton_view and tool_bar. inflate
 * builds the root, optionally adds it to parent, and bind resolves the five ids in order. It
 * returns a binding only when all are present and otherwise throws a NullPointerException with the
 * first missing id's resource name.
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
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.MiniShopCartView;

/**
 * Typed handles for restaurant_goods_activity_detail_activity_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class RestaurantGoodsActivityDetailActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final RecyclerView goodsList;

  @NonNull
  public final MiniShopCartView shopCartCardLayout;

  /**
   * skeletonView and toolBar are plain View fields, so their lookups never fail on type; only
   * absence of the id makes bind throw for them.
   */
  @NonNull
  public final View skeletonView;

  @NonNull
  public final View toolBar;

  private RestaurantGoodsActivityDetailActivityLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backImage, @NonNull RecyclerView goodsList,
      @NonNull MiniShopCartView shopCartCardLayout, @NonNull View skeletonView,
      @NonNull View toolBar) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.goodsList = goodsList;
    this.shopCartCardLayout = shopCartCardLayout;
    this.skeletonView = skeletonView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantGoodsActivityDetailActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantGoodsActivityDetailActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is only used for layout params here; when attachToParent is true it must be non-null,
    // as addView is then called on it.
    View root = inflater.inflate(R.layout.restaurant_goods_activity_detail_activity_layout, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantGoodsActivityDetailActivityLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      // Order matters for the error message: with back_image present and goods_list missing, the
      // throw reports goods_list even if later ids are also absent.
      id = R.id.back_image;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.goods_list;
      RecyclerView goodsList = ViewBindings.findChildViewById(rootView, id);
      if (goodsList == null) {
        break missingId;
      }

      id = R.id.shop_cart_card_layout;
      MiniShopCartView shopCartCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopCartCardLayout == null) {
        break missingId;
      }

      id = R.id.skeleton_view;
      View skeletonView = ViewBindings.findChildViewById(rootView, id);
      if (skeletonView == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, so every lookup has already run on the uncast root
      // before a wrong root class can fail.
      return new RestaurantGoodsActivityDetailActivityLayoutBinding((LinearLayout) rootView,
          backImage, goodsList, shopCartCardLayout, skeletonView, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
