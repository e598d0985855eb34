/*
 * Binds fragment_restaurants_recommend to a ConstraintLayout root and three custom children: a
 * SearchHistoryKeywordView, a RestaurantRecommendKeywordView and a SearchRankingListView, drawn
 * from two widget packages. Both inflate overloads hand the new tree to bind. bind resolves
 * history_keyword_view, recommend_keyword_view and search_recommend_rv in that order and throws on
 * the first miss. Every field is final, so the binding is a fixed snapshot of one inflated tree.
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
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.RestaurantRecommendKeywordView;
import com.ca.jalvabex.customer.app.restaurantssearch.view.widgets.SearchHistoryKeywordView;
import com.ca.jalvabex.customer.app.restaurantssearch.view.widgets.SearchRankingListView;

/**
 * Typed handles for fragment_restaurants_recommend. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class FragmentRestaurantsRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SearchHistoryKeywordView historyKeywordView;

  @NonNull
  public final RestaurantRecommendKeywordView recommendKeywordView;

  /**
   * Typed SearchRankingListView, not RecyclerView. The element under search_recommend_rv must be
   * that class or a subclass of it, or bind throws ClassCastException.
   */
  @NonNull
  public final SearchRankingListView searchRecommendRv;

  private FragmentRestaurantsRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull SearchHistoryKeywordView historyKeywordView, @NonNull RestaurantRecommendKeywordView recommendKeywordView,
      @NonNull SearchRankingListView searchRecommendRv) {
    this.rootView = rootView;
    this.historyKeywordView = historyKeywordView;
    this.recommendKeywordView = recommendKeywordView;
    this.searchRecommendRv = searchRecommendRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRestaurantsRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false. The returned root is detached, and its XML layout_
    // attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRestaurantsRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_restaurants_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRestaurantsRecommendBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.history_keyword_view;
      SearchHistoryKeywordView historyKeywordView = ViewBindings.findChildViewById(rootView, id);
      if (historyKeywordView == null) {
        break missingId;
      }

      // Reached only if history_keyword_view was found. id is overwritten here, so a failure below
      // reports recommend_keyword_view rather than the earlier id.
      id = R.id.recommend_keyword_view;
      RestaurantRecommendKeywordView recommendKeywordView = ViewBindings.findChildViewById(rootView, id);
      if (recommendKeywordView == null) {
        break missingId;
      }

      id = R.id.search_recommend_rv;
      SearchRankingListView searchRecommendRv = ViewBindings.findChildViewById(rootView, id);
      if (searchRecommendRv == null) {
        break missingId;
      }

      return new FragmentRestaurantsRecommendBinding((ConstraintLayout) rootView,
          historyKeywordView, recommendKeywordView, searchRecommendRv);
    }
    // The resource name includes the package and type, for example ending in
    // :id/search_recommend_rv when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
