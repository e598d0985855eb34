/*
 * Holds typed references to the views of the layout_normal_marker layout: a RelativeLayout root
 * with one ImageView and one TextView, each found by ID. Both inflate overloads build the view
 * tree and pass it to bind. bind checks each required child and then creates the immutable
 * binding, so every instance comes out of those checks.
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

public final class LayoutNormalMarkerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView normalMarkerCutlery;

  @NonNull
  public final TextView normalMarkerScore;

  private LayoutNormalMarkerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView normalMarkerCutlery, @NonNull TextView normalMarkerScore) {
    this.rootView = rootView;
    this.normalMarkerCutlery = normalMarkerCutlery;
    this.normalMarkerScore = normalMarkerScore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNormalMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout parameters from a container; use the
    // three-argument overload when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNormalMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so attachment happens only through the explicit
    // addView below, while the parent still supplies layout parameters; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_normal_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNormalMarkerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so when one fails and breaks out of this labelled
    // block, id still names the view that was not found.
    missingId: {
      id = R.id.normal_marker_cutlery;
      ImageView normalMarkerCutlery = ViewBindings.findChildViewById(rootView, id);
      if (normalMarkerCutlery == null) {
        break missingId;
      }

      id = R.id.normal_marker_score;
      TextView normalMarkerScore = ViewBindings.findChildViewById(rootView, id);
      if (normalMarkerScore == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type raises
      // ClassCastException.
      return new LayoutNormalMarkerBinding((RelativeLayout) rootView, normalMarkerCutlery,
          normalMarkerScore);
    }
    // The integer ID becomes its resource name for the message, so a missing score view is
    // reported by its normal_marker_score entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
