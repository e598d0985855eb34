/*
 * Gives typed access to the views of market_rest_home_horizontal_goods_card_layout: a
 * ConstraintLayout root, a ConstraintLayout for the title row, a FrameLayout, a RecyclerView and
 * three TextViews. inflate builds the tree and delegates to bind. bind finds the six children by
 * id under the root and constructs the binding only when all of them are present. Fields are final
 * and set once in the private constructor, so instances come only from bind.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

public final class MarketRestHomeHorizontalGoodsCardLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitleLayout;

  @NonNull
  public final FrameLayout flGoods;

  @NonNull
  public final RecyclerView rvHorizontalGoods;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private MarketRestHomeHorizontalGoodsCardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitleLayout, @NonNull FrameLayout flGoods,
      @NonNull RecyclerView rvHorizontalGoods, @NonNull TextView tvMore,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clTitleLayout = clTitleLayout;
    this.flGoods = flGoods;
    this.rvHorizontalGoods = rvHorizontalGoods;
    this.tvMore = tvMore;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketRestHomeHorizontalGoodsCardLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketRestHomeHorizontalGoodsCardLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument inflate passes a null parent, so in that case the root is inflated without
    // a parent's layout params and is left detached.
    View root = inflater.inflate(R.layout.market_rest_home_horizontal_goods_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketRestHomeHorizontalGoodsCardLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    // Lookups run in a fixed order, which decides the reported id when several are missing. With
    // both fl_goods and tv_more absent, the block breaks at fl_goods and the message names that
    // id.
    missingId: {
      id = R.id.cl_title_layout;
      ConstraintLayout clTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (clTitleLayout == null) {
        break missingId;
      }

      id = R.id.fl_goods;
      FrameLayout flGoods = ViewBindings.findChildViewById(rootView, id);
      if (flGoods == null) {
        break missingId;
      }

      id = R.id.rv_horizontal_goods;
      RecyclerView rvHorizontalGoods = ViewBindings.findChildViewById(rootView, id);
      if (rvHorizontalGoods == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type gives a
      // ClassCastException here rather than the missing-view message.
      return new MarketRestHomeHorizontalGoodsCardLayoutBinding((ConstraintLayout) rootView,
          clTitleLayout, flGoods, rvHorizontalGoods, tvMore, tvSubTitle, tvTitle);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message names the
    // view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
