package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.android.restaurant.gooddetail.views.GoodDetailDescriptionView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurantdetail.view.card.GoodsDetailAIDescriptionCardView;

/**
 * Typed handles for goods_detail_description_card_layout, a merge layout whose views are added straight into a caller-supplied parent
 * (the view that inflates it into itself); that parent serves as the root. bind throws unless every
 * view below is found, so no field is ever null.
 */
public final class GoodsDetailDescriptionCardLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final GoodDetailDescriptionView descriptionCardView;

  @NonNull
  public final GoodsDetailAIDescriptionCardView goodsDescAiTv;

  private GoodsDetailDescriptionCardLayoutBinding(@NonNull View rootView,
      @NonNull GoodDetailDescriptionView descriptionCardView, @NonNull GoodsDetailAIDescriptionCardView goodsDescAiTv) {
    this.rootView = rootView;
    this.descriptionCardView = descriptionCardView;
    this.goodsDescAiTv = goodsDescAiTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsDetailDescriptionCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory because the views are inflated into it rather than returned under a
    // root of their own.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.goods_detail_description_card_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static GoodsDetailDescriptionCardLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.description_card_view;
      GoodDetailDescriptionView descriptionCardView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionCardView == null) {
        break missingId;
      }

      id = R.id.goods_desc_ai_tv;
      GoodsDetailAIDescriptionCardView goodsDescAiTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsDescAiTv == null) {
        break missingId;
      }

      return new GoodsDetailDescriptionCardLayoutBinding(rootView,
          descriptionCardView, goodsDescAiTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
