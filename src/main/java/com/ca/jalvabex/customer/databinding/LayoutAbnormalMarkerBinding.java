/*
 * Gives typed access to the cutlery image and score text of the layout_abnormal_marker layout.
 * inflate creates the layout and forwards its root to bind, which looks up both children in order
 * and fails on the first one absent. The resulting binding keeps those views in final fields and
 * returns the RelativeLayout root from getRoot.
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

public final class LayoutAbnormalMarkerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView abnormalMarkerCutlery;

  @NonNull
  public final TextView abnormalMarkerScore;

  private LayoutAbnormalMarkerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView abnormalMarkerCutlery, @NonNull TextView abnormalMarkerScore) {
    this.rootView = rootView;
    this.abnormalMarkerCutlery = abnormalMarkerCutlery;
    this.abnormalMarkerScore = abnormalMarkerScore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAbnormalMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, giving a detached root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAbnormalMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand below so that bind works on this layout's root, not on the
    // parent; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_abnormal_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAbnormalMarkerBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.abnormal_marker_cutlery;
      ImageView abnormalMarkerCutlery = ViewBindings.findChildViewById(rootView, id);
      if (abnormalMarkerCutlery == null) {
        break missingId;
      }

      id = R.id.abnormal_marker_score;
      TextView abnormalMarkerScore = ViewBindings.findChildViewById(rootView, id);
      if (abnormalMarkerScore == null) {
        break missingId;
      }

      return new LayoutAbnormalMarkerBinding((RelativeLayout) rootView, abnormalMarkerCutlery,
          abnormalMarkerScore);
    }
    // id names the lookup that failed; if the cutlery is missing, the score is never searched for
    // and the message reports R.id.abnormal_marker_cutlery.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
