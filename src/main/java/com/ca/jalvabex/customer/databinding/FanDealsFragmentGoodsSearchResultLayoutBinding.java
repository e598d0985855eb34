/*
 * Gives typed access to the fan deals goods search result layout, which has a ConstraintLayout
 * root holding a refresh layout and a recycler view. Either inflate overload builds the tree and
 * passes its root to bind. bind resolves the two ids beneath that root in field order and
 * constructs the binding only when both are found. getRoot returns the same root that was bound.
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
import com.jalvabex.ca.refresh_layout.CustomRefreshLayout;

/**
 * Typed handles for fan_deals_fragment_goods_search_result_layout. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class FanDealsFragmentGoodsSearchResultLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as CustomRefreshLayout, so the view under cr_search_goods_list must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CustomRefreshLayout crSearchGoodsList;

  @NonNull
  public final RecyclerView rvSearchGoodsList;

  private FanDealsFragmentGoodsSearchResultLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomRefreshLayout crSearchGoodsList, @NonNull RecyclerView rvSearchGoodsList) {
    this.rootView = rootView;
    this.crSearchGoodsList = crSearchGoodsList;
    this.rvSearchGoodsList = rvSearchGoodsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FanDealsFragmentGoodsSearchResultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the root's layout_ attributes then yield no
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FanDealsFragmentGoodsSearchResultLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.fan_deals_fragment_goods_search_result_layout, parent, false);
    // Needs a non-null parent here; a null one makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FanDealsFragmentGoodsSearchResultLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // cr_search_goods_list is looked up before rv_search_goods_list, so a layout missing both
    // reports cr_search_goods_list.
    missingId: {
      id = R.id.cr_search_goods_list;
      CustomRefreshLayout crSearchGoodsList = ViewBindings.findChildViewById(rootView, id);
      if (crSearchGoodsList == null) {
        break missingId;
      }

      id = R.id.rv_search_goods_list;
      RecyclerView rvSearchGoodsList = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchGoodsList == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root of the wrong class fails here
      // with ClassCastException.
      return new FanDealsFragmentGoodsSearchResultLayoutBinding((ConstraintLayout) rootView,
          crSearchGoodsList, rvSearchGoodsList);
    }
    // The id left by the failed lookup becomes the resource name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
