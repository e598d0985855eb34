/*
 * Binds eight views of a goods price block rooted in a ConstraintLayout: plain price text views, a
 * StrickTextView, an EstimatedPriceView, a VipLabelView, a tag flow layout, a seckill view and an
 * add layout. Both inflate overloads create a detached root, attach it only on request, and hand
 * it to bind. bind resolves each view by id, in alphabetical order of the id names, and either
 * builds the binding or throws naming the first missing id. Every field is final and set only
 * after all lookups succeed, so callers need no null checks.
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

import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_goods.detail.widgets.GoodsDetailSeckillView;
import com.ca.jalvabex.customer.app.restaurantdetail.view.card.GoodsDetailAddLayout;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.EstimatedPriceView;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.VipLabelView;
import com.ca.jalvabex.customer.widget.StrickTextView;

public final class GoodsDetailIntroducePriceViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTagFlowLayout favourableTagListFlow;

  @NonNull
  public final GoodsDetailSeckillView goodSeckillView;

  @NonNull
  public final GoodsDetailAddLayout goodsAddLayout;

  @NonNull
  public final TextView goodsAddResidueNumber;

  @NonNull
  public final StrickTextView goodsDashPriceTv;

  @NonNull
  public final EstimatedPriceView goodsEstimatedPriceLayout;

  @NonNull
  public final TextView goodsPriceTv;

  @NonNull
  public final VipLabelView vipPriceLabel;

  /**
   * Private, so instances come only from bind, which passes in views it has already found.
   */
  private GoodsDetailIntroducePriceViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTagFlowLayout favourableTagListFlow,
      @NonNull GoodsDetailSeckillView goodSeckillView, @NonNull GoodsDetailAddLayout goodsAddLayout,
      @NonNull TextView goodsAddResidueNumber, @NonNull StrickTextView goodsDashPriceTv,
      @NonNull EstimatedPriceView goodsEstimatedPriceLayout, @NonNull TextView goodsPriceTv,
      @NonNull VipLabelView vipPriceLabel) {
    this.rootView = rootView;
    this.favourableTagListFlow = favourableTagListFlow;
    this.goodSeckillView = goodSeckillView;
    this.goodsAddLayout = goodsAddLayout;
    this.goodsAddResidueNumber = goodsAddResidueNumber;
    this.goodsDashPriceTv = goodsDashPriceTv;
    this.goodsEstimatedPriceLayout = goodsEstimatedPriceLayout;
    this.goodsPriceTv = goodsPriceTv;
    this.vipPriceLabel = vipPriceLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsDetailIntroducePriceViewLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root comes back detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsDetailIntroducePriceViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still gives the root layout params for that
    // parent type; attachment happens only through the addView below.
    View root = inflater.inflate(R.layout.goods_detail_introduce_price_view_layout, parent, false);
    if (attachToParent) {
      // This requires a non-null parent whenever attachToParent is true, or a NullPointerException
      // is thrown here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsDetailIntroducePriceViewLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the exception can name the missing view.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first null, so views after a missing one are
      // never searched.
      id = R.id.favourable_tag_list_flow;
      // Each cast assumes the view under the id has the declared class or a subclass; a mismatched
      // type raises ClassCastException instead of the missing-view error.
      MaterialTagFlowLayout favourableTagListFlow = (MaterialTagFlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (favourableTagListFlow == null) {
        break missingId;
      }

      id = R.id.good_seckill_view;
      GoodsDetailSeckillView goodSeckillView = (GoodsDetailSeckillView) ViewBindings.findChildViewById(rootView, id);
      if (goodSeckillView == null) {
        break missingId;
      }

      id = R.id.goods_add_layout;
      GoodsDetailAddLayout goodsAddLayout = (GoodsDetailAddLayout) ViewBindings.findChildViewById(rootView, id);
      if (goodsAddLayout == null) {
        break missingId;
      }

      id = R.id.goods_add_residue_number;
      TextView goodsAddResidueNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (goodsAddResidueNumber == null) {
        break missingId;
      }

      id = R.id.goods_dash_price_tv;
      StrickTextView goodsDashPriceTv = (StrickTextView) ViewBindings.findChildViewById(rootView, id);
      if (goodsDashPriceTv == null) {
        break missingId;
      }

      id = R.id.goods_estimated_price_layout;
      EstimatedPriceView goodsEstimatedPriceLayout = (EstimatedPriceView) ViewBindings.findChildViewById(rootView, id);
      if (goodsEstimatedPriceLayout == null) {
        break missingId;
      }

      id = R.id.goods_price_tv;
      TextView goodsPriceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (goodsPriceTv == null) {
        break missingId;
      }

      id = R.id.vip_price_label;
      VipLabelView vipPriceLabel = (VipLabelView) ViewBindings.findChildViewById(rootView, id);
      if (vipPriceLabel == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so bind only succeeds on a view of that type
      // that also contains all eight ids.
      return new GoodsDetailIntroducePriceViewLayoutBinding((ConstraintLayout) rootView,
          favourableTagListFlow, goodSeckillView, goodsAddLayout, goodsAddResidueNumber,
          goodsDashPriceTv, goodsEstimatedPriceLayout, goodsPriceTv, vipPriceLabel);
    }
    // If goods_add_layout and goods_price_tv are both absent, the search stops at goods_add_layout
    // and only that resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
