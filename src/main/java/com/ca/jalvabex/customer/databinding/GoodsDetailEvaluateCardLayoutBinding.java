package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_restaurant.evaluate.common.view.widgets.GoodDetailEvaluateView;

/**
 * Typed handles for goods_detail_evaluate_card_layout, a &lt;merge&gt; layout: the parent passed to inflate becomes the root and
 * the views below are found under it.
 */
public final class GoodsDetailEvaluateCardLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView missEvaluateTv;

  @NonNull
  public final TextView moreEvaluateTv;

  @NonNull
  public final GoodDetailEvaluateView vEvaluateCardView;

  private GoodsDetailEvaluateCardLayoutBinding(@NonNull View rootView,
      @NonNull TextView missEvaluateTv, @NonNull TextView moreEvaluateTv,
      @NonNull GoodDetailEvaluateView vEvaluateCardView) {
    this.rootView = rootView;
    this.missEvaluateTv = missEvaluateTv;
    this.moreEvaluateTv = moreEvaluateTv;
    this.vEvaluateCardView = vEvaluateCardView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required here, because the inflated views are attached to it and it becomes the
   * binding root.
   */
  @NonNull
  public static GoodsDetailEvaluateCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.goods_detail_evaluate_card_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static GoodsDetailEvaluateCardLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.miss_evaluate_tv;
      TextView missEvaluateTv = ViewBindings.findChildViewById(rootView, id);
      if (missEvaluateTv == null) {
        break missingId;
      }

      id = R.id.more_evaluate_tv;
      TextView moreEvaluateTv = ViewBindings.findChildViewById(rootView, id);
      if (moreEvaluateTv == null) {
        break missingId;
      }

      id = R.id.v_evaluate_card_view;
      GoodDetailEvaluateView vEvaluateCardView = ViewBindings.findChildViewById(rootView, id);
      if (vEvaluateCardView == null) {
        break missingId;
      }

      return new GoodsDetailEvaluateCardLayoutBinding(rootView, missEvaluateTv, moreEvaluateTv,
          vEvaluateCardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
