package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_order.errand.view.widgets.ErrandOrderChargeCardView;
import com.ca.jalvabex.customer.app.p_order.errand.view.widgets.ErrandOrderTotalAmountCardView;

/**
 * Typed handles for errand_order_price_group_card_view_layout, a &lt;merge&gt; layout: the parent passed to inflate becomes the root and
 * the views below are found under it.
 */
public final class ErrandOrderPriceGroupCardViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ErrandOrderChargeCardView errandChargeCardView;

  @NonNull
  public final ErrandOrderTotalAmountCardView errandTotalAmountCardView;

  private ErrandOrderPriceGroupCardViewLayoutBinding(@NonNull View rootView,
      @NonNull ErrandOrderChargeCardView errandChargeCardView,
      @NonNull ErrandOrderTotalAmountCardView errandTotalAmountCardView) {
    this.rootView = rootView;
    this.errandChargeCardView = errandChargeCardView;
    this.errandTotalAmountCardView = errandTotalAmountCardView;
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
  public static ErrandOrderPriceGroupCardViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.errand_order_price_group_card_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ErrandOrderPriceGroupCardViewLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.errand_charge_card_view;
      ErrandOrderChargeCardView errandChargeCardView = ViewBindings.findChildViewById(rootView, id);
      if (errandChargeCardView == null) {
        break missingId;
      }

      id = R.id.errand_total_amount_card_view;
      ErrandOrderTotalAmountCardView errandTotalAmountCardView = ViewBindings.findChildViewById(rootView, id);
      if (errandTotalAmountCardView == null) {
        break missingId;
      }

      return new ErrandOrderPriceGroupCardViewLayoutBinding(rootView, errandChargeCardView,
          errandTotalAmountCardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
