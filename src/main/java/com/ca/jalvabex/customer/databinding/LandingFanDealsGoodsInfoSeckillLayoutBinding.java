/*
 * Binds ten views of a layout whose children are added directly into a caller-supplied container.
 * inflate adds the layout's children into parent and then runs bind on that same parent, so the
 * binding's root is a container this class does not own. bind resolves the ids in a fixed order
 * and never casts rootView, so any ViewGroup holding these ids can be bound.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.bgabanner.BGABanner;
import com.ca.jalvabex.customer.R;
import com.library.kit.indicator.MagicIndicator;

/**
 * Typed handles for landing_fan_deals_goods_info_seckill_layout, a &lt;merge&gt; layout: the parent passed to inflate becomes the root and
 * the views below are found under it.
 */
public final class LandingFanDealsGoodsInfoSeckillLayoutBinding implements ViewBinding {
  /**
   * Plain View type with no cast applied, so getRoot hands back whatever container bind was given.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clSeckillGoodsView;

  @NonNull
  public final ConstraintLayout clSeckillTime;

  /**
   * Group is a ConstraintLayout helper that extends View and has its own id, so it is found the
   * same way as the visible views.
   */
  @NonNull
  public final Group gpSeckillMore;

  @NonNull
  public final ImageView ivSeckillLineFirst;

  @NonNull
  public final ImageView ivSeckillLineSecond;

  @NonNull
  public final ImageView ivSeckillLineThird;

  @NonNull
  public final MagicIndicator miSeckillIndicator;

  @NonNull
  public final RecyclerView rvSeckillSmallGoods;

  @NonNull
  public final RecyclerView rvSeckillTime;

  @NonNull
  public final BGABanner vSeckillBigGoods;

  private LandingFanDealsGoodsInfoSeckillLayoutBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clSeckillGoodsView, @NonNull ConstraintLayout clSeckillTime,
      @NonNull Group gpSeckillMore, @NonNull ImageView ivSeckillLineFirst,
      @NonNull ImageView ivSeckillLineSecond, @NonNull ImageView ivSeckillLineThird,
      @NonNull MagicIndicator miSeckillIndicator, @NonNull RecyclerView rvSeckillSmallGoods,
      @NonNull RecyclerView rvSeckillTime, @NonNull BGABanner vSeckillBigGoods) {
    this.rootView = rootView;
    this.clSeckillGoodsView = clSeckillGoodsView;
    this.clSeckillTime = clSeckillTime;
    this.gpSeckillMore = gpSeckillMore;
    this.ivSeckillLineFirst = ivSeckillLineFirst;
    this.ivSeckillLineSecond = ivSeckillLineSecond;
    this.ivSeckillLineThird = ivSeckillLineThird;
    this.miSeckillIndicator = miSeckillIndicator;
    this.rvSeckillSmallGoods = rvSeckillSmallGoods;
    this.rvSeckillTime = rvSeckillTime;
    this.vSeckillBigGoods = vSeckillBigGoods;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required here, because the inflated views are attached to it and it becomes the
   * binding root.
   */
  @NonNull
  public static LandingFanDealsGoodsInfoSeckillLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // An explicit check is needed because @NonNull is not enforced at runtime. Without it, a null
    // parent would instead fail inside the inflater with an InflateException.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent whenever parent is non-null, which a merge
    // layout requires. Calling this method twice on the same parent adds a second set of children.
    inflater.inflate(R.layout.landing_fan_deals_goods_info_seckill_layout, parent);
    // bind walks parent's children in order and stops at the first match. If parent already held a
    // view with one of these ids before this call, that earlier view is bound instead of the newly
    // inflated one.
    return bind(parent);
  }

  @NonNull
  public static LandingFanDealsGoodsInfoSeckillLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cl_seckill_goods_view;
      ConstraintLayout clSeckillGoodsView = ViewBindings.findChildViewById(rootView, id);
      if (clSeckillGoodsView == null) {
        break missingId;
      }

      id = R.id.cl_seckill_time;
      ConstraintLayout clSeckillTime = ViewBindings.findChildViewById(rootView, id);
      if (clSeckillTime == null) {
        break missingId;
      }

      id = R.id.gp_seckill_more;
      Group gpSeckillMore = ViewBindings.findChildViewById(rootView, id);
      if (gpSeckillMore == null) {
        break missingId;
      }

      id = R.id.iv_seckill_line_first;
      ImageView ivSeckillLineFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivSeckillLineFirst == null) {
        break missingId;
      }

      id = R.id.iv_seckill_line_second;
      ImageView ivSeckillLineSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivSeckillLineSecond == null) {
        break missingId;
      }

      id = R.id.iv_seckill_line_third;
      ImageView ivSeckillLineThird = ViewBindings.findChildViewById(rootView, id);
      if (ivSeckillLineThird == null) {
        break missingId;
      }

      id = R.id.mi_seckill_indicator;
      MagicIndicator miSeckillIndicator = ViewBindings.findChildViewById(rootView, id);
      if (miSeckillIndicator == null) {
        break missingId;
      }

      id = R.id.rv_seckill_small_goods;
      RecyclerView rvSeckillSmallGoods = ViewBindings.findChildViewById(rootView, id);
      if (rvSeckillSmallGoods == null) {
        break missingId;
      }

      id = R.id.rv_seckill_time;
      RecyclerView rvSeckillTime = ViewBindings.findChildViewById(rootView, id);
      if (rvSeckillTime == null) {
        break missingId;
      }

      id = R.id.v_seckill_big_goods;
      BGABanner vSeckillBigGoods = ViewBindings.findChildViewById(rootView, id);
      if (vSeckillBigGoods == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Three ImageView and two
      // RecyclerView parameters share types, so swapping any of them would still compile and bind
      // the wrong views.
      return new LandingFanDealsGoodsInfoSeckillLayoutBinding(rootView, clSeckillGoodsView,
          clSeckillTime, gpSeckillMore, ivSeckillLineFirst, ivSeckillLineSecond, ivSeckillLineThird,
          miSeckillIndicator, rvSeckillSmallGoods, rvSeckillTime, vSeckillBigGoods);
    }
    // Reached after the first failed lookup. If rv_seckill_time is the only missing view, eight
    // lookups succeed, the message ends in id/rv_seckill_time, and v_seckill_big_goods is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
