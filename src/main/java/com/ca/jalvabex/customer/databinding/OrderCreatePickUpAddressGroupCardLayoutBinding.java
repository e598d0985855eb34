/*
 * Inflates a merge layout into a caller-supplied parent and collects the five pick-up card views
 * found under it (address, contact name, time, map and mobile) into one object. inflate adds the
 * layout's children to the parent and then hands that same parent to bind, so both methods work on
 * one root. bind can also be called on its own for a view that already holds these children. The
 * lookups run in a fixed order and stop at the first missing id, so a binding either holds all
 * five views or is never created.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.app.p_order.create.view.cards.OrderPickUpAddressCardView;
import com.ca.jalvabex.customer.app.p_order.create.view.cards.OrderPickUpContactNameCardView;
import com.ca.jalvabex.customer.app.p_order.create.view.cards.OrderPickUpTimeCardView;
import com.ca.jalvabex.customer.app.p_order.create.view.cards.OrderPickUpMapCardView;
import com.ca.jalvabex.customer.app.p_order.create.view.cards.OrderPickUpMobileCardView;
import com.ca.jalvabex.customer.R;

/**
 * Binding for order_create_pick_up_address_group_card_layout, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class OrderCreatePickUpAddressGroupCardLayoutBinding implements ViewBinding {
  /**
   * This is the caller's parent, not a view from the layout itself, so getRoot returns the
   * container the children were merged into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final OrderPickUpAddressCardView addressCardView;

  @NonNull
  public final OrderPickUpContactNameCardView contactNameCardView;

  @NonNull
  public final OrderPickUpTimeCardView cvPickUpTimeCard;

  @NonNull
  public final OrderPickUpMapCardView mapCardView;

  @NonNull
  public final OrderPickUpMobileCardView pickUpMobileCardView;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private OrderCreatePickUpAddressGroupCardLayoutBinding(@NonNull View rootView,
      @NonNull OrderPickUpAddressCardView addressCardView, @NonNull OrderPickUpContactNameCardView contactNameCardView,
      @NonNull OrderPickUpTimeCardView cvPickUpTimeCard, @NonNull OrderPickUpMapCardView mapCardView,
      @NonNull OrderPickUpMobileCardView pickUpMobileCardView) {
    this.rootView = rootView;
    this.addressCardView = addressCardView;
    this.contactNameCardView = contactNameCardView;
    this.cvPickUpTimeCard = cvPickUpTimeCard;
    this.mapCardView = mapCardView;
    this.pickUpMobileCardView = pickUpMobileCardView;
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
  public static OrderCreatePickUpAddressGroupCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this check makes a null parent fail early, with a
    // message naming it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Uses the two-argument inflate, which attaches the children to parent; a merge layout cannot
    // be inflated without a parent to attach to.
    inflater.inflate(R.layout.order_create_pick_up_address_group_card_layout, parent);
    // bind searches under the whole parent, so it also sees any children the parent held before
    // this call.
    return bind(parent);
  }

  @NonNull
  public static OrderCreatePickUpAddressGroupCardLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.address_card_view;
      OrderPickUpAddressCardView addressCardView = ViewBindings.findChildViewById(rootView, id);
      if (addressCardView == null) {
        break missingId;
      }

      id = R.id.contact_name_card_view;
      OrderPickUpContactNameCardView contactNameCardView = ViewBindings.findChildViewById(rootView, id);
      if (contactNameCardView == null) {
        break missingId;
      }

      // Example: if this view is absent, the first two lookups have succeeded, id is left as
      // R.id.cv_pick_up_time_card, and the map and mobile lookups never run.
      id = R.id.cv_pick_up_time_card;
      OrderPickUpTimeCardView cvPickUpTimeCard = ViewBindings.findChildViewById(rootView, id);
      if (cvPickUpTimeCard == null) {
        break missingId;
      }

      id = R.id.map_card_view;
      OrderPickUpMapCardView mapCardView = ViewBindings.findChildViewById(rootView, id);
      if (mapCardView == null) {
        break missingId;
      }

      id = R.id.pick_up_mobile_card_view;
      OrderPickUpMobileCardView pickUpMobileCardView = ViewBindings.findChildViewById(rootView, id);
      if (pickUpMobileCardView == null) {
        break missingId;
      }

      return new OrderCreatePickUpAddressGroupCardLayoutBinding(rootView, addressCardView,
          contactNameCardView, cvPickUpTimeCard, mapCardView, pickUpMobileCardView);
    }
    // This line is reached only through a break, so id still holds the first id that was not
    // found, turned here into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
