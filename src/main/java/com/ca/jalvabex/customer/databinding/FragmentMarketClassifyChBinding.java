/*
 * Inflates the fragment_market_classify_ch layout and keeps typed references to its
 * ConstraintLayout root and four required views. Both inflate overloads end in bind, which looks
 * up empty_view, market_category_top_view, market_category_view and market_goods_list_container in
 * that order and throws a NullPointerException naming the first one absent.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.market.classify.view.widgets.MarketCategoryChView;

public final class FragmentMarketClassifyChBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as FrameLayout, so the view with id empty_view must be a FrameLayout or a subclass; any
   * other class makes bind throw ClassCastException.
   */
  @NonNull
  public final FrameLayout emptyView;

  @NonNull
  public final View marketCategoryTopView;

  @NonNull
  public final MarketCategoryChView marketCategoryView;

  @NonNull
  public final FrameLayout marketGoodsListContainer;

  private FragmentMarketClassifyChBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout emptyView, @NonNull View marketCategoryTopView,
      @NonNull MarketCategoryChView marketCategoryView,
      @NonNull FrameLayout marketGoodsListContainer) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.marketCategoryTopView = marketCategoryTopView;
    this.marketCategoryView = marketCategoryView;
    this.marketGoodsListContainer = marketGoodsListContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarketClassifyChBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarketClassifyChBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for its layout params but not attached by the inflater, so the
    // returned view is this layout's root and attaching happens below only when requested.
    View root = inflater.inflate(R.layout.fragment_market_classify_ch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarketClassifyChBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order of checks decides which id the exception names when several are missing; with all
    // four absent, empty_view is the one reported.
    missingId: {
      id = R.id.empty_view;
      FrameLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.market_category_top_view;
      View marketCategoryTopView = ViewBindings.findChildViewById(rootView, id);
      if (marketCategoryTopView == null) {
        break missingId;
      }

      id = R.id.market_category_view;
      MarketCategoryChView marketCategoryView = ViewBindings.findChildViewById(rootView, id);
      if (marketCategoryView == null) {
        break missingId;
      }

      id = R.id.market_goods_list_container;
      FrameLayout marketGoodsListContainer = ViewBindings.findChildViewById(rootView, id);
      if (marketGoodsListContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout, matching the type
      // getRoot returns.
      return new FragmentMarketClassifyChBinding((ConstraintLayout) rootView, emptyView,
          marketCategoryTopView, marketCategoryView, marketGoodsListContainer);
    }
    // Turns the failing int id into its full resource name, for example one ending in
    // id/market_category_view when that is the first lookup to fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
