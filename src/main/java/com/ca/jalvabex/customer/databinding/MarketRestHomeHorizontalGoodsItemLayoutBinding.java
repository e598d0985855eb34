/*
 * Holds typed references into market_rest_home_horizontal_goods_item_layout, mixing platform
 * TextViews with app widgets: an add-goods control, a special-icon widget, a GlideImageView and an
 * AppCompatTextView. Construction always goes through bind, either directly on an existing view or
 * via inflate, which creates the tree first. bind checks the six ids in order, and the private
 * constructor only ever receives non-null views. Callers can therefore use each public field
 * without a null check.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.market.home.widgets.MarketRestHomeAddGoodsLayout;
import com.ca.jalvabex.customer.app.p_goods.common.widgets.GoodsSpecialIconWidget;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class MarketRestHomeHorizontalGoodsItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field points at a view that bind found under rootView, so all of them belong to
   * the same inflated tree that getRoot returns.
   */
  @NonNull
  public final MarketRestHomeAddGoodsLayout addGoodsView;

  @NonNull
  public final GoodsSpecialIconWidget goodsSpecialIcon;

  @NonNull
  public final GlideImageView ivGoods;

  @NonNull
  public final AppCompatTextView tvGoodsDashPrice;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsPrice;

  private MarketRestHomeHorizontalGoodsItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MarketRestHomeAddGoodsLayout addGoodsView,
      @NonNull GoodsSpecialIconWidget goodsSpecialIcon, @NonNull GlideImageView ivGoods,
      @NonNull AppCompatTextView tvGoodsDashPrice, @NonNull TextView tvGoodsName,
      @NonNull TextView tvGoodsPrice) {
    this.rootView = rootView;
    this.addGoodsView = addGoodsView;
    this.goodsSpecialIcon = goodsSpecialIcon;
    this.ivGoods = ivGoods;
    this.tvGoodsDashPrice = tvGoodsDashPrice;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsPrice = tvGoodsPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketRestHomeHorizontalGoodsItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is created without layout params from
    // a parent and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketRestHomeHorizontalGoodsItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.market_rest_home_horizontal_goods_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketRestHomeHorizontalGoodsItemLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.add_goods_view;
      // findChildViewById returns null when the id is absent. Its generic result is cast to the
      // variable's type, so a view with this id but of another class fails with ClassCastException
      // instead of reaching the missing-id path.
      MarketRestHomeAddGoodsLayout addGoodsView = ViewBindings.findChildViewById(rootView, id);
      if (addGoodsView == null) {
        break missingId;
      }

      id = R.id.goods_special_icon;
      GoodsSpecialIconWidget goodsSpecialIcon = ViewBindings.findChildViewById(rootView, id);
      if (goodsSpecialIcon == null) {
        break missingId;
      }

      id = R.id.iv_goods;
      GlideImageView ivGoods = ViewBindings.findChildViewById(rootView, id);
      if (ivGoods == null) {
        break missingId;
      }

      id = R.id.tv_goods_dash_price;
      // The declared type is the app's own AppCompatTextView from its common widgets package, so
      // the view under tv_goods_dash_price has to be that class or a subclass.
      AppCompatTextView tvGoodsDashPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsDashPrice == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_goods_price;
      TextView tvGoodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsPrice == null) {
        break missingId;
      }

      return new MarketRestHomeHorizontalGoodsItemLayoutBinding((ConstraintLayout) rootView,
          addGoodsView, goodsSpecialIcon, ivGoods, tvGoodsDashPrice, tvGoodsName, tvGoodsPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
