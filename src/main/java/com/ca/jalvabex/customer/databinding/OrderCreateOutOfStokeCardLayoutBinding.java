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
 * Binding for order_create_out_of_stoke_card_layout, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class OrderCreateOutOfStokeCardLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvOutOfStockDesc;

  @NonNull
  public final TextView tvOutOfStockTitle;

  private OrderCreateOutOfStokeCardLayoutBinding(@NonNull View rootView,
      @NonNull TextView tvOutOfStockDesc, @NonNull TextView tvOutOfStockTitle) {
    this.rootView = rootView;
    this.tvOutOfStockDesc = tvOutOfStockDesc;
    this.tvOutOfStockTitle = tvOutOfStockTitle;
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
  public static OrderCreateOutOfStokeCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.order_create_out_of_stoke_card_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderCreateOutOfStokeCardLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.tv_out_of_stock_desc;
      TextView tvOutOfStockDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOutOfStockDesc == null) {
        break missingId;
      }

      id = R.id.tv_out_of_stock_title;
      TextView tvOutOfStockTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOutOfStockTitle == null) {
        break missingId;
      }

      return new OrderCreateOutOfStokeCardLayoutBinding(rootView, tvOutOfStockDesc,
          tvOutOfStockTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
