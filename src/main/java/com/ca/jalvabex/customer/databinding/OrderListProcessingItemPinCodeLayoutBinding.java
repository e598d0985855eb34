/*
 * Attaches the order_list_processing_item_pin_code_layout views to an existing parent and exposes
 * its icon and pin code text view. inflate puts the views directly inside the parent and binds
 * against that parent, so getRoot returns the caller's own view group. bind alone can wrap a
 * parent that already holds these views.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class OrderListProcessingItemPinCodeLayoutBinding implements ViewBinding {
  /**
   * Not narrowed to a specific class, since the root here is whatever container the caller
   * supplied.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView pinCodeTv;

  private OrderListProcessingItemPinCodeLayoutBinding(@NonNull View rootView,
      @NonNull AppCompatImageView icon, @NonNull AppCompatTextView pinCodeTv) {
    this.rootView = rootView;
    this.icon = icon;
    this.pinCodeTv = pinCodeTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderListProcessingItemPinCodeLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
    // Without a parent there is nothing to add the views to, so null is rejected up front with the
    // message parent.
    if (viewGroup == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches because the root is non-null; the inflated views become children of
    // viewGroup.
    inflater.inflate(R.layout.order_list_processing_item_pin_code_layout, viewGroup);
    return bind(viewGroup);
  }

  @NonNull
  public static OrderListProcessingItemPinCodeLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID so the error can name it.
    int id;
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      // icon is looked up first, so when both views are missing the error names icon, not
      // pin_code_tv.
      if (icon == null) {
        break missingId;
      }

      id = R.id.pin_code_tv;
      AppCompatTextView pinCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeTv == null) {
        break missingId;
      }

      return new OrderListProcessingItemPinCodeLayoutBinding(rootView, icon, pinCodeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
