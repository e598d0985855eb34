package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.MiniShopCartView;

/**
 * Typed handles for goods_search_activity_v2_layout. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class GoodsSearchActivityV2LayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View goodsSearchContainer;

  @NonNull
  public final MiniShopCartView shopCartCardLayout;

  private GoodsSearchActivityV2LayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View goodsSearchContainer, @NonNull MiniShopCartView shopCartCardLayout) {
    this.rootView = rootView;
    this.goodsSearchContainer = goodsSearchContainer;
    this.shopCartCardLayout = shopCartCardLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsSearchActivityV2LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsSearchActivityV2LayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.goods_search_activity_v2_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsSearchActivityV2LayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.goods_search_container;
      View goodsSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (goodsSearchContainer == null) {
        break missingId;
      }

      id = R.id.shop_cart_card_layout;
      MiniShopCartView shopCartCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopCartCardLayout == null) {
        break missingId;
      }

      return new GoodsSearchActivityV2LayoutBinding((ConstraintLayout) rootView,
          goodsSearchContainer, shopCartCardLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
