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
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar;

/**
 * Typed handles for ch_folded_evaluate_activity. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class ChFoldedEvaluateActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChRestaurantEvaluateView goodsEvaluateListView;

  @NonNull
  public final CusToolBar titleBar;

  private ChFoldedEvaluateActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChRestaurantEvaluateView goodsEvaluateListView, @NonNull CusToolBar titleBar) {
    this.rootView = rootView;
    this.goodsEvaluateListView = goodsEvaluateListView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChFoldedEvaluateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChFoldedEvaluateActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.ch_folded_evaluate_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChFoldedEvaluateActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.goods_evaluate_list_view;
      ChRestaurantEvaluateView goodsEvaluateListView = ViewBindings.findChildViewById(rootView, id);
      if (goodsEvaluateListView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CusToolBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ChFoldedEvaluateActivityBinding((ConstraintLayout) rootView, goodsEvaluateListView,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
