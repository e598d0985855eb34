/*
 * Wraps an inflated en_good_attributes_first_fragment_layout tree so callers reach its root
 * ConstraintLayout and four child views through final fields. Both inflate overloads build the
 * tree and hand its root to bind. The constructor is private and only bind calls it, so every
 * instance has passed bind's lookups.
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
import com.ca.jalvabex.customer.app.p_goods.attributes.en.view.widgets.EnGoodAttributesTopInfoView;
import com.ca.jalvabex.customer.app.p_goods.attributes.en.view.widgets.EnGoodsAttributesPriceCardView;

/**
 * Typed handles for en_good_attributes_first_fragment_layout. bind throws unless every view below is found.
 */
public final class EnGoodAttributesFirstFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvEnGoodAttributes;

  @NonNull
  public final View vEnGoodAttributesBottomShadow;

  @NonNull
  public final EnGoodsAttributesPriceCardView vEnGoodAttributesPriceCard;

  @NonNull
  public final EnGoodAttributesTopInfoView vEnGoodAttributesTopInfo;

  private EnGoodAttributesFirstFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvEnGoodAttributes, @NonNull View vEnGoodAttributesBottomShadow,
      @NonNull EnGoodsAttributesPriceCardView vEnGoodAttributesPriceCard,
      @NonNull EnGoodAttributesTopInfoView vEnGoodAttributesTopInfo) {
    this.rootView = rootView;
    this.rvEnGoodAttributes = rvEnGoodAttributes;
    this.vEnGoodAttributesBottomShadow = vEnGoodAttributesBottomShadow;
    this.vEnGoodAttributesPriceCard = vEnGoodAttributesPriceCard;
    this.vEnGoodAttributesTopInfo = vEnGoodAttributesTopInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnGoodAttributesFirstFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams and nothing
    // is attached, so the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnGoodAttributesFirstFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root rather than parent;
    // parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.en_good_attributes_first_fragment_layout, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnGoodAttributesFirstFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id at the first missing view. Later
    // lookups are skipped, and only that one view is named in the error.
    missingId: {
      id = R.id.rv_en_good_attributes;
      RecyclerView rvEnGoodAttributes = ViewBindings.findChildViewById(rootView, id);
      if (rvEnGoodAttributes == null) {
        break missingId;
      }
      id = R.id.v_en_good_attributes_bottom_shadow;
      View vEnGoodAttributesBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (vEnGoodAttributesBottomShadow == null) {
        break missingId;
      }
      id = R.id.v_en_good_attributes_price_card;
      EnGoodsAttributesPriceCardView vEnGoodAttributesPriceCard = ViewBindings.findChildViewById(rootView, id);
      if (vEnGoodAttributesPriceCard == null) {
        break missingId;
      }
      id = R.id.v_en_good_attributes_top_info;
      EnGoodAttributesTopInfoView vEnGoodAttributesTopInfo = ViewBindings.findChildViewById(rootView, id);
      if (vEnGoodAttributesTopInfo == null) {
        break missingId;
      }
      // The cast runs only after all four lookups succeed, so a root that is not a
      // ConstraintLayout fails with ClassCastException, not with the missing-view error.
      return new EnGoodAttributesFirstFragmentLayoutBinding((ConstraintLayout) rootView, rvEnGoodAttributes,
          vEnGoodAttributesBottomShadow, vEnGoodAttributesPriceCard, vEnGoodAttributesTopInfo);
    }
    // getResourceName turns the int id back into a name such as
    // package:id/v_en_good_attributes_price_card when the price card is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
