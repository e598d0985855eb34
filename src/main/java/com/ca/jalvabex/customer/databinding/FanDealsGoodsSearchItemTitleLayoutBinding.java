package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for fan_deals_goods_search_item_title_layout. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class FanDealsGoodsSearchItemTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View vSearchGoodsBottomBg;

  @NonNull
  public final View vSearchGoodsTopBg;

  private FanDealsGoodsSearchItemTitleLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View vSearchGoodsBottomBg, @NonNull View vSearchGoodsTopBg) {
    this.rootView = rootView;
    this.vSearchGoodsBottomBg = vSearchGoodsBottomBg;
    this.vSearchGoodsTopBg = vSearchGoodsTopBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FanDealsGoodsSearchItemTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FanDealsGoodsSearchItemTitleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.fan_deals_goods_search_item_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FanDealsGoodsSearchItemTitleLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.v_search_goods_bottom_bg;
      View vSearchGoodsBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (vSearchGoodsBottomBg == null) {
        break missingId;
      }

      id = R.id.v_search_goods_top_bg;
      View vSearchGoodsTopBg = ViewBindings.findChildViewById(rootView, id);
      if (vSearchGoodsTopBg == null) {
        break missingId;
      }

      return new FanDealsGoodsSearchItemTitleLayoutBinding((ConstraintLayout) rootView,
          vSearchGoodsBottomBg, vSearchGoodsTopBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
