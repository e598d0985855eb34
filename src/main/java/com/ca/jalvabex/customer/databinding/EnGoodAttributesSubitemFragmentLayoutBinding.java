/*
 * Binds en_good_attributes_subitem_fragment_layout, whose ConstraintLayout root holds a
 * RecyclerView, an add-card TextView and a bottom shadow View. Callers either inflate through one
 * of the overloads or bind an existing tree. Each path ends in bind, the only caller of the
 * private constructor.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for en_good_attributes_subitem_fragment_layout. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class EnGoodAttributesSubitemFragmentLayoutBinding implements ViewBinding {
  /**
   * Held with its concrete type so getRoot can return ConstraintLayout instead of plain View,
   * narrowing the ViewBinding return type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvEnGoods;

  @NonNull
  public final TextView tvGoodsAttrsAddCard;

  @NonNull
  public final View vGoodsBottomShadow;

  private EnGoodAttributesSubitemFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvEnGoods, @NonNull TextView tvGoodsAttrsAddCard,
      @NonNull View vGoodsBottomShadow) {
    this.rootView = rootView;
    this.rvEnGoods = rvEnGoods;
    this.tvGoodsAttrsAddCard = tvGoodsAttrsAddCard;
    this.vGoodsBottomShadow = vGoodsBottomShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnGoodAttributesSubitemFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the caller places the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnGoodAttributesSubitemFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.en_good_attributes_subitem_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnGoodAttributesSubitemFragmentLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.rv_en_goods;
      // findChildViewById is generic, so the cast to RecyclerView happens at this assignment. A
      // view with this id of another type throws ClassCastException here instead of breaking out.
      RecyclerView rvEnGoods = ViewBindings.findChildViewById(rootView, id);
      if (rvEnGoods == null) {
        break missingId;
      }

      id = R.id.tv_goods_attrs_add_card;
      TextView tvGoodsAttrsAddCard = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsAttrsAddCard == null) {
        break missingId;
      }

      id = R.id.v_goods_bottom_shadow;
      View vGoodsBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (vGoodsBottomShadow == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast then requires the root itself to be
      // a ConstraintLayout.
      return new EnGoodAttributesSubitemFragmentLayoutBinding((ConstraintLayout) rootView,
          rvEnGoods, tvGoodsAttrsAddCard, vGoodsBottomShadow);
    }
    // Only the first missing id is reported. For example, if rv_en_goods is absent, the other two
    // are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
