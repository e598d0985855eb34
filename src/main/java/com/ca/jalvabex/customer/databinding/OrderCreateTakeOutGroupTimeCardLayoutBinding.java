/*
 * Binds the three time card views of order_create_take_out_group_time_card_layout, a merge layout
 * inflated straight into the caller's container. inflate places the layout's children in parent,
 * then bind looks up the three cards under parent in a fixed order and builds the binding only if
 * all are present. getRoot returns the container passed in, not a view this layout created.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.app.p_order.create.view.cards.OrderImmediatelyTimeCardView;
import com.ca.jalvabex.customer.app.p_order.create.view.cards.OrderPremiumDeliveryCardView;
import com.ca.jalvabex.customer.app.p_order.create.view.cards.OrderTimeCardView;
import com.ca.jalvabex.customer.R;

/**
 * Binding for order_create_take_out_group_time_card_layout, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class OrderCreateTakeOutGroupTimeCardLayoutBinding implements ViewBinding {
  /**
   * Whatever view bind received; after inflate this is the parent container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final OrderImmediatelyTimeCardView cvOrderImmediatelyTime;

  @NonNull
  public final OrderPremiumDeliveryCardView cvOrderPremiumDelivery;

  @NonNull
  public final OrderTimeCardView cvOrderReservationTime;

  private OrderCreateTakeOutGroupTimeCardLayoutBinding(@NonNull View rootView,
      @NonNull OrderImmediatelyTimeCardView cvOrderImmediatelyTime, @NonNull OrderPremiumDeliveryCardView cvOrderPremiumDelivery,
      @NonNull OrderTimeCardView cvOrderReservationTime) {
    this.rootView = rootView;
    this.cvOrderImmediatelyTime = cvOrderImmediatelyTime;
    this.cvOrderPremiumDelivery = cvOrderPremiumDelivery;
    this.cvOrderReservationTime = cvOrderReservationTime;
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
  public static OrderCreateTakeOutGroupTimeCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout cannot be inflated without a container, so a null parent is rejected up front
    // with a message naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches at once because parent is non-null; the returned view is parent itself and is not
    // needed.
    inflater.inflate(R.layout.order_create_take_out_group_time_card_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderCreateTakeOutGroupTimeCardLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    // Example: if cv_order_premium_delivery is missing, the first lookup succeeds, the second
    // breaks out with id set to R.id.cv_order_premium_delivery, and the reservation card is never
    // searched.
    missingId: {
      id = R.id.cv_order_immediately_time;
      // findChildViewById infers its return type from this declaration, so if the view with this
      // id is another class, the failure is a ClassCastException at this assignment rather than
      // the missing-view exception.
      OrderImmediatelyTimeCardView cvOrderImmediatelyTime = ViewBindings.findChildViewById(rootView, id);
      if (cvOrderImmediatelyTime == null) {
        break missingId;
      }

      id = R.id.cv_order_premium_delivery;
      OrderPremiumDeliveryCardView cvOrderPremiumDelivery = ViewBindings.findChildViewById(rootView, id);
      if (cvOrderPremiumDelivery == null) {
        break missingId;
      }

      id = R.id.cv_order_reservation_time;
      OrderTimeCardView cvOrderReservationTime = ViewBindings.findChildViewById(rootView, id);
      if (cvOrderReservationTime == null) {
        break missingId;
      }

      return new OrderCreateTakeOutGroupTimeCardLayoutBinding(rootView, cvOrderImmediatelyTime,
          cvOrderPremiumDelivery, cvOrderReservationTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
