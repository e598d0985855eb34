/*
 * Binds the errand_order_select_coupon_activity_layout views into typed final fields: a toolbar, a
 * container, a coupon-exchange section and a text view. bind resolves them in declaration order
 * and throws on the first missing id. The exchange section is an included layout, so its own views
 * are bound by a nested ViewCouponExchangeLayoutBinding stored in layoutExchange. Both inflate
 * overloads route through bind, and getRoot returns the LinearLayout root.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.toolbar.CusToolBar;

import com.ca.jalvabex.customer.R;

public final class ErrandOrderSelectCouponActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CusToolBar cusTitle;

  @NonNull
  public final FrameLayout flCouponContainer;

  /**
   * Holds the binding of the included layout rather than a View, so that layout's children are
   * reached through this field.
   */
  @NonNull
  public final ViewCouponExchangeLayoutBinding layoutExchange;

  @NonNull
  public final TextView tvNotUseCoupons;

  private ErrandOrderSelectCouponActivityLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CusToolBar cusTitle, @NonNull FrameLayout flCouponContainer,
      @NonNull ViewCouponExchangeLayoutBinding layoutExchange, @NonNull TextView tvNotUseCoupons) {
    this.rootView = rootView;
    this.cusTitle = cusTitle;
    this.flCouponContainer = flCouponContainer;
    this.layoutExchange = layoutExchange;
    this.tvNotUseCoupons = tvNotUseCoupons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrandOrderSelectCouponActivityLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrandOrderSelectCouponActivityLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the inflated root even when a parent supplies
    // layout params. A non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.errand_order_select_coupon_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrandOrderSelectCouponActivityLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error below.
    int id;
    missingId: {
      id = R.id.cus_title;
      CusToolBar cusTitle = ViewBindings.findChildViewById(rootView, id);
      if (cusTitle == null) {
        break missingId;
      }

      id = R.id.fl_coupon_container;
      FrameLayout flCouponContainer = ViewBindings.findChildViewById(rootView, id);
      if (flCouponContainer == null) {
        break missingId;
      }

      id = R.id.layout_exchange;
      // Found as a plain View because only its presence is checked here; its children are resolved
      // on the next step.
      View layoutExchange = ViewBindings.findChildViewById(rootView, id);
      if (layoutExchange == null) {
        break missingId;
      }
      // The included layout's children are bound by its own class before tv_not_use_coupons is
      // checked, so an error from this nested bind is raised first.
      ViewCouponExchangeLayoutBinding binding_layoutExchange = ViewCouponExchangeLayoutBinding.bind(layoutExchange);

      id = R.id.tv_not_use_coupons;
      TextView tvNotUseCoupons = ViewBindings.findChildViewById(rootView, id);
      if (tvNotUseCoupons == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a LinearLayout.
      return new ErrandOrderSelectCouponActivityLayoutBinding((LinearLayout) rootView, cusTitle,
          flCouponContainer, binding_layoutExchange, tvNotUseCoupons);
    }
    // id still holds the id whose lookup returned null, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
