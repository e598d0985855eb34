/*
 * Binds a card layout that is inflated directly into a caller's parent, with that parent as root.
 * inflate adds the layout's views under the parent and then bind looks up an arrow icon, three
 * text views and a LinearLayoutCompat title row by id. Each found view is kept in a final field.
 * If one is absent, bind throws a NullPointerException naming the first missing id and returns
 * nothing.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class OrderCreateTimeCardLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView arrowIcon;

  @NonNull
  public final AppCompatTextView confirmOrderAppointTimeTitle;

  @NonNull
  public final AppCompatTextView flashDeliveryTv;

  @NonNull
  public final LinearLayoutCompat llConfirmOrderAppointTimeTitle;

  @NonNull
  public final AppCompatTextView timeContentTv;

  private OrderCreateTimeCardLayoutBinding(@NonNull View rootView,
      @NonNull AppCompatImageView arrowIcon,
      @NonNull AppCompatTextView confirmOrderAppointTimeTitle,
      @NonNull AppCompatTextView flashDeliveryTv,
      @NonNull LinearLayoutCompat llConfirmOrderAppointTimeTitle,
      @NonNull AppCompatTextView timeContentTv) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.confirmOrderAppointTimeTitle = confirmOrderAppointTimeTitle;
    this.flashDeliveryTv = flashDeliveryTv;
    this.llConfirmOrderAppointTimeTitle = llConfirmOrderAppointTimeTitle;
    this.timeContentTv = timeContentTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderCreateTimeCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation does not stop a null from Java, so the null check is explicit; the
    // views need a parent to be inflated into.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent. Because of that, bind is given parent
    // and searches its hierarchy, and parent becomes the binding's root.
    inflater.inflate(R.layout.order_create_time_card_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderCreateTimeCardLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. After a break it still holds the failing id, so the error
    // names the first view, in field order, that is missing.
    missingId: {
      id = R.id.arrow_icon;
      AppCompatImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.confirm_order_appoint_time_title;
      AppCompatTextView confirmOrderAppointTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderAppointTimeTitle == null) {
        break missingId;
      }

      id = R.id.flash_delivery_tv;
      AppCompatTextView flashDeliveryTv = ViewBindings.findChildViewById(rootView, id);
      if (flashDeliveryTv == null) {
        break missingId;
      }

      id = R.id.ll_confirm_order_appoint_time_title;
      LinearLayoutCompat llConfirmOrderAppointTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (llConfirmOrderAppointTimeTitle == null) {
        break missingId;
      }

      id = R.id.time_content_tv;
      AppCompatTextView timeContentTv = ViewBindings.findChildViewById(rootView, id);
      if (timeContentTv == null) {
        break missingId;
      }

      // No cast is applied to rootView, so any parent type is accepted once all five children have
      // been found.
      return new OrderCreateTimeCardLayoutBinding(rootView, arrowIcon, confirmOrderAppointTimeTitle,
          flashDeliveryTv, llConfirmOrderAppointTimeTitle, timeContentTv);
    }
    // The numeric id is converted to its resource name so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
