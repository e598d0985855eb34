/*
 * Gives typed access to eleven views of landing_fan_deals_goods_seckill_top_layout. inflate places
 * the layout's children into the caller's parent and then hands that same parent to bind. bind
 * looks up each id in a fixed order. It either builds an immutable binding holding every view or
 * throws, naming the first id it could not find.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_restaurant.marketing.widget.MarketingShareRedPacketIcon;

/**
 * Typed handles for landing_fan_deals_goods_seckill_top_layout, a &lt;merge&gt; layout: the parent passed to inflate becomes the root and
 * the views below are found under it.
 */
public final class LandingFanDealsGoodsSeckillTopLayoutBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate or the view passed to bind, not a view created by this
   * layout. It may also contain children added by other code, and removing it from the hierarchy
   * removes those as well.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clLandingDealsGoodsSeckillTopShare;

  @NonNull
  public final ConstraintLayout clLandingDealsGoodsTitleInfo;

  @NonNull
  public final ConstraintLayout clLandingDealsGoodsTopView;

  @NonNull
  public final ImageView ivLandingDealsGoodsLogo;

  @NonNull
  public final ImageView ivLandingDealsGoodsSeckillTopBack;

  @NonNull
  public final MarketingShareRedPacketIcon ivLandingDealsGoodsSeckillTopRedPacket;

  @NonNull
  public final ImageView ivLandingDealsGoodsSeckillTopShare;

  @NonNull
  public final LinearLayout llLandingDealsGoodsSearch;

  @NonNull
  public final TextView tvLandingDealsGoodsSeckillTopRule;

  @NonNull
  public final TextView tvLandingDealsGoodsSeckillTopTitle;

  @NonNull
  public final TextView tvLandingDealsGoodsTitle;

  /**
   * Private, so an instance can only come from bind after every lookup has succeeded. The
   * arguments follow the field order and are stored as given.
   */
  private LandingFanDealsGoodsSeckillTopLayoutBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clLandingDealsGoodsSeckillTopShare,
      @NonNull ConstraintLayout clLandingDealsGoodsTitleInfo,
      @NonNull ConstraintLayout clLandingDealsGoodsTopView,
      @NonNull ImageView ivLandingDealsGoodsLogo,
      @NonNull ImageView ivLandingDealsGoodsSeckillTopBack,
      @NonNull MarketingShareRedPacketIcon ivLandingDealsGoodsSeckillTopRedPacket,
      @NonNull ImageView ivLandingDealsGoodsSeckillTopShare,
      @NonNull LinearLayout llLandingDealsGoodsSearch,
      @NonNull TextView tvLandingDealsGoodsSeckillTopRule,
      @NonNull TextView tvLandingDealsGoodsSeckillTopTitle,
      @NonNull TextView tvLandingDealsGoodsTitle) {
    this.rootView = rootView;
    this.clLandingDealsGoodsSeckillTopShare = clLandingDealsGoodsSeckillTopShare;
    this.clLandingDealsGoodsTitleInfo = clLandingDealsGoodsTitleInfo;
    this.clLandingDealsGoodsTopView = clLandingDealsGoodsTopView;
    this.ivLandingDealsGoodsLogo = ivLandingDealsGoodsLogo;
    this.ivLandingDealsGoodsSeckillTopBack = ivLandingDealsGoodsSeckillTopBack;
    this.ivLandingDealsGoodsSeckillTopRedPacket = ivLandingDealsGoodsSeckillTopRedPacket;
    this.ivLandingDealsGoodsSeckillTopShare = ivLandingDealsGoodsSeckillTopShare;
    this.llLandingDealsGoodsSearch = llLandingDealsGoodsSearch;
    this.tvLandingDealsGoodsSeckillTopRule = tvLandingDealsGoodsSeckillTopRule;
    this.tvLandingDealsGoodsSeckillTopTitle = tvLandingDealsGoodsSeckillTopTitle;
    this.tvLandingDealsGoodsTitle = tvLandingDealsGoodsTitle;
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
  public static LandingFanDealsGoodsSeckillTopLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Checked at run time because @NonNull is only an annotation. Failing here means nothing is
    // inflated or attached when parent is null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches to the non-null parent, which a merge layout requires. The returned
    // view is the parent itself, so the result is not kept.
    inflater.inflate(R.layout.landing_fan_deals_goods_seckill_top_layout, parent);
    // bind searches the whole parent and takes the first match in child order. If the parent
    // already holds views with these ids, for example from an earlier inflate into the same
    // parent, the earlier copies are bound instead of the new ones.
    return bind(parent);
  }

  @NonNull
  public static LandingFanDealsGoodsSeckillTopLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in declaration order and stop at the first miss. If both the share container and
    // the title info container are absent, only the share container's id reaches the message.
    missingId: {
      id = R.id.cl_landing_deals_goods_seckill_top_share;
      // findChildViewById searches only the descendants of rootView, not rootView itself. It
      // returns null when rootView is not a ViewGroup, which ends in the exception below.
      ConstraintLayout clLandingDealsGoodsSeckillTopShare = ViewBindings.findChildViewById(rootView, id);
      if (clLandingDealsGoodsSeckillTopShare == null) {
        break missingId;
      }

      id = R.id.cl_landing_deals_goods_title_info;
      ConstraintLayout clLandingDealsGoodsTitleInfo = ViewBindings.findChildViewById(rootView, id);
      if (clLandingDealsGoodsTitleInfo == null) {
        break missingId;
      }

      id = R.id.cl_landing_deals_goods_top_view;
      ConstraintLayout clLandingDealsGoodsTopView = ViewBindings.findChildViewById(rootView, id);
      if (clLandingDealsGoodsTopView == null) {
        break missingId;
      }

      id = R.id.iv_landing_deals_goods_logo;
      ImageView ivLandingDealsGoodsLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLandingDealsGoodsLogo == null) {
        break missingId;
      }

      id = R.id.iv_landing_deals_goods_seckill_top_back;
      ImageView ivLandingDealsGoodsSeckillTopBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLandingDealsGoodsSeckillTopBack == null) {
        break missingId;
      }

      id = R.id.iv_landing_deals_goods_seckill_top_red_packet;
      // The found view is cast to the icon type on assignment. A view of another class under this
      // id therefore throws ClassCastException here instead of being reported as missing.
      MarketingShareRedPacketIcon ivLandingDealsGoodsSeckillTopRedPacket = ViewBindings.findChildViewById(rootView, id);
      if (ivLandingDealsGoodsSeckillTopRedPacket == null) {
        break missingId;
      }

      id = R.id.iv_landing_deals_goods_seckill_top_share;
      ImageView ivLandingDealsGoodsSeckillTopShare = ViewBindings.findChildViewById(rootView, id);
      if (ivLandingDealsGoodsSeckillTopShare == null) {
        break missingId;
      }

      id = R.id.ll_landing_deals_goods_search;
      LinearLayout llLandingDealsGoodsSearch = ViewBindings.findChildViewById(rootView, id);
      if (llLandingDealsGoodsSearch == null) {
        break missingId;
      }

      id = R.id.tv_landing_deals_goods_seckill_top_rule;
      TextView tvLandingDealsGoodsSeckillTopRule = ViewBindings.findChildViewById(rootView, id);
      if (tvLandingDealsGoodsSeckillTopRule == null) {
        break missingId;
      }

      id = R.id.tv_landing_deals_goods_seckill_top_title;
      TextView tvLandingDealsGoodsSeckillTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLandingDealsGoodsSeckillTopTitle == null) {
        break missingId;
      }

      id = R.id.tv_landing_deals_goods_title;
      TextView tvLandingDealsGoodsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLandingDealsGoodsTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view, which keeps every @NonNull field
      // non-null.
      return new LandingFanDealsGoodsSeckillTopLayoutBinding(rootView,
          clLandingDealsGoodsSeckillTopShare, clLandingDealsGoodsTitleInfo,
          clLandingDealsGoodsTopView, ivLandingDealsGoodsLogo, ivLandingDealsGoodsSeckillTopBack,
          ivLandingDealsGoodsSeckillTopRedPacket, ivLandingDealsGoodsSeckillTopShare,
          llLandingDealsGoodsSearch, tvLandingDealsGoodsSeckillTopRule,
          tvLandingDealsGoodsSeckillTopTitle, tvLandingDealsGoodsTitle);
    }
    // getResourceName returns the full package:type/entry form, so the message ends like
    // com.ca.jalvabex.customer:id/iv_landing_deals_goods_logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
