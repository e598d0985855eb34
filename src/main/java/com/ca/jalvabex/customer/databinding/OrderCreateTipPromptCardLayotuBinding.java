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
 * Binding for order_create_tip_prompt_card_layotu, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class OrderCreateTipPromptCardLayotuBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView confirmOrderTipsDesc;

  private OrderCreateTipPromptCardLayotuBinding(@NonNull View rootView,
      @NonNull TextView confirmOrderTipsDesc) {
    this.rootView = rootView;
    this.confirmOrderTipsDesc = confirmOrderTipsDesc;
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
  public static OrderCreateTipPromptCardLayotuBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.order_create_tip_prompt_card_layotu, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderCreateTipPromptCardLayotuBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.confirm_order_tips_desc;
      TextView confirmOrderTipsDesc = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderTipsDesc == null) {
        break missingId;
      }

      return new OrderCreateTipPromptCardLayotuBinding(rootView, confirmOrderTipsDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
