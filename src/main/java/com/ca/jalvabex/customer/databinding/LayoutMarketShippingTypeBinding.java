package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.library.kit.indicator.MagicIndicator;

/**
 * Typed handles for layout_market_shipping_type. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class LayoutMarketShippingTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MagicIndicator shippingTypeTab;

  private LayoutMarketShippingTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicIndicator shippingTypeTab) {
    this.rootView = rootView;
    this.shippingTypeTab = shippingTypeTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMarketShippingTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMarketShippingTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_market_shipping_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMarketShippingTypeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.shipping_type_tab;
      MagicIndicator shippingTypeTab = ViewBindings.findChildViewById(rootView, id);
      if (shippingTypeTab == null) {
        break missingId;
      }

      return new LayoutMarketShippingTypeBinding((ConstraintLayout) rootView, shippingTypeTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
