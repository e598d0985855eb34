package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Binding for order_create_pick_up_mobile_card_layout, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class OrderCreatePickUpMobileCardLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView countryCodeArrowIcon;

  @NonNull
  public final TextView countryCodeTv;

  @NonNull
  public final EditText phoneEditView;

  private OrderCreatePickUpMobileCardLayoutBinding(@NonNull View rootView,
      @NonNull ImageView countryCodeArrowIcon, @NonNull TextView countryCodeTv,
      @NonNull EditText phoneEditView) {
    this.rootView = rootView;
    this.countryCodeArrowIcon = countryCodeArrowIcon;
    this.countryCodeTv = countryCodeTv;
    this.phoneEditView = phoneEditView;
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
  public static OrderCreatePickUpMobileCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.order_create_pick_up_mobile_card_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderCreatePickUpMobileCardLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.country_code_arrow_icon;
      ImageView countryCodeArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeArrowIcon == null) {
        break missingId;
      }

      id = R.id.country_code_tv;
      TextView countryCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeTv == null) {
        break missingId;
      }

      id = R.id.phone_edit_view;
      EditText phoneEditView = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditView == null) {
        break missingId;
      }

      return new OrderCreatePickUpMobileCardLayoutBinding(rootView, countryCodeArrowIcon,
          countryCodeTv, phoneEditView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
