/*
 * Binds the merchant information layout, a LinearLayout root with three image views and three text
 * views, into one object whose public final fields give direct access to those views. Both inflate
 * methods end in bind, and callers can also pass an already inflated view to bind themselves. bind
 * checks every required child in a fixed order and builds the object only when all six are
 * present; otherwise it throws.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class LayoutMerchantInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClip;

  @NonNull
  public final ImageView ivNavi;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final AppCompatTextView tvAddressMerchant;

  @NonNull
  public final AppCompatTextView tvAddressStreetMerchant;

  @NonNull
  public final AppCompatTextView tvPhoneMerchant;

  /**
   * Private so that instances only come from bind, which has already checked that no argument is
   * null.
   */
  private LayoutMerchantInformationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClip, @NonNull ImageView ivNavi, @NonNull ImageView ivPhone,
      @NonNull AppCompatTextView tvAddressMerchant,
      @NonNull AppCompatTextView tvAddressStreetMerchant,
      @NonNull AppCompatTextView tvPhoneMerchant) {
    this.rootView = rootView;
    this.ivClip = ivClip;
    this.ivNavi = ivNavi;
    this.ivPhone = ivPhone;
    this.tvAddressMerchant = tvAddressMerchant;
    this.tvAddressStreetMerchant = tvAddressStreetMerchant;
    this.tvPhoneMerchant = tvPhoneMerchant;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMerchantInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMerchantInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build matching layout params, but attaching is left
    // false here and done below by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_merchant_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMerchantInformationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break out of this labeled block
    // leaves id naming the first missing view; for example, a layout lacking only iv_navi stops at
    // the second check and reports that id.
    missingId: {
      id = R.id.iv_clip;
      ImageView ivClip = ViewBindings.findChildViewById(rootView, id);
      if (ivClip == null) {
        break missingId;
      }

      id = R.id.iv_navi;
      ImageView ivNavi = ViewBindings.findChildViewById(rootView, id);
      if (ivNavi == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.tv_address_merchant;
      AppCompatTextView tvAddressMerchant = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressMerchant == null) {
        break missingId;
      }

      id = R.id.tv_address_street_merchant;
      AppCompatTextView tvAddressStreetMerchant = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressStreetMerchant == null) {
        break missingId;
      }

      id = R.id.tv_phone_merchant;
      AppCompatTextView tvPhoneMerchant = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneMerchant == null) {
        break missingId;
      }

      // The root is cast without a check, so binding a view whose root is not a LinearLayout fails
      // with a ClassCastException.
      return new LayoutMerchantInformationBinding((LinearLayout) rootView, ivClip, ivNavi, ivPhone,
          tvAddressMerchant, tvAddressStreetMerchant, tvPhoneMerchant);
    }
    // Reached only through a break; the numeric id is turned into its full resource name for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
