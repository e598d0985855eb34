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
 * Binding for order_create_authentication_card_view, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class OrderCreateAuthenticationCardViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView confirmOrderAuthenticationTitle;

  @NonNull
  public final TextView descTv;

  private OrderCreateAuthenticationCardViewBinding(@NonNull View rootView,
      @NonNull TextView confirmOrderAuthenticationTitle, @NonNull TextView descTv) {
    this.rootView = rootView;
    this.confirmOrderAuthenticationTitle = confirmOrderAuthenticationTitle;
    this.descTv = descTv;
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
  public static OrderCreateAuthenticationCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.order_create_authentication_card_view, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderCreateAuthenticationCardViewBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.confirm_order_authentication_title;
      TextView confirmOrderAuthenticationTitle = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderAuthenticationTitle == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      return new OrderCreateAuthenticationCardViewBinding(rootView, confirmOrderAuthenticationTitle,
          descTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
