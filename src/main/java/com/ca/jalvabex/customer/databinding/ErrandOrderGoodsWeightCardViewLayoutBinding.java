package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_order.errand.view.widgets.ErrandOrderMoveProgressView;

/**
 * Typed handles for errand_order_goods_weight_card_view_layout, a &lt;merge&gt; layout: the parent passed to inflate becomes the root and
 * the views below are found under it.
 */
public final class ErrandOrderGoodsWeightCardViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ErrandOrderMoveProgressView moveProgressView;

  @NonNull
  public final TextView tvSelectedWeight;

  private ErrandOrderGoodsWeightCardViewLayoutBinding(@NonNull View rootView,
      @NonNull ErrandOrderMoveProgressView moveProgressView, @NonNull TextView tvSelectedWeight) {
    this.rootView = rootView;
    this.moveProgressView = moveProgressView;
    this.tvSelectedWeight = tvSelectedWeight;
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
  public static ErrandOrderGoodsWeightCardViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.errand_order_goods_weight_card_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ErrandOrderGoodsWeightCardViewLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.move_progress_view;
      ErrandOrderMoveProgressView moveProgressView = ViewBindings.findChildViewById(rootView, id);
      if (moveProgressView == null) {
        break missingId;
      }

      id = R.id.tv_selected_weight;
      TextView tvSelectedWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedWeight == null) {
        break missingId;
      }

      return new ErrandOrderGoodsWeightCardViewLayoutBinding(rootView, moveProgressView,
          tvSelectedWeight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
