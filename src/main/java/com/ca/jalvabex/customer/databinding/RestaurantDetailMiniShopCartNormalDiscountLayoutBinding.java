/*
 * Gives typed access to the five child views of a discount layout, one of them a constraint
 * Barrier. inflate adds the layout into a required parent and then binds against that parent as
 * root. bind resolves the ids in a fixed order, stops at the first that is absent, and reports it
 * by resource name in a NullPointerException; otherwise it passes all five to the private
 * constructor.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

import com.ca.jalvabex.android.restaurant.detail.view.widgets.MiniShopDiscountVipView;
import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class RestaurantDetailMiniShopCartNormalDiscountLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Barrier brDiscountView;

  @NonNull
  public final GlideImageViewCompat discountInfoIcon;

  @NonNull
  public final AppCompatTextView discountInfoView;

  @NonNull
  public final MiniShopDiscountVipView discountVipView;

  @NonNull
  public final AppCompatTextView tvDiscountTopUpView;

  private RestaurantDetailMiniShopCartNormalDiscountLayoutBinding(@NonNull View rootView,
      @NonNull Barrier brDiscountView, @NonNull GlideImageViewCompat discountInfoIcon,
      @NonNull AppCompatTextView discountInfoView, @NonNull MiniShopDiscountVipView discountVipView,
      @NonNull AppCompatTextView tvDiscountTopUpView) {
    this.rootView = rootView;
    this.brDiscountView = brDiscountView;
    this.discountInfoIcon = discountInfoIcon;
    this.discountInfoView = discountInfoView;
    this.discountVipView = discountVipView;
    this.tvDiscountTopUpView = tvDiscountTopUpView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike a detached inflate, this needs a real parent: the views become its children, and
   * bind(parent) makes the parent the binding's root.
   */
  @NonNull
  public static RestaurantDetailMiniShopCartNormalDiscountLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.restaurant_detail_mini_shop_cart_normal_discount_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static RestaurantDetailMiniShopCartNormalDiscountLayoutBinding bind(
      @NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A break leaves id set to the view that failed. For example, with discount_info_view absent,
    // br_discount_view and discount_info_icon are found first, id becomes R.id.discount_info_view,
    // and the later two ids are never searched.
    missingId: {
      id = R.id.br_discount_view;
      // A Barrier has an id like any other child, so a layout without br_discount_view fails here
      // just as a missing text view would.
      Barrier brDiscountView = ViewBindings.findChildViewById(rootView, id);
      if (brDiscountView == null) {
        break missingId;
      }

      id = R.id.discount_info_icon;
      GlideImageViewCompat discountInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (discountInfoIcon == null) {
        break missingId;
      }

      id = R.id.discount_info_view;
      AppCompatTextView discountInfoView = ViewBindings.findChildViewById(rootView, id);
      if (discountInfoView == null) {
        break missingId;
      }

      id = R.id.discount_vip_view;
      // The result is assigned as MiniShopDiscountVipView, so a view with this id but of another
      // class throws ClassCastException rather than breaking out.
      MiniShopDiscountVipView discountVipView = ViewBindings.findChildViewById(rootView, id);
      if (discountVipView == null) {
        break missingId;
      }

      id = R.id.tv_discount_top_up_view;
      AppCompatTextView tvDiscountTopUpView = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountTopUpView == null) {
        break missingId;
      }

      return new RestaurantDetailMiniShopCartNormalDiscountLayoutBinding(rootView, brDiscountView,
          discountInfoIcon, discountInfoView, discountVipView, tvDiscountTopUpView);
    }
    // Reached only through a break; the resource name, not the raw integer, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
