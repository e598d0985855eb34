/*
 * Binds the restaurant_detail_bottom_shopcart_layout resource, which is inflated straight into a
 * caller's container. It composes two nested bindings, for the disable and enable sub-layouts,
 * alongside a MiniShopCartDiscountView and a ConstraintLayout. inflate adds the children to the
 * parent and binds the parent, so getRoot is that container. bind then finds each child by id and
 * hands the two sub-layout views to the other bindings' bind methods, whose own checks must also
 * pass.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_restaurant.cart.MiniShopCartDiscountView;

public final class RestaurantDetailBottomShopcartLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MiniShopCartDiscountView cartDiscountLayout;

  @NonNull
  public final RestaurantDetailBottomShopcartDisableLayoutBinding disableLayout;

  @NonNull
  public final ConstraintLayout shopCartBottomLayout;

  @NonNull
  public final RestaurantDetailBottomShopcartEnableLayoutBinding shopCartLayout;

  private RestaurantDetailBottomShopcartLayoutBinding(@NonNull View rootView,
      @NonNull MiniShopCartDiscountView cartDiscountLayout,
      @NonNull RestaurantDetailBottomShopcartDisableLayoutBinding disableLayout,
      @NonNull ConstraintLayout shopCartBottomLayout,
      @NonNull RestaurantDetailBottomShopcartEnableLayoutBinding shopCartLayout) {
    this.rootView = rootView;
    this.cartDiscountLayout = cartDiscountLayout;
    this.disableLayout = disableLayout;
    this.shopCartBottomLayout = shopCartBottomLayout;
    this.shopCartLayout = shopCartLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantDetailBottomShopcartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected explicitly, because the views are added to parent and the parent
    // becomes the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.restaurant_detail_bottom_shopcart_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static RestaurantDetailBottomShopcartLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cart_discount_layout;
      MiniShopCartDiscountView cartDiscountLayout = ViewBindings.findChildViewById(rootView, id);
      if (cartDiscountLayout == null) {
        break missingId;
      }

      id = R.id.disable_layout;
      View disableLayout = ViewBindings.findChildViewById(rootView, id);
      if (disableLayout == null) {
        break missingId;
      }
      // The disable sub-layout is bound before shop_cart_bottom_layout is looked up. An error
      // inside that sub-layout therefore surfaces as its own exception, and the outer lookups do
      // not run.
      RestaurantDetailBottomShopcartDisableLayoutBinding binding_disableLayout = RestaurantDetailBottomShopcartDisableLayoutBinding.bind(disableLayout);

      id = R.id.shop_cart_bottom_layout;
      ConstraintLayout shopCartBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopCartBottomLayout == null) {
        break missingId;
      }

      id = R.id.shop_cart_layout;
      View shopCartLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopCartLayout == null) {
        break missingId;
      }
      // The view found as shop_cart_layout must satisfy
      // RestaurantDetailBottomShopcartEnableLayoutBinding.bind, including a LinearLayout root and
      // all nine of its children, or that call throws.
      RestaurantDetailBottomShopcartEnableLayoutBinding binding_shopCartLayout = RestaurantDetailBottomShopcartEnableLayoutBinding.bind(shopCartLayout);

      // rootView is stored without a cast, so any View type is accepted as the root.
      return new RestaurantDetailBottomShopcartLayoutBinding(rootView, cartDiscountLayout,
          binding_disableLayout, shopCartBottomLayout, binding_shopCartLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
