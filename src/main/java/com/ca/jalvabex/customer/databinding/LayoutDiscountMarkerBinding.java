/*
 * Exposes the cutlery image and score text of the layout_discount_marker layout as typed final
 * fields. Both inflate overloads end in bind, which is also the entry point for an existing view
 * from this layout. bind checks the two children in order and builds the binding only once both
 * are found.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

public final class LayoutDiscountMarkerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView discountMarkerCutlery;

  @NonNull
  public final TextView discountMarkerScore;

  private LayoutDiscountMarkerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView discountMarkerCutlery, @NonNull TextView discountMarkerScore) {
    this.rootView = rootView;
    this.discountMarkerCutlery = discountMarkerCutlery;
    this.discountMarkerScore = discountMarkerScore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDiscountMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDiscountMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_discount_marker, parent, false);
    // Done after inflation rather than by the inflater, so the returned root and the view passed
    // to bind are the inflated layout itself; parent must be non-null whenever this branch runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDiscountMarkerBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.discount_marker_cutlery;
      ImageView discountMarkerCutlery = ViewBindings.findChildViewById(rootView, id);
      if (discountMarkerCutlery == null) {
        break missingId;
      }

      id = R.id.discount_marker_score;
      TextView discountMarkerScore = ViewBindings.findChildViewById(rootView, id);
      if (discountMarkerScore == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout means bind must be given this layout's root, not a
      // child or another container.
      return new LayoutDiscountMarkerBinding((RelativeLayout) rootView, discountMarkerCutlery,
          discountMarkerScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
