/*
 * Binds the mini shop cart layout, a ConstraintLayout root, into an object exposing its buy
 * button, item count, discount, price, VIP prompt, pursuit benefit, shadow and cart icon views as
 * public final fields. Both inflate overloads inflate the layout and hand the root to bind, which
 * looks up twelve required children in a fixed order. One child, disable_layout, is an included
 * layout and is exposed as its own binding object rather than as a view. Any missing child stops
 * binding with an exception that names it.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.android.orders.common.views.AdditionalOrderPursuitBenefitView;
import com.ca.jalvabex.android.vip.restaurant.view.widget.RestaurantBottomVipPromptWidget;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_restaurant.cart.MiniShopCartDiscountView;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.MiniShopCartPriceView;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class LayoutMiniShopCartViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView buyNow;

  @NonNull
  public final FrameLayout cartDiscountContainer;

  @NonNull
  public final MiniShopCartDiscountView cartDiscountLayout;

  @NonNull
  public final ConstraintLayout clShopCartView;

  @NonNull
  public final AppCompatTextView count;

  /**
   * Holds the nested binding for the included disable layout, so that layout's inner views are
   * reached through this object's fields rather than through a raw view.
   */
  @NonNull
  public final RestaurantDetailBottomShopcartDisableLayoutBinding disableLayout;

  @NonNull
  public final RestaurantBottomVipPromptWidget llVipPrompt;

  @NonNull
  public final MiniShopCartPriceView priceLayout;

  @NonNull
  public final AdditionalOrderPursuitBenefitView pursuitBenefitView;

  @NonNull
  public final AppCompatImageView shopCartIcon;

  @NonNull
  public final ConstraintLayout shopCartLayout;

  @NonNull
  public final View vDiscountShadow;

  /**
   * Private; only bind calls it, after every argument has been found non-null.
   */
  private LayoutMiniShopCartViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView buyNow, @NonNull FrameLayout cartDiscountContainer,
      @NonNull MiniShopCartDiscountView cartDiscountLayout,
      @NonNull ConstraintLayout clShopCartView, @NonNull AppCompatTextView count,
      @NonNull RestaurantDetailBottomShopcartDisableLayoutBinding disableLayout,
      @NonNull RestaurantBottomVipPromptWidget llVipPrompt,
      @NonNull MiniShopCartPriceView priceLayout,
      @NonNull AdditionalOrderPursuitBenefitView pursuitBenefitView,
      @NonNull AppCompatImageView shopCartIcon, @NonNull ConstraintLayout shopCartLayout,
      @NonNull View vDiscountShadow) {
    this.rootView = rootView;
    this.buyNow = buyNow;
    this.cartDiscountContainer = cartDiscountContainer;
    this.cartDiscountLayout = cartDiscountLayout;
    this.clShopCartView = clShopCartView;
    this.count = count;
    this.disableLayout = disableLayout;
    this.llVipPrompt = llVipPrompt;
    this.priceLayout = priceLayout;
    this.pursuitBenefitView = pursuitBenefitView;
    this.shopCartIcon = shopCartIcon;
    this.shopCartLayout = shopCartLayout;
    this.vDiscountShadow = vDiscountShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMiniShopCartViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMiniShopCartViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params; attaching is
    // always false here and done by hand below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_mini_shop_cart_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMiniShopCartViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this block leaves it holding the id of the
    // first view not found; the order of the checks below decides which id is reported when
    // several views are missing.
    missingId: {
      id = R.id.buy_now;
      // The target type comes from the variable declaration, so a view of another class under this
      // id fails here with a ClassCastException instead of producing null.
      AppCompatTextView buyNow = ViewBindings.findChildViewById(rootView, id);
      if (buyNow == null) {
        break missingId;
      }

      id = R.id.cart_discount_container;
      FrameLayout cartDiscountContainer = ViewBindings.findChildViewById(rootView, id);
      if (cartDiscountContainer == null) {
        break missingId;
      }

      id = R.id.cart_discount_layout;
      MiniShopCartDiscountView cartDiscountLayout = ViewBindings.findChildViewById(rootView, id);
      if (cartDiscountLayout == null) {
        break missingId;
      }

      id = R.id.cl_shop_cart_view;
      ConstraintLayout clShopCartView = ViewBindings.findChildViewById(rootView, id);
      if (clShopCartView == null) {
        break missingId;
      }

      id = R.id.count;
      AppCompatTextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.disable_layout;
      View disableLayout = ViewBindings.findChildViewById(rootView, id);
      if (disableLayout == null) {
        break missingId;
      }
      // The raw included view is not stored; it is wrapped by its own binding's bind, whose result
      // replaces it in the constructor call, and any exception from that call leaves this method
      // uncaught.
      RestaurantDetailBottomShopcartDisableLayoutBinding binding_disableLayout = RestaurantDetailBottomShopcartDisableLayoutBinding.bind(disableLayout);

      id = R.id.ll_vip_prompt;
      RestaurantBottomVipPromptWidget llVipPrompt = ViewBindings.findChildViewById(rootView, id);
      if (llVipPrompt == null) {
        break missingId;
      }

      id = R.id.price_layout;
      MiniShopCartPriceView priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.pursuit_benefit_view;
      AdditionalOrderPursuitBenefitView pursuitBenefitView = ViewBindings.findChildViewById(rootView, id);
      if (pursuitBenefitView == null) {
        break missingId;
      }

      id = R.id.shop_cart_icon;
      AppCompatImageView shopCartIcon = ViewBindings.findChildViewById(rootView, id);
      if (shopCartIcon == null) {
        break missingId;
      }

      id = R.id.shop_cart_layout;
      ConstraintLayout shopCartLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopCartLayout == null) {
        break missingId;
      }

      // Checked last, so this view is reported missing only when all eleven earlier lookups
      // succeeded.
      id = R.id.v_discount_shadow;
      View vDiscountShadow = ViewBindings.findChildViewById(rootView, id);
      if (vDiscountShadow == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check; a root of another type throws
      // ClassCastException.
      return new LayoutMiniShopCartViewBinding((ConstraintLayout) rootView, buyNow,
          cartDiscountContainer, cartDiscountLayout, clShopCartView, count, binding_disableLayout,
          llVipPrompt, priceLayout, pursuitBenefitView, shopCartIcon, shopCartLayout, vDiscountShadow);
    }
    // Only reached through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
