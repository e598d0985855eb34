/*
 * Binds the splash layout's FrameLayout root to its two required children: a ViewStub for ads and
 * an inner FrameLayout container. inflate loads R.layout.activity_splash_v2_layout and calls bind,
 * which checks both ids in order. bind throws on the first id it cannot find.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

public final class ActivitySplashV2LayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A ViewStub removes itself from the hierarchy when it is inflated, so afterwards this field
   * still points at the detached stub and not at the view that replaced it.
   */
  @NonNull
  public final ViewStub adsLayoutStub;

  @NonNull
  public final FrameLayout container;

  private ActivitySplashV2LayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ViewStub adsLayoutStub, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.adsLayoutStub = adsLayoutStub;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashV2LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashV2LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams, so the returned view is the layout root. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_splash_v2_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashV2LayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ads_layout_stub;
      ViewStub adsLayoutStub = ViewBindings.findChildViewById(rootView, id);
      if (adsLayoutStub == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, which throws ClassCastException for any other root type.
      return new ActivitySplashV2LayoutBinding((FrameLayout) rootView, adsLayoutStub, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
