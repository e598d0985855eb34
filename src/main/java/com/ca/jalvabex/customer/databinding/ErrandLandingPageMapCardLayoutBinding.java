/*
 * Binds the merged errand_landing_page_map_card_layout. inflate attaches its children to the
 * caller's parent and passes that parent to bind, which resolves four ids one after another. bind
 * returns a binding only when all four are present. Each public field is a direct reference to a
 * view under that parent, and getRoot hands back the parent itself.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.map.AppcompatMapBoxView;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Typed handles for errand_landing_page_map_card_layout, a &lt;merge&gt; layout: the parent passed to inflate becomes the root and
 * the views below are found under it.
 */
public final class ErrandLandingPageMapCardLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Declared as AppcompatMapBoxView, so the view found under errand_map_view must be that class or
   * a subclass. Otherwise the generic lookup fails with a ClassCastException when its result is
   * stored in the local.
   */
  @NonNull
  public final AppcompatMapBoxView errandMapView;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final LottieAnimationView lottieCenterMarker;

  @NonNull
  public final TextView tvMarkerTitle;

  private ErrandLandingPageMapCardLayoutBinding(@NonNull View rootView,
      @NonNull AppcompatMapBoxView errandMapView, @NonNull ImageView ivLocation,
      @NonNull LottieAnimationView lottieCenterMarker, @NonNull TextView tvMarkerTitle) {
    this.rootView = rootView;
    this.errandMapView = errandMapView;
    this.ivLocation = ivLocation;
    this.lottieCenterMarker = lottieCenterMarker;
    this.tvMarkerTitle = tvMarkerTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required here, because the inflated views are attached to it and it becomes the
   * binding root.
   */
  @NonNull
  public static ErrandLandingPageMapCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.errand_landing_page_map_card_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ErrandLandingPageMapCardLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Suppose errand_map_view and iv_location are present but lottie_center_marker is absent. Then
    // id still holds R.id.lottie_center_marker at the break, so the message names that id and
    // tv_marker_title is never looked up.
    missingId: {
      id = R.id.errand_map_view;
      AppcompatMapBoxView errandMapView = ViewBindings.findChildViewById(rootView, id);
      if (errandMapView == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.lottie_center_marker;
      LottieAnimationView lottieCenterMarker = ViewBindings.findChildViewById(rootView, id);
      if (lottieCenterMarker == null) {
        break missingId;
      }

      id = R.id.tv_marker_title;
      TextView tvMarkerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkerTitle == null) {
        break missingId;
      }

      return new ErrandLandingPageMapCardLayoutBinding(rootView, errandMapView, ivLocation,
          lottieCenterMarker, tvMarkerTitle);
    }
    // getResourceName turns the numeric id back into its full "package:id/name" form, so the
    // message shows which entry of the layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
