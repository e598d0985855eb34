package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Binding for order_create_proxy_pay_card_view_layout, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class OrderCreateProxyPayCardViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView payAgencyLabelTv;

  @NonNull
  public final TextView payAgencyTitleTv;

  private OrderCreateProxyPayCardViewLayoutBinding(@NonNull View rootView,
      @NonNull TextView payAgencyLabelTv, @NonNull TextView payAgencyTitleTv) {
    this.rootView = rootView;
    this.payAgencyLabelTv = payAgencyLabelTv;
    this.payAgencyTitleTv = payAgencyTitleTv;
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
  public static OrderCreateProxyPayCardViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.order_create_proxy_pay_card_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderCreateProxyPayCardViewLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.pay_agency_label_tv;
      TextView payAgencyLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (payAgencyLabelTv == null) {
        break missingId;
      }

      id = R.id.pay_agency_title_tv;
      TextView payAgencyTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (payAgencyTitleTv == null) {
        break missingId;
      }

      return new OrderCreateProxyPayCardViewLayoutBinding(rootView, payAgencyLabelTv,
          payAgencyTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
