/*
 * Binds the vip_rights_double_card_view resource into a caller-supplied container, exposing two
 * OrderVipRightsCardView children and a plain View used as a plus icon between them. inflate
 * attaches the layout to the required parent and then binds the parent, making it the root. bind
 * searches for the three views in order and builds the holder only when every one is found.
 * Otherwise the first missing id is reported.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_vip.order.widget.OrderVipRightsCardView;

public final class VipRightsDoubleCardViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final OrderVipRightsCardView orderVipRightsCard1;

  @NonNull
  public final OrderVipRightsCardView orderVipRightsCard2;

  @NonNull
  public final View vOrderVipRightsPlusIcon;

  private VipRightsDoubleCardViewBinding(@NonNull View rootView,
      @NonNull OrderVipRightsCardView orderVipRightsCard1,
      @NonNull OrderVipRightsCardView orderVipRightsCard2,
      @NonNull View vOrderVipRightsPlusIcon) {
    this.rootView = rootView;
    this.orderVipRightsCard1 = orderVipRightsCard1;
    this.orderVipRightsCard2 = orderVipRightsCard2;
    this.vOrderVipRightsPlusIcon = vOrderVipRightsPlusIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VipRightsDoubleCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The null check gives a named NullPointerException before the inflater is touched, since this
    // layout is always inflated into a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.vip_rights_double_card_view, parent);
    return bind(parent);
  }

  @NonNull
  public static VipRightsDoubleCardViewBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so the error can name the missing view.
    int id;
    missingId: {
      // The two cards are separate ids, so each field refers to its own card instance, and a
      // missing first card stops the search before the second is tried.
      id = R.id.order_vip_rights_card_1;
      OrderVipRightsCardView orderVipRightsCard1 = ViewBindings.findChildViewById(rootView, id);
      if (orderVipRightsCard1 == null) {
        break missingId;
      }

      id = R.id.order_vip_rights_card_2;
      OrderVipRightsCardView orderVipRightsCard2 = ViewBindings.findChildViewById(rootView, id);
      if (orderVipRightsCard2 == null) {
        break missingId;
      }

      id = R.id.v_order_vip_rights_plus_icon;
      // Declared as plain View, so any widget class under this id is accepted without a cast
      // failure.
      View vOrderVipRightsPlusIcon = ViewBindings.findChildViewById(rootView, id);
      if (vOrderVipRightsPlusIcon == null) {
        break missingId;
      }

      return new VipRightsDoubleCardViewBinding(rootView, orderVipRightsCard1,
          orderVipRightsCard2, vOrderVipRightsPlusIcon);
    }
    // For example, if both cards exist but v_order_vip_rights_plus_icon does not, id holds the
    // icon id and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
