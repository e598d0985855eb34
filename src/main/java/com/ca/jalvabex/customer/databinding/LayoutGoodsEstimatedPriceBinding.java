package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for layout_goods_estimated_price. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class LayoutGoodsEstimatedPriceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvGoodsRealPrice;

  private LayoutGoodsEstimatedPriceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvGoodsRealPrice) {
    this.rootView = rootView;
    this.tvGoodsRealPrice = tvGoodsRealPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGoodsEstimatedPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGoodsEstimatedPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_goods_estimated_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGoodsEstimatedPriceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.tv_goods_real_price;
      TextView tvGoodsRealPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsRealPrice == null) {
        break missingId;
      }

      return new LayoutGoodsEstimatedPriceBinding((ConstraintLayout) rootView, tvGoodsRealPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
