package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import com.ca.jalvabex.customer.R;

/**
 * Binding for order_create_share_delivery_prompt_card_layout, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class OrderCreateShareDeliveryPromptCardLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView confirmOrderSharedDeliveryDesc;

  @NonNull
  public final GlideImageViewCompat confirmOrderSharedDeliveryIcon;

  private OrderCreateShareDeliveryPromptCardLayoutBinding(@NonNull View rootView,
      @NonNull TextView confirmOrderSharedDeliveryDesc,
      @NonNull GlideImageViewCompat confirmOrderSharedDeliveryIcon) {
    this.rootView = rootView;
    this.confirmOrderSharedDeliveryDesc = confirmOrderSharedDeliveryDesc;
    this.confirmOrderSharedDeliveryIcon = confirmOrderSharedDeliveryIcon;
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
  public static OrderCreateShareDeliveryPromptCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.order_create_share_delivery_prompt_card_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderCreateShareDeliveryPromptCardLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.confirm_order_shared_delivery_desc;
      TextView confirmOrderSharedDeliveryDesc = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderSharedDeliveryDesc == null) {
        break missingId;
      }

      id = R.id.confirm_order_shared_delivery_icon;
      GlideImageViewCompat confirmOrderSharedDeliveryIcon = ViewBindings.findChildViewById(rootView,
          id);
      if (confirmOrderSharedDeliveryIcon == null) {
        break missingId;
      }

      return new OrderCreateShareDeliveryPromptCardLayoutBinding(rootView,
          confirmOrderSharedDeliveryDesc, confirmOrderSharedDeliveryIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
