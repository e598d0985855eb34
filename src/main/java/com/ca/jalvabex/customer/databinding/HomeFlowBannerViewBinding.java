/*
 * Wraps the home_flow_banner_view layout, whose root view is itself a RecommendBannerWidget with
 * no bound children. Both inflate overloads end in bind, which only checks for null and casts the
 * root.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurants.view.widgets.RecommendBannerWidget;

public final class HomeFlowBannerViewBinding implements ViewBinding {
  @NonNull
  private final RecommendBannerWidget rootView;

  private HomeFlowBannerViewBinding(@NonNull RecommendBannerWidget rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public RecommendBannerWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFlowBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent to supply layout params; the caller adds it to a
    // container to show it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFlowBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that parent, when given, can supply layout params; addView
    // attaches it only when asked, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.home_flow_banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFlowBannerViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if rootView is not a RecommendBannerWidget.
    return new HomeFlowBannerViewBinding((RecommendBannerWidget) rootView);
  }
}
