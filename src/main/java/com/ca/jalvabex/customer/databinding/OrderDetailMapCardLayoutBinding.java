/*
 * Gives typed access to the five child views of the order detail map card, among them the map view
 * and the refresh icon and layout. inflate adds the layout's views straight into the caller's
 * parent and binds against that parent, so getRoot returns the parent itself. bind throws on the
 * first required child it cannot find, naming its id, so an instance never holds a null view.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.homev2.card.OrderDetailFloatingEntranceView;
import com.jalvabex.ca.map.AppcompatMapBoxView;

public final class OrderDetailMapCardLayoutBinding implements ViewBinding {
  /**
   * Kept as a plain View because it is whatever view bind received, which after inflate is the
   * caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final OrderDetailFloatingEntranceView orderDetailFloatingIcon;

  @NonNull
  public final View orderDetailMapBottomFade;

  @NonNull
  public final AppcompatMapBoxView orderDetailTraceMapView;

  @NonNull
  public final ImageView refreshIcon;

  @NonNull
  public final LinearLayout refreshLayout;

  private OrderDetailMapCardLayoutBinding(@NonNull View rootView,
      @NonNull OrderDetailFloatingEntranceView orderDetailFloatingIcon,
      @NonNull View orderDetailMapBottomFade,
      @NonNull AppcompatMapBoxView orderDetailTraceMapView, @NonNull ImageView refreshIcon,
      @NonNull LinearLayout refreshLayout) {
    this.rootView = rootView;
    this.orderDetailFloatingIcon = orderDetailFloatingIcon;
    this.orderDetailMapBottomFade = orderDetailMapBottomFade;
    this.orderDetailTraceMapView = orderDetailTraceMapView;
    this.refreshIcon = refreshIcon;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only a parent-taking overload exists, because the layout's content goes into parent rather
   * than being returned as a separate root.
   */
  @NonNull
  public static OrderDetailMapCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit check enforces the NonNull contract at runtime: without a parent there is
    // nothing to inflate into or to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated content to parent.
    inflater.inflate(R.layout.order_detail_map_card_layout, parent);
    // Binds on parent, the view that now holds the inflated children, instead of on the value
    // inflate returned.
    return bind(parent);
  }

  @NonNull
  public static OrderDetailMapCardLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // id is set before each search, so the id left in it at a break is the one reported below.
    missingId: {
      id = R.id.order_detail_floating_icon;
      OrderDetailFloatingEntranceView orderDetailFloatingIcon = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailFloatingIcon == null) {
        break missingId;
      }

      id = R.id.order_detail_map_bottom_fade;
      View orderDetailMapBottomFade = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailMapBottomFade == null) {
        break missingId;
      }

      id = R.id.order_detail_trace_map_view;
      AppcompatMapBoxView orderDetailTraceMapView = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailTraceMapView == null) {
        break missingId;
      }

      id = R.id.refresh_icon;
      ImageView refreshIcon = ViewBindings.findChildViewById(rootView, id);
      if (refreshIcon == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      LinearLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // There is no cast here, so any View that contains these five children can serve as the
      // root.
      return new OrderDetailMapCardLayoutBinding(rootView, orderDetailFloatingIcon,
          orderDetailMapBottomFade, orderDetailTraceMapView, refreshIcon, refreshLayout);
    }
    // The message names the first missing view, for example one ending in id/refresh_layout when
    // that layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
