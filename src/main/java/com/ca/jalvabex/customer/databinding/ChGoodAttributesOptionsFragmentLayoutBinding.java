/*
 * Holds typed references to one inflated layout: its root, a RecyclerView, a choose card and a
 * title card. The three-argument inflate creates the view tree, attaches it when asked, and then
 * calls bind; the one-argument form passes a null parent and false. bind resolves each id below
 * the root in the order list, price card, title card, and stops at the first that yields null. The
 * exception therefore names exactly one missing view even when several are absent.
 */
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

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_goods.attributes.ch.view.widgets.ChGoodsAttributesChooseCardView;
import com.ca.jalvabex.customer.app.p_goods.attributes.common.widgets.GoodsAttributesTitleCardView;

/**
 * Typed handles for ch_good_attributes_options_fragment_layout. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class ChGoodAttributesOptionsFragmentLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed as ConstraintLayout because bind casts the bound view to that
   * class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvChGoodsOptions;

  @NonNull
  public final ChGoodsAttributesChooseCardView vGoodsOptionsPriceCard;

  @NonNull
  public final GoodsAttributesTitleCardView vGoodsOptionsTitleCard;

  /**
   * Private, so every instance has passed the three lookups in bind.
   */
  private ChGoodAttributesOptionsFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvChGoodsOptions, @NonNull ChGoodsAttributesChooseCardView vGoodsOptionsPriceCard,
      @NonNull GoodsAttributesTitleCardView vGoodsOptionsTitleCard) {
    this.rootView = rootView;
    this.rvChGoodsOptions = rvChGoodsOptions;
    this.vGoodsOptionsPriceCard = vGoodsOptionsPriceCard;
    this.vGoodsOptionsTitleCard = vGoodsOptionsTitleCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChGoodAttributesOptionsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChGoodAttributesOptionsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.ch_good_attributes_options_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach and searches below root rather than in parent, so the lookups see
    // the same tree either way.
    return bind(root);
  }

  @NonNull
  public static ChGoodAttributesOptionsFragmentLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.rv_ch_goods_options;
      RecyclerView rvChGoodsOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvChGoodsOptions == null) {
        break missingId;
      }

      id = R.id.v_goods_options_price_card;
      ChGoodsAttributesChooseCardView vGoodsOptionsPriceCard = ViewBindings.findChildViewById(rootView, id);
      if (vGoodsOptionsPriceCard == null) {
        break missingId;
      }

      id = R.id.v_goods_options_title_card;
      GoodsAttributesTitleCardView vGoodsOptionsTitleCard = ViewBindings.findChildViewById(rootView, id);
      if (vGoodsOptionsTitleCard == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's top element is a ConstraintLayout; otherwise a
      // ClassCastException is thrown after all lookups pass.
      return new ChGoodAttributesOptionsFragmentLayoutBinding((ConstraintLayout) rootView,
          rvChGoodsOptions, vGoodsOptionsPriceCard, vGoodsOptionsTitleCard);
    }
    // Example: with the title card absent, the first two checks pass, id is left at
    // v_goods_options_title_card, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
