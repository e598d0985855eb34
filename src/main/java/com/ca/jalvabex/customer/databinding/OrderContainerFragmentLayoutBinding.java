/*
 * Wraps the LinearLayout root of a container layout and binds no child views. bind therefore
 * performs no id lookups and can never throw the missing-view exception.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for order_container_fragment_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class OrderContainerFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private OrderContainerFragmentLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderContainerFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderContainerFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so that root is the layout's LinearLayout and not parent. attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.order_container_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderContainerFragmentLayoutBinding bind(@NonNull View rootView) {
    // The only failure here is a ClassCastException when the view passed in is not a LinearLayout.
    return new OrderContainerFragmentLayoutBinding((LinearLayout) rootView);
  }
}
