/*
 * Gives typed access to one inflated layout: its root, a RecyclerView, a shadow view and a price
 * card. The three-argument inflate runs inflation, optional attachment to the parent and the id
 * lookups in that order, and the one-argument overload is the same call with no parent. bind
 * checks the three ids one after another under the root and stops at the first absent view,
 * turning its id into a resource name for the exception.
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
import com.ca.jalvabex.customer.app.p_goods.attributes.ch.view.widgets.ChGoodsAttributesPriceCardView;

/**
 * Typed handles for ch_good_attributes_first_fragment_layout. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class ChGoodAttributesFirstFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvChGoodAttributes;

  @NonNull
  public final View vGoodAttributesBottomShadow;

  @NonNull
  public final ChGoodsAttributesPriceCardView vGoodAttributesPriceCard;

  /**
   * Only bind calls this, after all three lookups have returned non-null views.
   */
  private ChGoodAttributesFirstFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvChGoodAttributes, @NonNull View vGoodAttributesBottomShadow,
      @NonNull ChGoodsAttributesPriceCardView vGoodAttributesPriceCard) {
    this.rootView = rootView;
    this.rvChGoodAttributes = rvChGoodAttributes;
    this.vGoodAttributesBottomShadow = vGoodAttributesBottomShadow;
    this.vGoodAttributesPriceCard = vGoodAttributesPriceCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChGoodAttributesFirstFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChGoodAttributesFirstFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.ch_good_attributes_first_fragment_layout, parent, false);
    // addView places the root after the parent's existing children; with false, the caller
    // attaches the returned getRoot() itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChGoodAttributesFirstFragmentLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.rv_ch_good_attributes;
      RecyclerView rvChGoodAttributes = ViewBindings.findChildViewById(rootView, id);
      if (rvChGoodAttributes == null) {
        break missingId;
      }

      id = R.id.v_good_attributes_bottom_shadow;
      // Typed as a plain View, so a view of any class with this id satisfies the lookup.
      View vGoodAttributesBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (vGoodAttributesBottomShadow == null) {
        break missingId;
      }

      id = R.id.v_good_attributes_price_card;
      ChGoodsAttributesPriceCardView vGoodAttributesPriceCard = ViewBindings.findChildViewById(rootView, id);
      if (vGoodAttributesPriceCard == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; another root type throws ClassCastException here
      // even when all children are present.
      return new ChGoodAttributesFirstFragmentLayoutBinding((ConstraintLayout) rootView,
          rvChGoodAttributes, vGoodAttributesBottomShadow, vGoodAttributesPriceCard);
    }
    // Example: if the RecyclerView and the price card are both missing, the search breaks at
    // rv_ch_good_attributes, the first id, and only that one is named; once it is restored, the
    // next bind reports v_good_attributes_price_card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
