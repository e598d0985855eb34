/*
 * Holds typed references to the change-address layout, whose LinearLayout root contains two
 * ImageViews and a text view. Either inflate overload inflates the layout and passes the root to
 * bind. bind resolves the three ids in a fixed order and builds the instance through the private
 * constructor. If any id is missing, bind throws a NullPointerException naming it, so every field
 * refers to a view that was found.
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

public final class HomeChangeAddressViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView changeAddressBack;

  @NonNull
  public final ImageView changeAddressCurrentLocation;

  @NonNull
  public final AppCompatTextView changeAddressFullAddress;

  /**
   * Private, so every instance comes from bind, after all three lookups have succeeded.
   */
  private HomeChangeAddressViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView changeAddressBack, @NonNull ImageView changeAddressCurrentLocation,
      @NonNull AppCompatTextView changeAddressFullAddress) {
    this.rootView = rootView;
    this.changeAddressBack = changeAddressBack;
    this.changeAddressCurrentLocation = changeAddressCurrentLocation;
    this.changeAddressFullAddress = changeAddressFullAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeChangeAddressViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeChangeAddressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root itself instead of parent. When parent is non-null
    // it still supplies the layout params.
    View root = inflater.inflate(R.layout.home_change_address_view, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it without
      // a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeChangeAddressViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id so a missing view can be reported by name.
    int id;
    missingId: {
      // Order: change_address_back, change_address_current_location, change_address_full_address.
      // For example, if only the full-address text is absent, the first two lookups succeed and
      // the message names change_address_full_address.
      id = R.id.change_address_back;
      ImageView changeAddressBack = ViewBindings.findChildViewById(rootView, id);
      if (changeAddressBack == null) {
        break missingId;
      }

      id = R.id.change_address_current_location;
      ImageView changeAddressCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (changeAddressCurrentLocation == null) {
        break missingId;
      }

      id = R.id.change_address_full_address;
      AppCompatTextView changeAddressFullAddress = ViewBindings.findChildViewById(rootView, id);
      if (changeAddressFullAddress == null) {
        break missingId;
      }

      // The root must be a LinearLayout. A view of another type throws ClassCastException here,
      // only after all lookups have passed.
      return new HomeChangeAddressViewBinding((LinearLayout) rootView, changeAddressBack,
          changeAddressCurrentLocation, changeAddressFullAddress);
    }
    // The message joins a fixed prefix with the resource name of the id that failed, so the
    // missing view is named rather than given as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
