/*
 * Wraps the banner provider layout as an object holding its root LinearLayout and its one
 * BGABanner child. Callers either inflate the layout, optionally attaching it to a parent, or pass
 * an existing tree to bind. Both routes end in bind, which finds the child by id and hands it to
 * the private constructor.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.bgabanner.BGABanner;
import com.ca.jalvabex.customer.R;

/**
 * Typed handles for restaurant_goods_list_banner_provider_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class RestaurantGoodsListBannerProviderLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to LinearLayout, so a root of another
   * class throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BGABanner ivBanner;

  private RestaurantGoodsListBannerProviderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull BGABanner ivBanner) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantGoodsListBannerProviderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from one and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantGoodsListBannerProviderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing attachToRoot false makes the inflater return the layout's own root rather than the
    // parent, while a non-null parent still supplies layout params. Attaching is then done by hand
    // below, and with attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.restaurant_goods_list_banner_provider_layout, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantGoodsListBannerProviderLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.iv_banner;
      BGABanner ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      return new RestaurantGoodsListBannerProviderLayoutBinding((LinearLayout) rootView, ivBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
