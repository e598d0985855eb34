/*
 * Binds a FrameLayout-rooted item layout that holds a single text view. The inflate overloads
 * create a detached root, attach it only when asked, and bind it. With only one child to find,
 * bind checks it directly, without a labelled block.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class MarketRestCouponDiscountItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tvDiscount;

  private MarketRestCouponDiscountItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView tvDiscount) {
    this.rootView = rootView;
    this.tvDiscount = tvDiscount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketRestCouponDiscountItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent with the flag false gives a root that has no container layout params and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketRestCouponDiscountItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout's own root view, which is what
    // bind expects to cast.
    View root = inflater.inflate(R.layout.market_rest_coupon_discount_item_layout, parent, false);
    // Needs a non-null parent whenever the flag is true, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketRestCouponDiscountItemLayoutBinding bind(@NonNull View rootView) {
    // A single lookup needs no id carried out of a block; the id is turned into a name only if the
    // view is missing.
    int id = R.id.tv_discount;
    AppCompatTextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
    if (tvDiscount == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast assumes the root is a FrameLayout; any other root type throws ClassCastException
    // after the lookup has already passed.
    return new MarketRestCouponDiscountItemLayoutBinding((FrameLayout) rootView, tvDiscount);
  }
}
