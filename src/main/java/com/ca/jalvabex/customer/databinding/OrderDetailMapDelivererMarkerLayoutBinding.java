/*
 * Holds typed references to the deliverer marker layout for the order detail map: two
 * GlideImageViewCompat views and a nested binding for the bubble container. inflate creates the
 * layout and passes its root to bind. bind finds each required child and wraps the bubble
 * container by calling OrderDetailMapMarkerBubbleLayoutBinding.bind on it. If any of the three ids
 * is absent, it throws with the first missing one.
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

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

import com.ca.jalvabex.customer.R;

public final class OrderDetailMapDelivererMarkerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GlideImageViewCompat anchorView;

  @NonNull
  public final GlideImageViewCompat ivBubbleView;

  /**
   * Holds a binding rather than a view, so the container's own children are reached through this
   * object.
   */
  @NonNull
  public final OrderDetailMapMarkerBubbleLayoutBinding markerBubbleContainer;

  private OrderDetailMapDelivererMarkerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull GlideImageViewCompat anchorView, @NonNull GlideImageViewCompat ivBubbleView,
      @NonNull OrderDetailMapMarkerBubbleLayoutBinding markerBubbleContainer) {
    this.rootView = rootView;
    this.anchorView = anchorView;
    this.ivBubbleView = ivBubbleView;
    this.markerBubbleContainer = markerBubbleContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailMapDelivererMarkerLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root is returned unattached and the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDetailMapDelivererMarkerLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attaching happens separately in the check below.
    View root = inflater.inflate(R.layout.order_detail_map_deliverer_marker_layout, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailMapDelivererMarkerLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.anchor_view;
      GlideImageViewCompat anchorView = ViewBindings.findChildViewById(rootView, id);
      if (anchorView == null) {
        break missingId;
      }

      id = R.id.iv_bubble_view;
      GlideImageViewCompat ivBubbleView = ViewBindings.findChildViewById(rootView, id);
      if (ivBubbleView == null) {
        break missingId;
      }

      id = R.id.marker_bubble_container;
      // Looked up as a plain View because it is only handed on to the nested binding's bind.
      View markerBubbleContainer = ViewBindings.findChildViewById(rootView, id);
      if (markerBubbleContainer == null) {
        break missingId;
      }
      // The nested bind runs only after all three ids are found; any checks it makes on the
      // container's children belong to that class.
      OrderDetailMapMarkerBubbleLayoutBinding binding_markerBubbleContainer = OrderDetailMapMarkerBubbleLayoutBinding.bind(markerBubbleContainer);

      // The cast requires the view given to bind to be a ConstraintLayout; otherwise
      // ClassCastException is thrown.
      return new OrderDetailMapDelivererMarkerLayoutBinding((ConstraintLayout) rootView, anchorView,
          ivBubbleView, binding_markerBubbleContainer);
    }
    // The resource name makes the message readable, for example one ending in id/iv_bubble_view
    // when that image is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
