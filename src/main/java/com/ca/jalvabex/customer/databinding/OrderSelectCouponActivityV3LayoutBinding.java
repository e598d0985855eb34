/*
 * Exposes the ten required children of order_select_coupon_activity_v3_layout as final public
 * fields under a LinearLayout root. These include a custom title view, an EmptyRecyclerView and
 * three TextViews. Callers either use inflate, which builds the tree and can add it to a parent,
 * or call bind on a tree they already hold. bind checks the ids one after another in field order
 * and throws at the first missing one, so a binding exists only when all ten views are present.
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
import com.ca.jalvabex.coupon.view.widgets.OrderCouponListTitleView;
import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.recyclerview.EmptyRecyclerView;

/**
 * Typed handles for order_select_coupon_activity_v3_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class OrderSelectCouponActivityV3LayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OrderCouponListTitleView cusTitle;

  @NonNull
  public final FrameLayout flEmptyContainer;

  /**
   * Typed only as View, so the binding promises nothing about this view's subclass.
   */
  @NonNull
  public final View layoutExchange;

  @NonNull
  public final LinearLayout llConfirmSelected;

  @NonNull
  public final EmptyRecyclerView rvCoupons;

  @NonNull
  public final TextView tvDeityPackPriceExplain;

  @NonNull
  public final TextView tvDiscountAmount;

  @NonNull
  public final TextView tvPriceUnit;

  @NonNull
  public final View vOrderCouponsFirstBg;

  @NonNull
  public final View vOrderCouponsSecondBg;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private OrderSelectCouponActivityV3LayoutBinding(@NonNull LinearLayout rootView,
      @NonNull OrderCouponListTitleView cusTitle,
      @NonNull FrameLayout flEmptyContainer,
      @NonNull View layoutExchange,
      @NonNull LinearLayout llConfirmSelected,
      @NonNull EmptyRecyclerView rvCoupons,
      @NonNull TextView tvDeityPackPriceExplain,
      @NonNull TextView tvDiscountAmount,
      @NonNull TextView tvPriceUnit,
      @NonNull View vOrderCouponsFirstBg,
      @NonNull View vOrderCouponsSecondBg) {
    this.rootView = rootView;
    this.cusTitle = cusTitle;
    this.flEmptyContainer = flEmptyContainer;
    this.layoutExchange = layoutExchange;
    this.llConfirmSelected = llConfirmSelected;
    this.rvCoupons = rvCoupons;
    this.tvDeityPackPriceExplain = tvDeityPackPriceExplain;
    this.tvDiscountAmount = tvDiscountAmount;
    this.tvPriceUnit = tvPriceUnit;
    this.vOrderCouponsFirstBg = vOrderCouponsFirstBg;
    this.vOrderCouponsSecondBg = vOrderCouponsSecondBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderSelectCouponActivityV3LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no container: the root is neither attached nor given parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderSelectCouponActivityV3LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot true, inflate would return the parent, and bind would then cast and search
    // the parent instead of the layout root. Passing false avoids that.
    View root = inflater.inflate(R.layout.order_select_coupon_activity_v3_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderSelectCouponActivityV3LayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      // Only the first missing id in this order is reported. For example, with both
      // fl_empty_container and tv_price_unit absent, the exception names fl_empty_container.
      id = R.id.cus_title;
      OrderCouponListTitleView cusTitle = ViewBindings.findChildViewById(rootView, id);
      if (cusTitle == null) {
        break missingId;
      }

      id = R.id.fl_empty_container;
      FrameLayout flEmptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (flEmptyContainer == null) {
        break missingId;
      }

      id = R.id.layout_exchange;
      View layoutExchange = ViewBindings.findChildViewById(rootView, id);
      if (layoutExchange == null) {
        break missingId;
      }

      id = R.id.ll_confirm_selected;
      LinearLayout llConfirmSelected = ViewBindings.findChildViewById(rootView, id);
      if (llConfirmSelected == null) {
        break missingId;
      }

      id = R.id.rv_coupons;
      // The generic result is cast on assignment. A view of another class under this id throws
      // ClassCastException here instead of taking the missing-id path.
      EmptyRecyclerView rvCoupons = ViewBindings.findChildViewById(rootView, id);
      if (rvCoupons == null) {
        break missingId;
      }

      id = R.id.tv_deity_pack_price_explain;
      TextView tvDeityPackPriceExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvDeityPackPriceExplain == null) {
        break missingId;
      }

      id = R.id.tv_discount_amount;
      TextView tvDiscountAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountAmount == null) {
        break missingId;
      }

      id = R.id.tv_price_unit;
      TextView tvPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceUnit == null) {
        break missingId;
      }

      id = R.id.v_order_coupons_first_bg;
      View vOrderCouponsFirstBg = ViewBindings.findChildViewById(rootView, id);
      if (vOrderCouponsFirstBg == null) {
        break missingId;
      }

      id = R.id.v_order_coupons_second_bg;
      View vOrderCouponsSecondBg = ViewBindings.findChildViewById(rootView, id);
      if (vOrderCouponsSecondBg == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants, never the root itself. That is why
      // the root is passed in separately and cast to LinearLayout.
      return new OrderSelectCouponActivityV3LayoutBinding((LinearLayout) rootView, cusTitle, flEmptyContainer, layoutExchange, llConfirmSelected, rvCoupons, tvDeityPackPriceExplain, tvDiscountAmount, tvPriceUnit, vOrderCouponsFirstBg, vOrderCouponsSecondBg);
    }
    // getResourceName turns the numeric id into its full package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
