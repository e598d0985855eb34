package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Binding for order_create_tableware_card_layout, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class OrderCreateTablewareCardLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView descTv;

  private OrderCreateTablewareCardLayoutBinding(@NonNull View rootView, @NonNull ImageView arrowIcon,
      @NonNull TextView descTv) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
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
  public static OrderCreateTablewareCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.order_create_tableware_card_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderCreateTablewareCardLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.arrow_icon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      return new OrderCreateTablewareCardLayoutBinding(rootView, arrowIcon, descTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
