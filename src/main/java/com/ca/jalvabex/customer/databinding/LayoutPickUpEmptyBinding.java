/*
 * Wraps the layout_pick_up_empty layout, whose LinearLayout root must contain a
 * PickUpHeaderShadowView with ID empty_header_view. Inflation builds the tree and passes it to
 * bind, which checks for that single child and then either returns the binding or throws an
 * exception that names the missing ID.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.pickupv2.widgets.PickUpHeaderShadowView;

public final class LayoutPickUpEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PickUpHeaderShadowView emptyHeaderView;

  private LayoutPickUpEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull PickUpHeaderShadowView emptyHeaderView) {
    this.rootView = rootView;
    this.emptyHeaderView = emptyHeaderView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPickUpEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root has no layout parameters derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPickUpEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; a true attachToParent is handled by addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_pick_up_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPickUpEmptyBinding bind(@NonNull View rootView) {
    int id;
    // There is only one required child, so the label can be left only on that lookup, and id then
    // holds empty_header_view.
    missingId: {
      id = R.id.empty_header_view;
      PickUpHeaderShadowView emptyHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (emptyHeaderView == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the layout root is not a LinearLayout.
      return new LayoutPickUpEmptyBinding((LinearLayout) rootView, emptyHeaderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
