/*
 * Gives typed access to the cutlery image and score text inside the
 * layout_abnormal_and_discount_marker layout. Each inflate path inflates the layout and passes its
 * root to bind. bind resolves both children once and stores them in final fields. bind can also be
 * called on a view already inflated from this layout.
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

public final class LayoutAbnormalAndDiscountMarkerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView abnormalAndDiscountMarkerCutlery;

  @NonNull
  public final TextView abnormalAndDiscountMarkerScore;

  private LayoutAbnormalAndDiscountMarkerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView abnormalAndDiscountMarkerCutlery,
      @NonNull TextView abnormalAndDiscountMarkerScore) {
    this.rootView = rootView;
    this.abnormalAndDiscountMarkerCutlery = abnormalAndDiscountMarkerCutlery;
    this.abnormalAndDiscountMarkerScore = abnormalAndDiscountMarkerScore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAbnormalAndDiscountMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAbnormalAndDiscountMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the step below, so the parent only supplies layout params and bind
    // receives the layout's own root; with attachToParent true, parent must not be null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.layout_abnormal_and_discount_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAbnormalAndDiscountMarkerBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.abnormal_and_discount_marker_cutlery;
      ImageView abnormalAndDiscountMarkerCutlery = ViewBindings.findChildViewById(rootView, id);
      if (abnormalAndDiscountMarkerCutlery == null) {
        break missingId;
      }

      id = R.id.abnormal_and_discount_marker_score;
      TextView abnormalAndDiscountMarkerScore = ViewBindings.findChildViewById(rootView, id);
      if (abnormalAndDiscountMarkerScore == null) {
        break missingId;
      }

      // The cast assumes the root is the layout's RelativeLayout; any other view type throws
      // ClassCastException here.
      return new LayoutAbnormalAndDiscountMarkerBinding((RelativeLayout) rootView,
          abnormalAndDiscountMarkerCutlery, abnormalAndDiscountMarkerScore);
    }
    // Reached only through a break, so id still holds the lookup that failed: when the cutlery is
    // found but the score is not, id is R.id.abnormal_and_discount_marker_score and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
