/*
 * Gives typed access to the two keyword views of the goods search recommend fragment layout: the
 * search history view and the recommended keyword view. The one-argument inflate delegates to the
 * three-argument form. That form inflates the layout detached, attaches it to the parent only when
 * asked, then calls bind. bind finds both children under the root or throws naming the first
 * missing id, and casts the root to ConstraintLayout before building the binding.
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

/**
 * Typed handles for goods_search_recommend_fragment_layout. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class GoodsSearchRecommendFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SearchHistoryKeywordView historyKeywordView;

  @NonNull
  public final RestaurantRecommendKeywordView recommendKeywordView;

  private GoodsSearchRecommendFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull SearchHistoryKeywordView historyKeywordView, @NonNull RestaurantRecommendKeywordView recommendKeywordView) {
    this.rootView = rootView;
    this.historyKeywordView = historyKeywordView;
    this.recommendKeywordView = recommendKeywordView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsSearchRecommendFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false returns the root unattached, without LayoutParams from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsSearchRecommendFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.goods_search_recommend_fragment_layout, parent, false);
    if (attachToParent) {
      // The earlier inflate call did not attach, so the root is added here once; attachToParent
      // true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsSearchRecommendFragmentLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The history view is looked up first, so when both ids are missing the error names
      // history_keyword_view.
      id = R.id.history_keyword_view;
      SearchHistoryKeywordView historyKeywordView = ViewBindings.findChildViewById(rootView, id);
      if (historyKeywordView == null) {
        break missingId;
      }

      id = R.id.recommend_keyword_view;
      RestaurantRecommendKeywordView recommendKeywordView = ViewBindings.findChildViewById(rootView, id);
      if (recommendKeywordView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, only after both
      // lookups have succeeded.
      return new GoodsSearchRecommendFragmentLayoutBinding((ConstraintLayout) rootView,
          historyKeywordView, recommendKeywordView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
