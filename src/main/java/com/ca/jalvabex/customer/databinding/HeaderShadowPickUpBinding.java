/*
 * Gives typed access to the header_shadow_pick_up layout: a root ConstraintLayout, an inner
 * ConstraintLayout and an ImageView. inflate builds the tree, and bind finds the two children in a
 * fixed order, throwing NullPointerException with the resource name of the first one it cannot
 * find.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

public final class HeaderShadowPickUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout pickUpRail;

  @NonNull
  public final ImageView pickUpShadow;

  private HeaderShadowPickUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout pickUpRail, @NonNull ImageView pickUpShadow) {
    this.rootView = rootView;
    this.pickUpRail = pickUpRail;
    this.pickUpShadow = pickUpShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderShadowPickUpBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes produce no LayoutParams and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderShadowPickUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_shadow_pick_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderShadowPickUpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pick_up_rail;
      ConstraintLayout pickUpRail = ViewBindings.findChildViewById(rootView, id);
      if (pickUpRail == null) {
        break missingId;
      }

      id = R.id.pick_up_shadow;
      ImageView pickUpShadow = ViewBindings.findChildViewById(rootView, id);
      if (pickUpShadow == null) {
        break missingId;
      }

      // The cast makes a ConstraintLayout root a precondition; a root of another type throws
      // ClassCastException after both lookups have succeeded.
      return new HeaderShadowPickUpBinding((ConstraintLayout) rootView, pickUpRail, pickUpShadow);
    }
    // id still holds the constant that failed, for example R.id.pick_up_shadow when only the rail
    // was found, and getResourceName turns it into its "package:id/pick_up_shadow" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
