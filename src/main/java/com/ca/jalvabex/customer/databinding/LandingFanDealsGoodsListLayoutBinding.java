/*
 * Holds a ConstraintLayout root and three children found by id: a LandingFanDealsFilterView, a
 * CustomRefreshLayout and a RecyclerView. Callers inflate the layout or bind an existing tree,
 * then work with the views through the public fields. The binding itself sets no state on any of
 * them.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_goods.group.widgets.LandingFanDealsFilterView;
import com.jalvabex.ca.refresh_layout.CustomRefreshLayout;

/**
 * Typed handles for landing_fan_deals_goods_list_layout. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class LandingFanDealsGoodsListLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LandingFanDealsFilterView goodsFilterView;

  @NonNull
  public final CustomRefreshLayout goodsListRefresh;

  @NonNull
  public final RecyclerView goodsRecyclerView;

  private LandingFanDealsGoodsListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LandingFanDealsFilterView goodsFilterView, @NonNull CustomRefreshLayout goodsListRefresh,
      @NonNull RecyclerView goodsRecyclerView) {
    this.rootView = rootView;
    this.goodsFilterView = goodsFilterView;
    this.goodsListRefresh = goodsListRefresh;
    this.goodsRecyclerView = goodsRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandingFanDealsGoodsListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the result unattached, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandingFanDealsGoodsListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.landing_fan_deals_goods_list_layout, parent, false);
    if (attachToParent) {
      // addView keeps the LayoutParams the inflater built from parent, so the root's layout_width
      // and layout_height survive the attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandingFanDealsGoodsListLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.goods_filter_view;
      LandingFanDealsFilterView goodsFilterView = ViewBindings.findChildViewById(rootView, id);
      if (goodsFilterView == null) {
        break missingId;
      }

      id = R.id.goods_list_refresh;
      CustomRefreshLayout goodsListRefresh = ViewBindings.findChildViewById(rootView, id);
      if (goodsListRefresh == null) {
        break missingId;
      }

      // The search descends through every child of the root. goods_recycler_view is therefore
      // found even when it sits inside goods_list_refresh rather than directly under the root.
      id = R.id.goods_recycler_view;
      RecyclerView goodsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (goodsRecyclerView == null) {
        break missingId;
      }

      // All three fields are final and set only here. Binding the same root again produces a new
      // object holding the same view references rather than updating this one.
      return new LandingFanDealsGoodsListLayoutBinding((ConstraintLayout) rootView, goodsFilterView,
          goodsListRefresh, goodsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Type mismatches never reach this line; they surface earlier as ClassCastException on
    // assignment.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
