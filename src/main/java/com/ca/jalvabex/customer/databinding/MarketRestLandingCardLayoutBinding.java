/*
 * Wraps the landing card layout, whose only required child is landing_list_view, an
 * AdapterLinearlayout; inflate creates the root and bind resolves that one child before
 * constructing the binding.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for market_rest_landing_card_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class MarketRestLandingCardLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdapterLinearlayout landingListView;

  private MarketRestLandingCardLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AdapterLinearlayout landingListView) {
    this.rootView = rootView;
    this.landingListView = landingListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketRestLandingCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes get no layout params until some container adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketRestLandingCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent, when given, only shapes layout params; attaching happens below, and a null parent
    // with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.market_rest_landing_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketRestLandingCardLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.landing_list_view;
      // With one lookup, id at the throw can only be landing_list_view; a child of another class
      // with that id throws ClassCastException instead.
      AdapterLinearlayout landingListView = ViewBindings.findChildViewById(rootView, id);
      if (landingListView == null) {
        break missingId;
      }

      // Casts the root, so a root that is not a LinearLayout throws ClassCastException.
      return new MarketRestLandingCardLayoutBinding((LinearLayout) rootView, landingListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
