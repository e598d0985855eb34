/*
 * Binds the three views of the user-agreement card. inflate adds the layout's children straight
 * into a caller-given parent and then runs bind on that parent, so the parent itself becomes the
 * binding's root. bind looks up the check image, the protocol text and the title text by id and
 * throws a NullPointerException naming the first id it cannot find.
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

public final class OrderCreateAgreementCardLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView confirmOrderUserAgreementCheck;

  @NonNull
  public final AppCompatTextView confirmOrderUserAgreementProtocol;

  @NonNull
  public final AppCompatTextView confirmOrderUserAgreementTitle;

  private OrderCreateAgreementCardLayoutBinding(@NonNull View rootView,
      @NonNull AppCompatImageView confirmOrderUserAgreementCheck,
      @NonNull AppCompatTextView confirmOrderUserAgreementProtocol,
      @NonNull AppCompatTextView confirmOrderUserAgreementTitle) {
    this.rootView = rootView;
    this.confirmOrderUserAgreementCheck = confirmOrderUserAgreementCheck;
    this.confirmOrderUserAgreementProtocol = confirmOrderUserAgreementProtocol;
    this.confirmOrderUserAgreementTitle = confirmOrderUserAgreementTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderCreateAgreementCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not enforced at runtime, so a null parent is rejected here
    // explicitly, with the message "parent", before the inflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches directly; the returned view is ignored because bind is given the parent, whose
    // descendants now include the inflated children.
    inflater.inflate(R.layout.order_create_agreement_card_layout, parent);
    // findChildViewById searches parent's children in order, so an earlier child that already
    // carries one of these ids can be matched instead of the newly inflated one.
    return bind(parent);
  }

  @NonNull
  public static OrderCreateAgreementCardLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.confirm_order_user_agreement_check;
      AppCompatImageView confirmOrderUserAgreementCheck = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderUserAgreementCheck == null) {
        break missingId;
      }

      id = R.id.confirm_order_user_agreement_protocol;
      AppCompatTextView confirmOrderUserAgreementProtocol = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderUserAgreementProtocol == null) {
        break missingId;
      }

      id = R.id.confirm_order_user_agreement_title;
      AppCompatTextView confirmOrderUserAgreementTitle = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderUserAgreementTitle == null) {
        break missingId;
      }

      return new OrderCreateAgreementCardLayoutBinding(rootView, confirmOrderUserAgreementCheck,
          confirmOrderUserAgreementProtocol, confirmOrderUserAgreementTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
