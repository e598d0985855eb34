/*
 * Exposes the views of a FrameLayout-rooted layout, including a CustomRefreshLayout and a
 * RecyclerView, and inflate and bind are the only routes to those references. inflate inflates the
 * layout, optionally adds it to a parent, then calls bind. bind resolves four ids and throws on
 * the first one missing. Callers keep the binding and read its public fields, and getRoot returns
 * the FrameLayout that was passed to bind.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.refresh_layout.CustomRefreshLayout;

/**
 * Typed handles for market_rest_switch_home_list_layout: the refreshable list, the fade mask over
 * its top and the back-to-top button.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class MarketRestSwitchHomeListLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomRefreshLayout ftRefresh;

  @NonNull
  public final ImageView ivBackToTop;

  @NonNull
  public final RecyclerView rvHomeList;

  /**
   * vSwitchHomeMask is typed as plain View, so a view of any class under v_switch_home_mask
   * satisfies the lookup.
   */
  @NonNull
  public final View vSwitchHomeMask;

  private MarketRestSwitchHomeListLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull CustomRefreshLayout ftRefresh, @NonNull ImageView ivBackToTop,
      @NonNull RecyclerView rvHomeList, @NonNull View vSwitchHomeMask) {
    this.rootView = rootView;
    this.ftRefresh = ftRefresh;
    this.ivBackToTop = ivBackToTop;
    this.rvHomeList = rvHomeList;
    this.vSwitchHomeMask = vSwitchHomeMask;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketRestSwitchHomeListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketRestSwitchHomeListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that this call returns the inflated root, not parent; adding to
    // parent is done by hand just below.
    View root = inflater.inflate(R.layout.market_rest_switch_home_list_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketRestSwitchHomeListLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.ft_refresh;
      CustomRefreshLayout ftRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ftRefresh == null) {
        break missingId;
      }

      id = R.id.iv_back_to_top;
      ImageView ivBackToTop = ViewBindings.findChildViewById(rootView, id);
      if (ivBackToTop == null) {
        break missingId;
      }

      id = R.id.rv_home_list;
      RecyclerView rvHomeList = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeList == null) {
        break missingId;
      }

      id = R.id.v_switch_home_mask;
      View vSwitchHomeMask = ViewBindings.findChildViewById(rootView, id);
      if (vSwitchHomeMask == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null. A root that is not a FrameLayout
      // fails this cast with ClassCastException.
      return new MarketRestSwitchHomeListLayoutBinding((FrameLayout) rootView, ftRefresh,
          ivBackToTop, rvHomeList, vSwitchHomeMask);
    }
    // id still holds the last id tried. For example, it is R.id.rv_home_list when the refresh
    // layout and back-to-top button were found but the list was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
