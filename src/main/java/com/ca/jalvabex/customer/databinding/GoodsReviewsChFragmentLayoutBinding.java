package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.android.restaurant.evaluate.ch.views.ChRestaurantEvaluateView;
import com.ca.jalvabex.customer.R;

/**
 * Typed handles for goods_reviews_ch_fragment_layout. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class GoodsReviewsChFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChRestaurantEvaluateView goodsReviewsListView;

  private GoodsReviewsChFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChRestaurantEvaluateView goodsReviewsListView) {
    this.rootView = rootView;
    this.goodsReviewsListView = goodsReviewsListView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsReviewsChFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsReviewsChFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.goods_reviews_ch_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsReviewsChFragmentLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.goods_reviews_list_view;
      ChRestaurantEvaluateView goodsReviewsListView = ViewBindings.findChildViewById(rootView, id);
      if (goodsReviewsListView == null) {
        break missingId;
      }

      return new GoodsReviewsChFragmentLayoutBinding((ConstraintLayout) rootView,
          goodsReviewsListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
