/*
 * Holds typed references to the four views of a shopping-cart layout. inflate attaches that layout
 * to the given parent and binds against the parent, which becomes the root. bind resolves the four
 * ids in order and either returns a complete binding or throws a NullPointerException naming the
 * first one not found.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.MiniShopCartPriceView;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class RestaurantDetailMiniShopCartEnableLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView buyNow;

  @NonNull
  public final AppCompatTextView count;

  @NonNull
  public final MiniShopCartPriceView priceLayout;

  @NonNull
  public final AppCompatImageView shopCartIcon;

  /**
   * Only bind calls this, after every view has passed its null check.
   */
  private RestaurantDetailMiniShopCartEnableLayoutBinding(@NonNull View rootView,
      @NonNull AppCompatTextView buyNow, @NonNull AppCompatTextView count,
      @NonNull MiniShopCartPriceView priceLayout, @NonNull AppCompatImageView shopCartIcon) {
    this.rootView = rootView;
    this.buyNow = buyNow;
    this.count = count;
    this.priceLayout = priceLayout;
    this.shopCartIcon = shopCartIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The views are added straight into parent, so parent must be non-null; the explicit check turns
   * a null into a NullPointerException with the message "parent".
   */
  @NonNull
  public static RestaurantDetailMiniShopCartEnableLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.restaurant_detail_mini_shop_cart_enable_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static RestaurantDetailMiniShopCartEnableLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookup order decides which id is reported: if both count and shop_cart_icon are missing, the
    // loop stops at count, and that is the name in the error.
    missingId: {
      id = R.id.buy_now;
      AppCompatTextView buyNow = ViewBindings.findChildViewById(rootView, id);
      if (buyNow == null) {
        break missingId;
      }

      id = R.id.count;
      AppCompatTextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.price_layout;
      // Assigned as MiniShopCartPriceView, so a view with this id of another class throws
      // ClassCastException instead of breaking out.
      MiniShopCartPriceView priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.shop_cart_icon;
      AppCompatImageView shopCartIcon = ViewBindings.findChildViewById(rootView, id);
      if (shopCartIcon == null) {
        break missingId;
      }

      return new RestaurantDetailMiniShopCartEnableLayoutBinding(rootView, buyNow, count,
          priceLayout, shopCartIcon);
    }
    // Runs only when a lookup broke out, with id set to the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
