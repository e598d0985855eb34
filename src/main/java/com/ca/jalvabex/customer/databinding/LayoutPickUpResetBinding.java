/*
 * Binds the layout_pick_up_reset layout: a LinearLayout root holding a TextView with ID
 * pick_up_reset_items and a PickUpHeaderShadowView with ID reset_header_view. Inflation builds the
 * tree detached, adds it to the parent only on request, and hands it to bind. bind checks both
 * children in order and builds the immutable binding only when both exist.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.pickupv2.widgets.PickUpHeaderShadowView;

public final class LayoutPickUpResetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pickUpResetItems;

  @NonNull
  public final PickUpHeaderShadowView resetHeaderView;

  private LayoutPickUpResetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pickUpResetItems, @NonNull PickUpHeaderShadowView resetHeaderView) {
    this.rootView = rootView;
    this.pickUpResetItems = pickUpResetItems;
    this.resetHeaderView = resetHeaderView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPickUpResetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root without container layout parameters and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPickUpResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, addView does it, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.layout_pick_up_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPickUpResetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The text view is checked first, so a layout missing both children reports
      // pick_up_reset_items, not reset_header_view.
      id = R.id.pick_up_reset_items;
      TextView pickUpResetItems = ViewBindings.findChildViewById(rootView, id);
      if (pickUpResetItems == null) {
        break missingId;
      }

      // id is reassigned before this second search, so a failure here carries reset_header_view
      // out of the labelled block.
      id = R.id.reset_header_view;
      PickUpHeaderShadowView resetHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (resetHeaderView == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout root.
      return new LayoutPickUpResetBinding((LinearLayout) rootView, pickUpResetItems,
          resetHeaderView);
    }
    // The resource entry name of the last ID tried becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
