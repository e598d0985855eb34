package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_order.errand.view.widgets.ErrandOrderCouponCardView;

/**
 * Typed handles for errand_order_charge_card_view_layout, a &lt;merge&gt; layout: the parent passed to inflate becomes the root and
 * the views below are found under it.
 */
public final class ErrandOrderChargeCardViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ErrandOrderCouponCardView errandCouponView;

  @NonNull
  public final RecyclerView rvChargeList;

  private ErrandOrderChargeCardViewLayoutBinding(@NonNull View rootView,
      @NonNull ErrandOrderCouponCardView errandCouponView, @NonNull RecyclerView rvChargeList) {
    this.rootView = rootView;
    this.errandCouponView = errandCouponView;
    this.rvChargeList = rvChargeList;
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
  public static ErrandOrderChargeCardViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.errand_order_charge_card_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ErrandOrderChargeCardViewLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.errand_coupon_view;
      ErrandOrderCouponCardView errandCouponView = ViewBindings.findChildViewById(rootView, id);
      if (errandCouponView == null) {
        break missingId;
      }

      id = R.id.rv_charge_list;
      RecyclerView rvChargeList = ViewBindings.findChildViewById(rootView, id);
      if (rvChargeList == null) {
        break missingId;
      }

      return new ErrandOrderChargeCardViewLayoutBinding(rootView, errandCouponView, rvChargeList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
