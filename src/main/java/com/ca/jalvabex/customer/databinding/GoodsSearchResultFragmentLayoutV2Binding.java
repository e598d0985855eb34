package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ca.jalvabex.customer.R;

/**
 * Typed handles for goods_search_result_fragment_layout_v2. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class GoodsSearchResultFragmentLayoutV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lottSearchGoods;

  @NonNull
  public final RecyclerView rvSearchGoods;

  private GoodsSearchResultFragmentLayoutV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottSearchGoods, @NonNull RecyclerView rvSearchGoods) {
    this.rootView = rootView;
    this.lottSearchGoods = lottSearchGoods;
    this.rvSearchGoods = rvSearchGoods;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsSearchResultFragmentLayoutV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsSearchResultFragmentLayoutV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.goods_search_result_fragment_layout_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsSearchResultFragmentLayoutV2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.lott_search_goods;
      LottieAnimationView lottSearchGoods = ViewBindings.findChildViewById(rootView, id);
      if (lottSearchGoods == null) {
        break missingId;
      }

      id = R.id.rv_search_goods;
      RecyclerView rvSearchGoods = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchGoods == null) {
        break missingId;
      }

      return new GoodsSearchResultFragmentLayoutV2Binding((ConstraintLayout) rootView,
          lottSearchGoods, rvSearchGoods);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
