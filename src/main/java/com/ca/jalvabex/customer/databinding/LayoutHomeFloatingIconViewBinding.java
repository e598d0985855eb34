/*
 * Inflates layout_home_floating_icon_view and collects its two image views into a binding whose
 * root is the layout's RelativeLayout. Both inflate overloads end in bind, which can also be
 * called on a view inflated elsewhere; bind fails with a NullPointerException naming the first
 * missing id.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

import com.ca.jalvabex.customer.R;

/**
 * Binds a layout whose root is a RelativeLayout containing the floating icon and its close icon,
 * both GlideImageViewCompat.
 */
public final class LayoutHomeFloatingIconViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GlideImageViewCompat homeFloatingIcon;

  @NonNull
  public final GlideImageViewCompat homeFloatingIconClose;

  private LayoutHomeFloatingIconViewBinding(@NonNull RelativeLayout rootView,
      @NonNull GlideImageViewCompat homeFloatingIcon,
      @NonNull GlideImageViewCompat homeFloatingIconClose) {
    this.rootView = rootView;
    this.homeFloatingIcon = homeFloatingIcon;
    this.homeFloatingIconClose = homeFloatingIconClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeFloatingIconViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached, so
    // the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeFloatingIconViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so that the root's layout parameters are generated for it; attaching
    // is always false here and is done separately below.
    View root = inflater.inflate(R.layout.layout_home_floating_icon_view, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeFloatingIconViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.home_floating_icon;
      GlideImageViewCompat homeFloatingIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeFloatingIcon == null) {
        break missingId;
      }

      id = R.id.home_floating_icon_close;
      GlideImageViewCompat homeFloatingIconClose = ViewBindings.findChildViewById(rootView, id);
      if (homeFloatingIconClose == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout, so any other view passed to bind throws
      // ClassCastException here, after both lookups have passed.
      return new LayoutHomeFloatingIconViewBinding((RelativeLayout) rootView, homeFloatingIcon,
          homeFloatingIconClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
