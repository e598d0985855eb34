/*
 * Binds a LinearLayout-rooted row holding two text views. inflate creates the row without
 * attaching it, optionally adds it to a parent, and then calls bind. bind finds both text views by
 * id, or throws a NullPointerException naming the first one it could not find.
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

public final class OrderConfirmDeliveryTimeDialogDayItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dayDescTv;

  @NonNull
  public final TextView dayTv;

  private OrderConfirmDeliveryTimeDialogDayItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dayDescTv, @NonNull TextView dayTv) {
    this.rootView = rootView;
    this.dayDescTv = dayDescTv;
    this.dayTv = dayTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderConfirmDeliveryTimeDialogDayItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderConfirmDeliveryTimeDialogDayItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the row detached while still using parent's layout params. The optional
    // addView below does the attaching, and it needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.order_confirm_delivery_time_dialog_day_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderConfirmDeliveryTimeDialogDayItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The text view looked up first is the one reported when both are absent, because id keeps the
    // value of the failed lookup.
    missingId: {
      id = R.id.day_desc_tv;
      TextView dayDescTv = ViewBindings.findChildViewById(rootView, id);
      if (dayDescTv == null) {
        break missingId;
      }

      id = R.id.day_tv;
      TextView dayTv = ViewBindings.findChildViewById(rootView, id);
      if (dayTv == null) {
        break missingId;
      }

      // The cast is only checked here, after both lookups succeed; a root of any other type throws
      // a ClassCastException.
      return new OrderConfirmDeliveryTimeDialogDayItemLayoutBinding((LinearLayout) rootView,
          dayDescTv, dayTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
