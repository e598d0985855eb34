/*
 * Wraps order_create_take_out_address_error_item_layout, a LinearLayout holding one text view, in
 * a typed holder. The inflate overloads inflate the row detached, optionally add it to a parent,
 * and pass the root to bind, which requires message_tv under that root.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for order_create_take_out_address_error_item_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class OrderCreateTakeOutAddressErrorItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageTv;

  private OrderCreateTakeOutAddressErrorItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView messageTv) {
    this.rootView = rootView;
    this.messageTv = messageTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderCreateTakeOutAddressErrorItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached row with no parent layout params; the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderCreateTakeOutAddressErrorItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false gives the row parent's layout params while keeping
    // the returned view the row itself, which bind needs as its root.
    View root = inflater.inflate(R.layout.order_create_take_out_address_error_item_layout, parent,
        false);
    if (attachToParent) {
      // parent must be non-null here; attachToParent true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderCreateTakeOutAddressErrorItemLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.message_tv;
      TextView messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      // With only one lookup, the exception path can name only message_tv; the cast requires the
      // root to be a LinearLayout.
      return new OrderCreateTakeOutAddressErrorItemLayoutBinding((LinearLayout) rootView,
          messageTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
