package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.android.restaurant.gooddetail.views.GoodDetailDescriptionView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurantdetail.view.card.GoodsDetailAIDescriptionCardView;

/**
 * Typed handles for goods_detail_description_card_layout. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class GoodsDetailDescriptionCardLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GoodDetailDescriptionView descriptionCardView;

  @NonNull
  public final GoodsDetailAIDescriptionCardView goodsDescAiTv;

  private GoodsDetailDescriptionCardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull GoodDetailDescriptionView descriptionCardView, @NonNull GoodsDetailAIDescriptionCardView goodsDescAiTv) {
    this.rootView = rootView;
    this.descriptionCardView = descriptionCardView;
    this.goodsDescAiTv = goodsDescAiTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsDetailDescriptionCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsDetailDescriptionCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.goods_detail_description_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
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

      return new GoodsDetailDescriptionCardLayoutBinding((ConstraintLayout) rootView,
          descriptionCardView, goodsDescAiTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
