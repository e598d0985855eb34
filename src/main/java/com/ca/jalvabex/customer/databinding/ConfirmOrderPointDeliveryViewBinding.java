/*
 * Binds the confirm-order point delivery layout, whose root is a LinearLayout, to ten typed child
 * views. Nine of them use the same ids as the pick-up address binding in this document: the
 * address and country texts, the delivery-staff text, the phone entry, the phone text, two icons
 * and two separators. The tenth is a location icon, and the pick-up contact block is absent.
 * inflate creates the tree and passes its root to bind. bind searches the ten ids in order and
 * either returns a complete binding or throws, naming the first id it cannot find.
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

import ca.jalvabex.android.login.widget.PhoneEditText;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class ConfirmOrderPointDeliveryViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as plain View, so any view class under this id satisfies bind.
   */
  @NonNull
  public final View confirmOrderAddressDivision;

  @NonNull
  public final AppCompatTextView confirmOrderAddressPickUp;

  @NonNull
  public final ImageView confirmOrderArrowRightIconByOneself;

  @NonNull
  public final AppCompatTextView confirmOrderCountryAddress;

  @NonNull
  public final AppCompatTextView confirmOrderDeliveryStaff;

  @NonNull
  public final View confirmOrderLine;

  @NonNull
  public final ImageView confirmOrderPhoneIconPickUp;

  /**
   * Must be a PhoneEditText or a subclass in the layout. A different class fails with
   * ClassCastException when bind assigns the lookup result.
   */
  @NonNull
  public final PhoneEditText confirmOrderPhoneOneself;

  @NonNull
  public final AppCompatTextView confirmOrderPhonePickUp;

  /**
   * The only id in this binding that the pick-up address binding does not also look up.
   */
  @NonNull
  public final ImageView ivLocation;

  private ConfirmOrderPointDeliveryViewBinding(@NonNull LinearLayout rootView,
      @NonNull View confirmOrderAddressDivision,
      @NonNull AppCompatTextView confirmOrderAddressPickUp,
      @NonNull ImageView confirmOrderArrowRightIconByOneself,
      @NonNull AppCompatTextView confirmOrderCountryAddress,
      @NonNull AppCompatTextView confirmOrderDeliveryStaff, @NonNull View confirmOrderLine,
      @NonNull ImageView confirmOrderPhoneIconPickUp,
      @NonNull PhoneEditText confirmOrderPhoneOneself,
      @NonNull AppCompatTextView confirmOrderPhonePickUp, @NonNull ImageView ivLocation) {
    this.rootView = rootView;
    this.confirmOrderAddressDivision = confirmOrderAddressDivision;
    this.confirmOrderAddressPickUp = confirmOrderAddressPickUp;
    this.confirmOrderArrowRightIconByOneself = confirmOrderArrowRightIconByOneself;
    this.confirmOrderCountryAddress = confirmOrderCountryAddress;
    this.confirmOrderDeliveryStaff = confirmOrderDeliveryStaff;
    this.confirmOrderLine = confirmOrderLine;
    this.confirmOrderPhoneIconPickUp = confirmOrderPhoneIconPickUp;
    this.confirmOrderPhoneOneself = confirmOrderPhoneOneself;
    this.confirmOrderPhonePickUp = confirmOrderPhonePickUp;
    this.ivLocation = ivLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmOrderPointDeliveryViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a parentless, unattached view. The caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmOrderPointDeliveryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false. Attachment happens only
    // through the explicit addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.confirm_order_point_delivery_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmOrderPointDeliveryViewBinding bind(@NonNull View rootView) {
    int id;
    // Every step stores its id before searching, so a break leaves the failing id in id. For
    // example, if only iv_location is missing, the first nine lookups succeed and the message
    // names iv_location. The search covers every view below the root, but not the root itself.
    missingId: {
      id = R.id.confirm_order_address_division;
      View confirmOrderAddressDivision = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderAddressDivision == null) {
        break missingId;
      }

      id = R.id.confirm_order_address_pick_up;
      AppCompatTextView confirmOrderAddressPickUp = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderAddressPickUp == null) {
        break missingId;
      }

      id = R.id.confirm_order_arrow_right_icon_by_oneself;
      ImageView confirmOrderArrowRightIconByOneself = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderArrowRightIconByOneself == null) {
        break missingId;
      }

      id = R.id.confirm_order_country_address;
      AppCompatTextView confirmOrderCountryAddress = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderCountryAddress == null) {
        break missingId;
      }

      id = R.id.confirm_order_delivery_staff;
      AppCompatTextView confirmOrderDeliveryStaff = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderDeliveryStaff == null) {
        break missingId;
      }

      id = R.id.confirm_order_line;
      View confirmOrderLine = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderLine == null) {
        break missingId;
      }

      id = R.id.confirm_order_phone_icon_pick_up;
      ImageView confirmOrderPhoneIconPickUp = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderPhoneIconPickUp == null) {
        break missingId;
      }

      id = R.id.confirm_order_phone_oneself;
      PhoneEditText confirmOrderPhoneOneself = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderPhoneOneself == null) {
        break missingId;
      }

      id = R.id.confirm_order_phone_pick_up;
      AppCompatTextView confirmOrderPhonePickUp = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderPhonePickUp == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      // Runs only after all ten lookups succeed. The root must be a LinearLayout for the cast to
      // pass.
      return new ConfirmOrderPointDeliveryViewBinding((LinearLayout) rootView,
          confirmOrderAddressDivision, confirmOrderAddressPickUp, confirmOrderArrowRightIconByOneself,
          confirmOrderCountryAddress, confirmOrderDeliveryStaff, confirmOrderLine,
          confirmOrderPhoneIconPickUp, confirmOrderPhoneOneself, confirmOrderPhonePickUp,
          ivLocation);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
