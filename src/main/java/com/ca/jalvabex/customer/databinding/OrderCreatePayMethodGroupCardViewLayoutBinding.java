package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.app.p_order.create.view.cards.OrderProxyPayCardView;
import com.ca.jalvabex.customer.app.p_order.create.view.cards.OrderPayMethodCardView;
import com.ca.jalvabex.customer.R;

/**
 * Binding for order_create_pay_method_group_card_view_layout, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class OrderCreatePayMethodGroupCardViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final OrderPayMethodCardView orderPayMethodCardView;

  @NonNull
  public final OrderProxyPayCardView orderProxyPayCardView;

  private OrderCreatePayMethodGroupCardViewLayoutBinding(@NonNull View rootView,
      @NonNull OrderPayMethodCardView orderPayMethodCardView, @NonNull OrderProxyPayCardView orderProxyPayCardView) {
    this.rootView = rootView;
    this.orderPayMethodCardView = orderPayMethodCardView;
    this.orderProxyPayCardView = orderProxyPayCardView;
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
  public static OrderCreatePayMethodGroupCardViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.order_create_pay_method_group_card_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderCreatePayMethodGroupCardViewLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.order_pay_method_card_view;
      OrderPayMethodCardView orderPayMethodCardView = ViewBindings.findChildViewById(rootView, id);
      if (orderPayMethodCardView == null) {
        break missingId;
      }

      id = R.id.order_proxy_pay_card_view;
      OrderProxyPayCardView orderProxyPayCardView = ViewBindings.findChildViewById(rootView, id);
      if (orderProxyPayCardView == null) {
        break missingId;
      }

      return new OrderCreatePayMethodGroupCardViewLayoutBinding(rootView, orderPayMethodCardView,
          orderProxyPayCardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
