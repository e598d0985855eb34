/*
 * Binds the home_bottom_daily_activity_layout into a parent the caller supplies and exposes a
 * GlideImageViewCompat and an AppCompatImageView found under that parent. inflate adds the
 * layout's views to the parent and then calls bind on the parent, which looks up both ids in order
 * and throws on the first one that is absent.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

import com.ca.jalvabex.customer.R;

public final class HomeBottomDailyActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final GlideImageViewCompat ivActivityView;

  @NonNull
  public final AppCompatImageView ivClose;

  private HomeBottomDailyActivityLayoutBinding(@NonNull View rootView,
      @NonNull GlideImageViewCompat ivActivityView, @NonNull AppCompatImageView ivClose) {
    this.rootView = rootView;
    this.ivActivityView = ivActivityView;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBottomDailyActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.home_bottom_daily_activity_layout, parent);
    // The parent, not a separate inflated root, becomes getRoot, so any views the parent already
    // held also stay reachable from the root.
    return bind(parent);
  }

  @NonNull
  public static HomeBottomDailyActivityLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_activity_view;
      // If iv_activity_view is missing, the later iv_close lookup never runs and the message names
      // iv_activity_view.
      GlideImageViewCompat ivActivityView = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      return new HomeBottomDailyActivityLayoutBinding(rootView, ivActivityView, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
