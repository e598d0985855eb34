/*
 * Binds fragment_market_goods_list_en to its ConstraintLayout root and three children: a
 * MarketGoodsListEnView, a CustomRefreshLayout and a MarketSubCategoryEnView. Callers go through
 * inflate or bind. bind resolves market_goods_list, market_refresh and market_sub_category in that
 * order, then either returns a fully populated instance or throws. The ids are the same as in the
 * ch binding, but here the En view classes are expected under them.
 */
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
import com.ca.jalvabex.customer.app.market.classify.view.widgets.MarketGoodsListEnView;
import com.ca.jalvabex.customer.app.market.classify.view.widgets.MarketSubCategoryEnView;
import com.jalvabex.ca.refresh_layout.CustomRefreshLayout;

/**
 * Typed handles for fragment_market_goods_list_en. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class FragmentMarketGoodsListEnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MarketGoodsListEnView marketGoodsList;

  @NonNull
  public final CustomRefreshLayout marketRefresh;

  @NonNull
  public final MarketSubCategoryEnView marketSubCategory;

  private FragmentMarketGoodsListEnBinding(@NonNull ConstraintLayout rootView,
      @NonNull MarketGoodsListEnView marketGoodsList, @NonNull CustomRefreshLayout marketRefresh,
      @NonNull MarketSubCategoryEnView marketSubCategory) {
    this.rootView = rootView;
    this.marketGoodsList = marketGoodsList;
    this.marketRefresh = marketRefresh;
    this.marketSubCategory = marketSubCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarketGoodsListEnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true adds the root to parent before binding. Callers that add the view
   * somewhere else later must pass false, since a View can have only one parent.
   */
  @NonNull
  public static FragmentMarketGoodsListEnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_market_goods_list_en, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarketGoodsListEnBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // If market_goods_list is missing, market_refresh and market_sub_category are never searched
      // and the error names market_goods_list.
      id = R.id.market_goods_list;
      MarketGoodsListEnView marketGoodsList = ViewBindings.findChildViewById(rootView, id);
      if (marketGoodsList == null) {
        break missingId;
      }

      id = R.id.market_refresh;
      CustomRefreshLayout marketRefresh = ViewBindings.findChildViewById(rootView, id);
      if (marketRefresh == null) {
        break missingId;
      }

      id = R.id.market_sub_category;
      // The cast to MarketSubCategoryEnView happens at this assignment, so a ch-style view under
      // market_sub_category fails here with ClassCastException.
      MarketSubCategoryEnView marketSubCategory = ViewBindings.findChildViewById(rootView, id);
      if (marketSubCategory == null) {
        break missingId;
      }

      return new FragmentMarketGoodsListEnBinding((ConstraintLayout) rootView, marketGoodsList,
          marketRefresh, marketSubCategory);
    }
    // The message is built only on failure, so the successful path never touches Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
