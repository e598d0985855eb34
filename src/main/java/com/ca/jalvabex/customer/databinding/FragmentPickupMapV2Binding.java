/*
 * Inflates the fragment_pickup_map_v2 layout and binds its FrameLayout root with two required
 * views, pick_up_map_view and v_supernatant. bind looks them up in that order beneath the root,
 * throws a NullPointerException naming the first one missing, and otherwise returns a binding
 * whose fields stay fixed.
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
import com.jalvabex.ca.map.AppcompatMapBoxView;

public final class FragmentPickupMapV2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppcompatMapBoxView pickUpMapView;

  /**
   * Typed as plain View, so any view class with id v_supernatant passes bind.
   */
  @NonNull
  public final View vSupernatant;

  private FragmentPickupMapV2Binding(@NonNull FrameLayout rootView,
      @NonNull AppcompatMapBoxView pickUpMapView, @NonNull View vSupernatant) {
    this.rootView = rootView;
    this.pickUpMapView = pickUpMapView;
    this.vSupernatant = vSupernatant;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickupMapV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickupMapV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when non-null, only provides layout params here; the inflater never attaches, so the
    // addView below is the sole attach step.
    View root = inflater.inflate(R.layout.fragment_pickup_map_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickupMapV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.pick_up_map_view;
      AppcompatMapBoxView pickUpMapView = ViewBindings.findChildViewById(rootView, id);
      if (pickUpMapView == null) {
        break missingId;
      }

      // Checked only after pick_up_map_view was found, so when the map view is missing it is
      // always the one reported.
      id = R.id.v_supernatant;
      View vSupernatant = ViewBindings.findChildViewById(rootView, id);
      if (vSupernatant == null) {
        break missingId;
      }

      // The root element must be a FrameLayout for this cast to succeed.
      return new FragmentPickupMapV2Binding((FrameLayout) rootView, pickUpMapView, vSupernatant);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
