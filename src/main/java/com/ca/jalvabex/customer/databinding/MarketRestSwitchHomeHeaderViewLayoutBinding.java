/*
 * Binds market_rest_switch_home_header_view_layout, whose LinearLayout root holds three app
 * widgets: a category layout, a horizontal goods layout and a landing layout. inflate creates the
 * tree and passes it to bind. bind looks up the three ids below the root and builds the binding
 * only if all are found. The widgets' behaviour lives in their own classes; this binding only
 * hands out references to them.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.market.home.widgets.MarketRestHomeCategoryLayout;
import com.ca.jalvabex.customer.app.market.home.widgets.MarketRestHomeHorizontalLayout;
import com.ca.jalvabex.customer.app.market.home.widgets.MarketRestHomeLandingLayout;

public final class MarketRestSwitchHomeHeaderViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field is typed as the app widget class itself, so callers get the widget's own methods
   * without casting. The view with that id in the layout must be an instance of that class.
   */
  @NonNull
  public final MarketRestHomeCategoryLayout categoryView;

  @NonNull
  public final MarketRestHomeHorizontalLayout horizontalGoodsView;

  @NonNull
  public final MarketRestHomeLandingLayout landingView;

  private MarketRestSwitchHomeHeaderViewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MarketRestHomeCategoryLayout categoryView,
      @NonNull MarketRestHomeHorizontalLayout horizontalGoodsView,
      @NonNull MarketRestHomeLandingLayout landingView) {
    this.rootView = rootView;
    this.categoryView = categoryView;
    this.horizontalGoodsView = horizontalGoodsView;
    this.landingView = landingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketRestSwitchHomeHeaderViewLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent supplies layout params, and the root is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketRestSwitchHomeHeaderViewLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.market_rest_switch_home_header_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketRestSwitchHomeHeaderViewLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    // The three ids are checked in the order category_view, horizontal_goods_view, landing_view.
    // If only landing_view is missing, the first two resolve and id ends as R.id.landing_view for
    // the message.
    missingId: {
      id = R.id.category_view;
      MarketRestHomeCategoryLayout categoryView = ViewBindings.findChildViewById(rootView, id);
      if (categoryView == null) {
        break missingId;
      }

      id = R.id.horizontal_goods_view;
      MarketRestHomeHorizontalLayout horizontalGoodsView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGoodsView == null) {
        break missingId;
      }

      id = R.id.landing_view;
      MarketRestHomeLandingLayout landingView = ViewBindings.findChildViewById(rootView, id);
      if (landingView == null) {
        break missingId;
      }

      return new MarketRestSwitchHomeHeaderViewLayoutBinding((LinearLayout) rootView, categoryView,
          horizontalGoodsView, landingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
