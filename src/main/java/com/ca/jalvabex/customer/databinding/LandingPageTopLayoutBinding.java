package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import com.ca.jalvabex.customer.R;

/**
 * Typed handles for landing_page_top_layout, a &lt;merge&gt; layout: the parent passed to inflate becomes the root and
 * the views below are found under it.
 */
public final class LandingPageTopLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final GlideImageViewCompat ivLandingBg;

  @NonNull
  public final TextView tvLandingSubsidiaryTitle;

  @NonNull
  public final TextView tvLandingTitle;

  private LandingPageTopLayoutBinding(@NonNull View rootView,
      @NonNull GlideImageViewCompat ivLandingBg, @NonNull TextView tvLandingSubsidiaryTitle,
      @NonNull TextView tvLandingTitle) {
    this.rootView = rootView;
    this.ivLandingBg = ivLandingBg;
    this.tvLandingSubsidiaryTitle = tvLandingSubsidiaryTitle;
    this.tvLandingTitle = tvLandingTitle;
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
  public static LandingPageTopLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.landing_page_top_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static LandingPageTopLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_landing_bg;
      GlideImageViewCompat ivLandingBg = ViewBindings.findChildViewById(rootView, id);
      if (ivLandingBg == null) {
        break missingId;
      }

      id = R.id.tv_landing_subsidiary_title;
      TextView tvLandingSubsidiaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLandingSubsidiaryTitle == null) {
        break missingId;
      }

      id = R.id.tv_landing_title;
      TextView tvLandingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLandingTitle == null) {
        break missingId;
      }

      return new LandingPageTopLayoutBinding(rootView, ivLandingBg, tvLandingSubsidiaryTitle,
          tvLandingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
