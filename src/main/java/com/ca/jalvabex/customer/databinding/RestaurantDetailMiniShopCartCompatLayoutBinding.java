/*
 * Wraps the mini shop cart area, grouping a VIP prompt, an order benefit view, an add-on floating
 * view, enabled and disabled cart views, a discount container and a discount view. Its layout is
 * inflated straight into a required parent, and bind searches that parent for seven children in a
 * fixed order. The binding is built only after all seven are found, and getRoot returns the
 * parent. A missing child stops the lookups and throws a NullPointerException naming its id.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.android.orders.common.views.AdditionalOrderPursuitBenefitView;
import com.ca.jalvabex.android.vip.restaurant.view.widget.RestaurantBottomVipPromptWidget;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.widgets.MiniShopCartAddOnView;
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.widgets.MiniShopCartDisableView;
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.widgets.MiniShopCartDiscountView;
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.widgets.MiniShopCartEnableView;

public final class RestaurantDetailMiniShopCartCompatLayoutBinding implements ViewBinding {
  /**
   * Holds the view given to bind, which through inflate is the caller's parent, so it is typed as
   * plain View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RestaurantBottomVipPromptWidget llVipPrompt;

  @NonNull
  public final AdditionalOrderPursuitBenefitView pursuitBenefitView;

  @NonNull
  public final MiniShopCartAddOnView vAddOnFloatingView;

  @NonNull
  public final MiniShopCartDisableView vDisableView;

  @NonNull
  public final FrameLayout vDiscountContainer;

  @NonNull
  public final MiniShopCartDiscountView vDiscountView;

  @NonNull
  public final MiniShopCartEnableView vEnableView;

  private RestaurantDetailMiniShopCartCompatLayoutBinding(@NonNull View rootView,
      @NonNull RestaurantBottomVipPromptWidget llVipPrompt,
      @NonNull AdditionalOrderPursuitBenefitView pursuitBenefitView,
      @NonNull MiniShopCartAddOnView vAddOnFloatingView,
      @NonNull MiniShopCartDisableView vDisableView,
      @NonNull FrameLayout vDiscountContainer, @NonNull MiniShopCartDiscountView vDiscountView,
      @NonNull MiniShopCartEnableView vEnableView) {
    this.rootView = rootView;
    this.llVipPrompt = llVipPrompt;
    this.pursuitBenefitView = pursuitBenefitView;
    this.vAddOnFloatingView = vAddOnFloatingView;
    this.vDisableView = vDisableView;
    this.vDiscountContainer = vDiscountContainer;
    this.vDiscountView = vDiscountView;
    this.vEnableView = vEnableView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only a parent-taking form exists because the content has to be placed into an existing
   * container.
   */
  @NonNull
  public static RestaurantDetailMiniShopCartCompatLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Fails fast with the message "parent" so a null container is reported before inflation
    // starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Adds the inflated children to parent directly; the inflater's return value is not used.
    inflater.inflate(R.layout.restaurant_detail_mini_shop_cart_compat_layout, parent);
    // parent becomes the root, so the lookups below search everything parent holds, including
    // children that were there before this call.
    return bind(parent);
  }

  @NonNull
  public static RestaurantDetailMiniShopCartCompatLayoutBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // Seven lookups in field order, each stopping the block on a miss: if ll_vip_prompt through
    // v_disable_view are found but v_discount_container is not, id stays at v_discount_container
    // and v_discount_view and v_enable_view are never searched.
    missingId: {
      id = R.id.ll_vip_prompt;
      RestaurantBottomVipPromptWidget llVipPrompt = ViewBindings.findChildViewById(rootView, id);
      if (llVipPrompt == null) {
        break missingId;
      }

      id = R.id.pursuit_benefit_view;
      AdditionalOrderPursuitBenefitView pursuitBenefitView = ViewBindings.findChildViewById(rootView, id);
      if (pursuitBenefitView == null) {
        break missingId;
      }

      id = R.id.v_add_on_floating_view;
      MiniShopCartAddOnView vAddOnFloatingView = ViewBindings.findChildViewById(rootView, id);
      if (vAddOnFloatingView == null) {
        break missingId;
      }

      id = R.id.v_disable_view;
      MiniShopCartDisableView vDisableView = ViewBindings.findChildViewById(rootView, id);
      if (vDisableView == null) {
        break missingId;
      }

      id = R.id.v_discount_container;
      FrameLayout vDiscountContainer = ViewBindings.findChildViewById(rootView, id);
      if (vDiscountContainer == null) {
        break missingId;
      }

      id = R.id.v_discount_view;
      MiniShopCartDiscountView vDiscountView = ViewBindings.findChildViewById(rootView, id);
      if (vDiscountView == null) {
        break missingId;
      }

      id = R.id.v_enable_view;
      MiniShopCartEnableView vEnableView = ViewBindings.findChildViewById(rootView, id);
      if (vEnableView == null) {
        break missingId;
      }

      // No cast here, so rootView may be any View as long as all seven children are found under
      // it.
      return new RestaurantDetailMiniShopCartCompatLayoutBinding(rootView, llVipPrompt,
          pursuitBenefitView, vAddOnFloatingView, vDisableView, vDiscountContainer, vDiscountView,
          vEnableView);
    }
    // Turns the id of the failed lookup into its "package:type/entry" name so the exception shows
    // which child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
