/*
 * Inflates layout_home_floating_icon_view_layout and binds its three children, the
 * HomeFloatingIconView, the WMHomeUDeskFloatingIcon and the SweetImageView, under a
 * ConstraintLayout root. The inflate overloads create the view tree and pass it to bind. bind
 * finds each child by id in order and returns a binding only when all three are present.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.SweetImageView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.homev2.card.HomeFloatingIconView;
import com.ca.jalvabex.customer.app.main.view.widgets.WMHomeUDeskFloatingIcon;

/**
 * Every public field is non-null after construction, because bind throws before constructing if
 * any view is missing.
 */
public final class LayoutHomeFloatingIconViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HomeFloatingIconView homeFloatingIcon;

  @NonNull
  public final WMHomeUDeskFloatingIcon homeUdeskService;

  @NonNull
  public final SweetImageView ivShopCart;

  private LayoutHomeFloatingIconViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull HomeFloatingIconView homeFloatingIcon,
      @NonNull WMHomeUDeskFloatingIcon homeUdeskService, @NonNull SweetImageView ivShopCart) {
    this.rootView = rootView;
    this.homeFloatingIcon = homeFloatingIcon;
    this.homeUdeskService = homeUdeskService;
    this.ivShopCart = ivShopCart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeFloatingIconViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeFloatingIconViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the root afterwards keeps the parent's layout
    // parameters while letting bind run on the root alone.
    View root = inflater.inflate(R.layout.layout_home_floating_icon_view_layout, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent; a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeFloatingIconViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return to the error path, with id still set to the view that was not
    // found.
    missingId: {
      id = R.id.home_floating_icon;
      HomeFloatingIconView homeFloatingIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeFloatingIcon == null) {
        break missingId;
      }

      id = R.id.home_udesk_service;
      WMHomeUDeskFloatingIcon homeUdeskService = ViewBindings.findChildViewById(rootView, id);
      if (homeUdeskService == null) {
        break missingId;
      }

      id = R.id.iv_shop_cart;
      SweetImageView ivShopCart = ViewBindings.findChildViewById(rootView, id);
      if (ivShopCart == null) {
        break missingId;
      }

      return new LayoutHomeFloatingIconViewLayoutBinding((ConstraintLayout) rootView,
          homeFloatingIcon, homeUdeskService, ivShopCart);
    }
    // Only the first missing id is reported; for example, if home_udesk_service is absent,
    // iv_shop_cart is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
