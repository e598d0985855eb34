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
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

/**
 * Typed handles for landing_fan_deals_magic_indicator_title. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class LandingFanDealsMagicIndicatorTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvFanDealsMagicIndicator;

  private LandingFanDealsMagicIndicatorTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvFanDealsMagicIndicator) {
    this.rootView = rootView;
    this.tvFanDealsMagicIndicator = tvFanDealsMagicIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandingFanDealsMagicIndicatorTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandingFanDealsMagicIndicatorTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.landing_fan_deals_magic_indicator_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandingFanDealsMagicIndicatorTitleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.tv_fan_deals_magic_indicator;
      AppCompatTextView tvFanDealsMagicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvFanDealsMagicIndicator == null) {
        break missingId;
      }

      return new LandingFanDealsMagicIndicatorTitleBinding((ConstraintLayout) rootView,
          tvFanDealsMagicIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
