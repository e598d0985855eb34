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
 * Binding for order_create_ticket_user_name_card_layout, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class OrderCreateTicketUserNameCardLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView inputView;

  @NonNull
  public final TextView titleView;

  private OrderCreateTicketUserNameCardLayoutBinding(@NonNull View rootView,
      @NonNull TextView inputView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.inputView = inputView;
    this.titleView = titleView;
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
  public static OrderCreateTicketUserNameCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.order_create_ticket_user_name_card_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderCreateTicketUserNameCardLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.input_view;
      TextView inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new OrderCreateTicketUserNameCardLayoutBinding(rootView, inputView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
