/*
 * Wraps the mini cart layout, made of a background RelativeLayout, a toolbar and a cart list, in a
 * typed holder. Unlike the other bindings it has no self-owned root. The layout is inflated
 * straight into a required parent, and bind then searches that parent. getRoot therefore returns
 * the caller's container, and the three fields are found among its children.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar;

public final class RestaurantDetailMiniCartLayoutBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view was passed to bind, which for inflate is the
   * caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout bgMiniCart;

  @NonNull
  public final CusToolBar cusCartViewToolBar;

  @NonNull
  public final RecyclerView rlMiniCart;

  private RestaurantDetailMiniCartLayoutBinding(@NonNull View rootView,
      @NonNull RelativeLayout bgMiniCart, @NonNull CusToolBar cusCartViewToolBar,
      @NonNull RecyclerView rlMiniCart) {
    this.rootView = rootView;
    this.bgMiniCart = bgMiniCart;
    this.cusCartViewToolBar = cusCartViewToolBar;
    this.rlMiniCart = rlMiniCart;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantDetailMiniCartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly so a null parent fails with the message "parent" before anything is
    // inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so the children end up
    // inside parent.
    inflater.inflate(R.layout.restaurant_detail_mini_cart_layout, parent);
    // Binding over parent, not the inflated result, makes parent the root; a lookup still fails if
    // parent holds no child with one of the three ids.
    return bind(parent);
  }

  @NonNull
  public static RestaurantDetailMiniCartLayoutBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bg_mini_cart;
      RelativeLayout bgMiniCart = ViewBindings.findChildViewById(rootView, id);
      if (bgMiniCart == null) {
        break missingId;
      }

      id = R.id.cus_cart_view_tool_bar;
      CusToolBar cusCartViewToolBar = ViewBindings.findChildViewById(rootView, id);
      if (cusCartViewToolBar == null) {
        break missingId;
      }

      id = R.id.rl_mini_cart;
      RecyclerView rlMiniCart = ViewBindings.findChildViewById(rootView, id);
      if (rlMiniCart == null) {
        break missingId;
      }

      // No cast is done, so any View passed to bind is accepted as the root.
      return new RestaurantDetailMiniCartLayoutBinding(rootView, bgMiniCart, cusCartViewToolBar,
          rlMiniCart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
