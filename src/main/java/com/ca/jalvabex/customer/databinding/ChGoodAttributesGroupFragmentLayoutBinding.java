/*
 * Holds typed references to one inflated layout, namely its root, a RecyclerView, a shadow view
 * and a choose card, resolved once so callers need no repeated findViewById. Every inflate path
 * ends in bind, which looks up the three ids under the root in declaration order. A complete set
 * yields a new binding, and the first gap ends the search and becomes an exception naming that id.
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

/**
 * Typed handles for ch_good_attributes_group_fragment_layout. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class ChGoodAttributesGroupFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvChGoodsGroup;

  @NonNull
  public final View vGoodsGroupBottomShadow;

  /**
   * Typed as ChGoodsAttributesChooseCardView; the view found under v_goods_group_price_card must
   * be of that class, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final ChGoodsAttributesChooseCardView vGoodsGroupPriceCard;

  /**
   * Private, so instances come only from bind after all lookups succeed.
   */
  private ChGoodAttributesGroupFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvChGoodsGroup, @NonNull View vGoodsGroupBottomShadow,
      @NonNull ChGoodsAttributesChooseCardView vGoodsGroupPriceCard) {
    this.rootView = rootView;
    this.rvChGoodsGroup = rvChGoodsGroup;
    this.vGoodsGroupBottomShadow = vGoodsGroupBottomShadow;
    this.vGoodsGroupPriceCard = vGoodsGroupPriceCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChGoodAttributesGroupFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent LayoutParams and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChGoodAttributesGroupFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.ch_good_attributes_group_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChGoodAttributesGroupFragmentLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.rv_ch_goods_group;
      RecyclerView rvChGoodsGroup = ViewBindings.findChildViewById(rootView, id);
      if (rvChGoodsGroup == null) {
        break missingId;
      }

      id = R.id.v_goods_group_bottom_shadow;
      // Declared as View, so this lookup accepts any view type carrying the id.
      View vGoodsGroupBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (vGoodsGroupBottomShadow == null) {
        break missingId;
      }

      id = R.id.v_goods_group_price_card;
      ChGoodsAttributesChooseCardView vGoodsGroupPriceCard = ViewBindings.findChildViewById(rootView, id);
      if (vGoodsGroupPriceCard == null) {
        break missingId;
      }

      return new ChGoodAttributesGroupFragmentLayoutBinding((ConstraintLayout) rootView,
          rvChGoodsGroup, vGoodsGroupBottomShadow, vGoodsGroupPriceCard);
    }
    // id still holds the failed lookup's value. For a layout missing only the shadow, the first
    // check passes, id becomes v_goods_group_bottom_shadow, the break fires, and that name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
