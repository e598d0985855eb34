/*
 * Binds the goods activity empty state: a ConstraintLayout root with a TextView button and an
 * included banner. bind looks up btn_empty_button, then the included root ll_banner, and builds a
 * nested RestaurantGoodsActivityBannerLayoutBinding from it, so the banner's own views are checked
 * as part of this bind.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for restaurant_goods_activity_empty_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class RestaurantGoodsActivityEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnEmptyButton;

  /**
   * A nested binding rather than a view; reach the banner root through llBanner.getRoot() and its
   * image through llBanner.ivBanner.
   */
  @NonNull
  public final RestaurantGoodsActivityBannerLayoutBinding llBanner;

  private RestaurantGoodsActivityEmptyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnEmptyButton, @NonNull RestaurantGoodsActivityBannerLayoutBinding llBanner) {
    this.rootView = rootView;
    this.btnEmptyButton = btnEmptyButton;
    this.llBanner = llBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantGoodsActivityEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantGoodsActivityEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params only; attaching happens below when requested, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.restaurant_goods_activity_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantGoodsActivityEmptyLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.btn_empty_button;
      TextView btnEmptyButton = ViewBindings.findChildViewById(rootView, id);
      if (btnEmptyButton == null) {
        break missingId;
      }

      id = R.id.ll_banner;
      View llBanner = ViewBindings.findChildViewById(rootView, id);
      // Only the include's presence is checked here; if its inner iv_banner is missing, the nested
      // bind throws its own NullPointerException, which this block does not catch and which
      // reaches the caller directly.
      if (llBanner == null) {
        break missingId;
      }
      // ll_banner is an <include>: its own binding is bound on the included root.
      RestaurantGoodsActivityBannerLayoutBinding binding_llBanner = RestaurantGoodsActivityBannerLayoutBinding.bind(llBanner);

      // The root cast to ConstraintLayout runs after the nested bind, so a banner failure is
      // reported before a wrong root class would be.
      return new RestaurantGoodsActivityEmptyLayoutBinding((ConstraintLayout) rootView, btnEmptyButton,
          binding_llBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
