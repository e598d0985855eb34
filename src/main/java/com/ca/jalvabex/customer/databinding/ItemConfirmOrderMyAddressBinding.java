/*
 * Holds typed references to the views of the item_confirm_order_my_address layout, whose root is a
 * RelativeLayout. The inflate overloads build the view tree from that layout and pass it to bind,
 * which can also be called directly on a view inflated elsewhere. bind looks up eleven descendant
 * views by ID in a fixed order and hands them to the private constructor. If any lookup comes back
 * empty, no instance is created and an exception naming that ID is thrown.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class ItemConfirmOrderMyAddressBinding implements ViewBinding {
  /**
   * Layout root, reachable only through getRoot; the child views below are public final fields set
   * once in the constructor.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayoutCompat addressErrorLayout;

  @NonNull
  public final AppCompatTextView delayedDeliveryTitle;

  @NonNull
  public final ImageView ivEditAddress;

  @NonNull
  public final LinearLayout llAddressCard;

  @NonNull
  public final RelativeLayout rlForOthers;

  @NonNull
  public final AppCompatTextView tvAddressError;

  @NonNull
  public final AppCompatTextView tvAddressTag;

  @NonNull
  public final AppCompatTextView tvShippingAddressFormat;

  @NonNull
  public final AppCompatTextView tvShippingAddressStreet;

  @NonNull
  public final AppCompatTextView tvShippingNamePhone;

  @NonNull
  public final View vBottom;

  /**
   * Only bind calls this, after every lookup has succeeded, so each field stays non-null for the
   * life of the instance.
   */
  private ItemConfirmOrderMyAddressBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat addressErrorLayout,
      @NonNull AppCompatTextView delayedDeliveryTitle, @NonNull ImageView ivEditAddress,
      @NonNull LinearLayout llAddressCard, @NonNull RelativeLayout rlForOthers,
      @NonNull AppCompatTextView tvAddressError, @NonNull AppCompatTextView tvAddressTag,
      @NonNull AppCompatTextView tvShippingAddressFormat,
      @NonNull AppCompatTextView tvShippingAddressStreet,
      @NonNull AppCompatTextView tvShippingNamePhone, @NonNull View vBottom) {
    this.rootView = rootView;
    this.addressErrorLayout = addressErrorLayout;
    this.delayedDeliveryTitle = delayedDeliveryTitle;
    this.ivEditAddress = ivEditAddress;
    this.llAddressCard = llAddressCard;
    this.rlForOthers = rlForOthers;
    this.tvAddressError = tvAddressError;
    this.tvAddressTag = tvAddressTag;
    this.tvShippingAddressFormat = tvShippingAddressFormat;
    this.tvShippingAddressStreet = tvShippingAddressStreet;
    this.tvShippingNamePhone = tvShippingNamePhone;
    this.vBottom = vBottom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConfirmOrderMyAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are generated from a container and the view is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConfirmOrderMyAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so inflate returns the layout root rather than parent, which is
    // what bind needs; a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_confirm_order_my_address, parent, false);
    // A true attachToParent needs a non-null parent, or addView is called on null and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConfirmOrderMyAddressBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first view
    // not found; views are checked in the order listed and only that first gap is reported.
    missingId: {
      id = R.id.address_error_layout;
      // The assignment casts the found view to the field's type, so a view with the right ID but
      // another class throws ClassCastException instead of taking the missing-ID path.
      LinearLayoutCompat addressErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressErrorLayout == null) {
        break missingId;
      }

      id = R.id.delayedDeliveryTitle;
      AppCompatTextView delayedDeliveryTitle = ViewBindings.findChildViewById(rootView, id);
      if (delayedDeliveryTitle == null) {
        break missingId;
      }

      id = R.id.iv_edit_address;
      ImageView ivEditAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivEditAddress == null) {
        break missingId;
      }

      id = R.id.ll_address_card;
      LinearLayout llAddressCard = ViewBindings.findChildViewById(rootView, id);
      if (llAddressCard == null) {
        break missingId;
      }

      id = R.id.rl_for_others;
      RelativeLayout rlForOthers = ViewBindings.findChildViewById(rootView, id);
      if (rlForOthers == null) {
        break missingId;
      }

      id = R.id.tv_address_error;
      AppCompatTextView tvAddressError = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressError == null) {
        break missingId;
      }

      id = R.id.tv_address_tag;
      AppCompatTextView tvAddressTag = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressTag == null) {
        break missingId;
      }

      id = R.id.tv_shipping_address_format;
      AppCompatTextView tvShippingAddressFormat = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingAddressFormat == null) {
        break missingId;
      }

      id = R.id.tv_shipping_address_street;
      AppCompatTextView tvShippingAddressStreet = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingAddressStreet == null) {
        break missingId;
      }

      id = R.id.tv_shipping_name_phone;
      AppCompatTextView tvShippingNamePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingNamePhone == null) {
        break missingId;
      }

      id = R.id.v_bottom;
      View vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root itself must be a RelativeLayout
      // or this cast throws.
      return new ItemConfirmOrderMyAddressBinding((RelativeLayout) rootView, addressErrorLayout,
          delayedDeliveryTitle, ivEditAddress, llAddressCard, rlForOthers, tvAddressError,
          tvAddressTag, tvShippingAddressFormat, tvShippingAddressStreet, tvShippingNamePhone,
          vBottom);
    }
    // getResourceName turns the numeric ID into its package-qualified name, so an absent
    // tv_address_tag yields a message ending in id/tv_address_tag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
