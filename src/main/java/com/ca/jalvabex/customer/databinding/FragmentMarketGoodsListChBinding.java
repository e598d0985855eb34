/*
 * Binds fragment_market_goods_list_ch to its ConstraintLayout root and five typed children. The
 * children mix views from the restaurant market package, the customer classify widgets and a
 * refresh layout. inflate always funnels into bind. bind resolves each id in turn and passes all
 * five to the private constructor, or it throws with the name of the first missing id. Fields are
 * final and set once, so a binding stays tied to the tree it was built from.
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

import com.ca.jalvabex.android.restaurant.market.views.MarketMoreSubCategoryChView;
import com.ca.jalvabex.android.restaurant.market.views.MarketSingleCategoryChView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.market.classify.view.widgets.MarketGoodsListChView;
import com.ca.jalvabex.customer.app.market.classify.view.widgets.MarketCategoryChView;
import com.jalvabex.ca.refresh_layout.CustomRefreshLayout;

/**
 * Typed handles for fragment_market_goods_list_ch. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class FragmentMarketGoodsListChBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MarketGoodsListChView marketGoodsList;

  @NonNull
  public final CustomRefreshLayout marketRefresh;

  /**
   * Typed as MarketCategoryChView, while the en binding uses the same market_sub_category id with
   * MarketSubCategoryEnView. Each class must match the element in its own layout.
   */
  @NonNull
  public final MarketCategoryChView marketSubCategory;

  @NonNull
  public final MarketMoreSubCategoryChView vMarketMoreSubCategory;

  @NonNull
  public final MarketSingleCategoryChView vMarketSingleCategory;

  private FragmentMarketGoodsListChBinding(@NonNull ConstraintLayout rootView,
      @NonNull MarketGoodsListChView marketGoodsList, @NonNull CustomRefreshLayout marketRefresh,
      @NonNull MarketCategoryChView marketSubCategory,
      @NonNull MarketMoreSubCategoryChView vMarketMoreSubCategory,
      @NonNull MarketSingleCategoryChView vMarketSingleCategory) {
    this.rootView = rootView;
    this.marketGoodsList = marketGoodsList;
    this.marketRefresh = marketRefresh;
    this.marketSubCategory = marketSubCategory;
    this.vMarketMoreSubCategory = vMarketMoreSubCategory;
    this.vMarketSingleCategory = vMarketSingleCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarketGoodsListChBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarketGoodsListChBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_market_goods_list_ch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches the descendants of rootView, so the root itself never counts as a
   * match for these ids.
   */
  @NonNull
  public static FragmentMarketGoodsListChBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.market_goods_list;
      // findChildViewById is generic, so the cast to MarketGoodsListChView happens at this
      // assignment. A view of another class under market_goods_list throws ClassCastException here
      // rather than yielding null.
      MarketGoodsListChView marketGoodsList = ViewBindings.findChildViewById(rootView, id);
      if (marketGoodsList == null) {
        break missingId;
      }

      id = R.id.market_refresh;
      CustomRefreshLayout marketRefresh = ViewBindings.findChildViewById(rootView, id);
      if (marketRefresh == null) {
        break missingId;
      }

      id = R.id.market_sub_category;
      MarketCategoryChView marketSubCategory = ViewBindings.findChildViewById(rootView, id);
      if (marketSubCategory == null) {
        break missingId;
      }

      id = R.id.v_market_more_sub_category;
      MarketMoreSubCategoryChView vMarketMoreSubCategory = ViewBindings.findChildViewById(rootView, id);
      if (vMarketMoreSubCategory == null) {
        break missingId;
      }

      id = R.id.v_market_single_category;
      MarketSingleCategoryChView vMarketSingleCategory = ViewBindings.findChildViewById(rootView, id);
      if (vMarketSingleCategory == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null. The root cast comes last, so a
      // missing child is reported before a wrong root type.
      return new FragmentMarketGoodsListChBinding((ConstraintLayout) rootView, marketGoodsList,
          marketRefresh, marketSubCategory, vMarketMoreSubCategory, vMarketSingleCategory);
    }
    // id still holds the value set just before the failed check. For example, it is
    // R.id.v_market_more_sub_category when only that view is absent, so the message names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
