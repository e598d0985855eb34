/*
 * Binds the seven views of order_create_take_out_address_card_layout, a merge layout whose
 * children go straight into the caller's container. inflate adds those children to parent and then
 * calls bind on parent, so the binding's root is the container itself and not a view of this
 * layout. bind searches under whatever root it is given, in field order, and builds the binding
 * only when all seven views are found.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.android.orders.create.view.widgets.OrderCreateAddressMapZhCardView;
import com.ca.jalvabex.customer.R;

/**
 * Binding for order_create_take_out_address_card_layout, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class OrderCreateTakeOutAddressCardLayoutBinding implements ViewBinding {
  /**
   * Kept as a plain View because a merge layout has no root of its own; it is whatever container
   * bind was given.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout addressErrorLayout;

  @NonNull
  public final OrderCreateAddressMapZhCardView addressMapView;

  @NonNull
  public final TextView addressTitleTv;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView fullAddressTv;

  @NonNull
  public final TextView tvAddressUserMobile;

  @NonNull
  public final TextView tvAddressUserName;

  private OrderCreateTakeOutAddressCardLayoutBinding(@NonNull View rootView,
      @NonNull LinearLayout addressErrorLayout,
      @NonNull OrderCreateAddressMapZhCardView addressMapView, @NonNull TextView addressTitleTv,
      @NonNull ImageView arrowIcon, @NonNull TextView fullAddressTv,
      @NonNull TextView tvAddressUserMobile, @NonNull TextView tvAddressUserName) {
    this.rootView = rootView;
    this.addressErrorLayout = addressErrorLayout;
    this.addressMapView = addressMapView;
    this.addressTitleTv = addressTitleTv;
    this.arrowIcon = arrowIcon;
    this.fullAddressTv = fullAddressTv;
    this.tvAddressUserMobile = tvAddressUserMobile;
    this.tvAddressUserName = tvAddressUserName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required here, because the inflated views are attached to it and it becomes the
   * binding root.
   */
  @NonNull
  public static OrderCreateTakeOutAddressCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Without this check a null parent would fail inside the inflater instead, since a merge
    // layout cannot be inflated without a container to receive its children.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent whenever parent is non-null, which a merge
    // layout needs; its return value is parent itself, so it is ignored.
    inflater.inflate(R.layout.order_create_take_out_address_card_layout, parent);
    // Lookups search all of parent's children, including any views it held before this call, not
    // only the ones just inflated.
    return bind(parent);
  }

  @NonNull
  public static OrderCreateTakeOutAddressCardLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    // Example: if address_map_view is absent, only address_error_layout has been found, id is
    // R.id.address_map_view at the break, and the exception message names it.
    missingId: {
      id = R.id.address_error_layout;
      // findChildViewById searches only the children of a ViewGroup root, so a root that is not a
      // ViewGroup fails on this first lookup.
      LinearLayout addressErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressErrorLayout == null) {
        break missingId;
      }

      id = R.id.address_map_view;
      OrderCreateAddressMapZhCardView addressMapView = ViewBindings.findChildViewById(rootView, id);
      if (addressMapView == null) {
        break missingId;
      }

      id = R.id.address_title_tv;
      TextView addressTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTitleTv == null) {
        break missingId;
      }

      id = R.id.arrow_icon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.full_address_tv;
      TextView fullAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (fullAddressTv == null) {
        break missingId;
      }

      id = R.id.tv_address_user_mobile;
      TextView tvAddressUserMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressUserMobile == null) {
        break missingId;
      }

      id = R.id.tv_address_user_name;
      TextView tvAddressUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressUserName == null) {
        break missingId;
      }

      // rootView is stored uncast, so any ViewGroup that holds these seven descendants is accepted
      // as the root.
      return new OrderCreateTakeOutAddressCardLayoutBinding(rootView, addressErrorLayout,
          addressMapView, addressTitleTv, arrowIcon, fullAddressTv, tvAddressUserMobile,
          tvAddressUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
