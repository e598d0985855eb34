/*
 * Inflates the fragment_pickup_address_v2 layout and binds its ConstraintLayout root plus
 * pick_up_change_address and pick_up_search_view, found by id. bind checks them in that order and
 * throws a NullPointerException naming the first that is missing; otherwise both fields are
 * non-null for the binding's life.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.homev2.card.SearchRestaurantsOrGoodsView;
import com.ca.jalvabex.customer.app.p_main.home.common.view.widgets.top.ChangeAddressView;

public final class FragmentPickupAddressV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChangeAddressView pickUpChangeAddress;

  @NonNull
  public final SearchRestaurantsOrGoodsView pickUpSearchView;

  /**
   * Only bind calls this, after both lookups returned non-null views.
   */
  private FragmentPickupAddressV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ChangeAddressView pickUpChangeAddress,
      @NonNull SearchRestaurantsOrGoodsView pickUpSearchView) {
    this.rootView = rootView;
    this.pickUpChangeAddress = pickUpChangeAddress;
    this.pickUpSearchView = pickUpSearchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickupAddressV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickupAddressV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the root is returned detached, though parent, if given, still
    // supplies its layout params.
    View root = inflater.inflate(R.layout.fragment_pickup_address_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickupAddressV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If both views are absent, only pick_up_change_address is reported, since it is checked
    // first.
    missingId: {
      id = R.id.pick_up_change_address;
      ChangeAddressView pickUpChangeAddress = ViewBindings.findChildViewById(rootView, id);
      if (pickUpChangeAddress == null) {
        break missingId;
      }

      id = R.id.pick_up_search_view;
      SearchRestaurantsOrGoodsView pickUpSearchView = ViewBindings.findChildViewById(rootView, id);
      if (pickUpSearchView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new FragmentPickupAddressV2Binding((ConstraintLayout) rootView, pickUpChangeAddress,
          pickUpSearchView);
    }
    // The message carries the full resource name of the failed id, such as one ending in
    // id/pick_up_search_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
