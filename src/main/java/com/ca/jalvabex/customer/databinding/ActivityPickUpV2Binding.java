/*
 * Wraps a layout whose root is a single FrameLayout and exposes that view both as the root and as
 * pickUpFragment. bind does no id lookups; it only checks for null and casts the given view.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ca.jalvabex.customer.R;

public final class ActivityPickUpV2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout pickUpFragment;

  private ActivityPickUpV2Binding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout pickUpFragment) {
    this.rootView = rootView;
    this.pickUpFragment = pickUpFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPickUpV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPickUpV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pick_up_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPickUpV2Binding bind(@NonNull View rootView) {
    // The only check bind makes. With no child views to find, the sole requirements are a non-null
    // root that is a FrameLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same view object as the root, so both fields refer to one FrameLayout.
    FrameLayout pickUpFragment = (FrameLayout) rootView;

    return new ActivityPickUpV2Binding((FrameLayout) rootView, pickUpFragment);
  }
}
