/*
 * Holds typed references to the layout_pick_up_marker_view layout: a RelativeLayout root with an
 * ImageView (marker_cutlery) and a TextView (marker_score). Inflation builds the tree without
 * attaching it, optionally adds it to the parent, and then calls bind. bind looks the children up
 * in a fixed order and fails on the first one that is absent.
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

public final class LayoutPickUpMarkerViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView markerCutlery;

  @NonNull
  public final TextView markerScore;

  private LayoutPickUpMarkerViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView markerCutlery, @NonNull TextView markerScore) {
    this.rootView = rootView;
    this.markerCutlery = markerCutlery;
    this.markerScore = markerScore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPickUpMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPickUpMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; the addView below does it, and a true
    // attachToParent with a null parent would dereference null.
    View root = inflater.inflate(R.layout.layout_pick_up_marker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPickUpMarkerViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order; if marker_cutlery is missing, marker_score is never searched and the
    // message names marker_cutlery.
    missingId: {
      id = R.id.marker_cutlery;
      ImageView markerCutlery = ViewBindings.findChildViewById(rootView, id);
      if (markerCutlery == null) {
        break missingId;
      }

      id = R.id.marker_score;
      TextView markerScore = ViewBindings.findChildViewById(rootView, id);
      if (markerScore == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout for this cast to succeed.
      return new LayoutPickUpMarkerViewBinding((RelativeLayout) rootView, markerCutlery,
          markerScore);
    }
    // The failing ID is resolved to its resource entry name so the exception identifies which
    // child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
