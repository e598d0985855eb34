/*
 * Binds the views of order_search_recommend_fragment_layout to typed fields. Both inflate
 * overloads build the view tree, optionally add it to a parent and pass the root to bind. bind
 * looks up the one required child by id, then either builds the binding or throws with that id's
 * resource name.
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

import com.ca.jalvabex.android.orders.list.view.widgets.OrderSearchHistoryKeywordView;
import com.ca.jalvabex.customer.R;

/**
 * Typed handles for order_search_recommend_fragment_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class OrderSearchRecommendFragmentLayoutBinding implements ViewBinding {
  /**
   * Reached only through getRoot, which returns it as LinearLayout because bind casts the root to
   * that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OrderSearchHistoryKeywordView vRecommendHistoryKeywordView;

  private OrderSearchRecommendFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull OrderSearchHistoryKeywordView vRecommendHistoryKeywordView) {
    this.rootView = rootView;
    this.vRecommendHistoryKeywordView = vRecommendHistoryKeywordView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderSearchRecommendFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no container, the root gets no parent-derived layout parameters, and the false flag
    // means the null parent is never used for addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderSearchRecommendFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout root rather than
    // the parent, while a non-null parent still supplies the layout parameters.
    View root = inflater.inflate(R.layout.order_search_recommend_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderSearchRecommendFragmentLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.v_recommend_history_keyword_view;
      OrderSearchHistoryKeywordView vRecommendHistoryKeywordView = ViewBindings.findChildViewById(rootView,
          id);
      if (vRecommendHistoryKeywordView == null) {
        break missingId;
      }

      return new OrderSearchRecommendFragmentLayoutBinding((LinearLayout) rootView,
          vRecommendHistoryKeywordView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
