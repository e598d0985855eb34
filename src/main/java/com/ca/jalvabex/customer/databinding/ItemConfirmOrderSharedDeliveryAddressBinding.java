/*
 * Binds the distance label and full-address label of item_confirm_order_shared_delivery_address,
 * whose root is a FrameLayout. Both inflate forms end in bind, which looks up the two labels among
 * the root's descendants in order and returns a binding only when both exist.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class ItemConfirmOrderSharedDeliveryAddressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tvDistanceNear;

  @NonNull
  public final AppCompatTextView tvFullAddressSharedDelivery;

  private ItemConfirmOrderSharedDeliveryAddressBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView tvDistanceNear,
      @NonNull AppCompatTextView tvFullAddressSharedDelivery) {
    this.rootView = rootView;
    this.tvDistanceNear = tvDistanceNear;
    this.tvFullAddressSharedDelivery = tvFullAddressSharedDelivery;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConfirmOrderSharedDeliveryAddressBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This convenience form passes no parent and does not attach, so the caller adds the returned
    // root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConfirmOrderSharedDeliveryAddressBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is non-null it only supplies layout params here; if attachToParent is true,
    // parent must also be non-null for addView.
    View root = inflater.inflate(R.layout.item_confirm_order_shared_delivery_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConfirmOrderSharedDeliveryAddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_distance_near;
      AppCompatTextView tvDistanceNear = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceNear == null) {
        break missingId;
      }

      // This lookup is reached only once tv_distance_near exists, so if both labels are missing
      // the exception names tv_distance_near.
      id = R.id.tv_full_address_shared_delivery;
      AppCompatTextView tvFullAddressSharedDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tvFullAddressSharedDelivery == null) {
        break missingId;
      }

      // The FrameLayout cast follows the lookups, so a wrong root type surfaces as
      // ClassCastException only when both labels were found.
      return new ItemConfirmOrderSharedDeliveryAddressBinding((FrameLayout) rootView, tvDistanceNear,
          tvFullAddressSharedDelivery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
