/*
 * Holds typed references to the views of the goods ranking list screen, built either by inflating
 * the layout or by binding a tree that is already inflated. The one-argument inflate passes a null
 * parent to the three-argument form. That form inflates the layout detached, adds it to the parent
 * if asked, then hands the root to bind. bind looks up eight child ids in a fixed order, stops at
 * the first one not found and throws with its resource name. On success it casts the root to
 * ConstraintLayout and passes every view to the private constructor, whose final fields are set
 * once.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_goods.detail.widgets.GoodsRankingListGoodsListView;
import com.ca.jalvabex.customer.app.p_goods.detail.widgets.GoodsRankingListTitleView;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.MiniShopCartView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Typed handles for goods_ranking_list_activity_layout. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class GoodsRankingListActivityLayoutBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to it, so getRoot can return the
   * narrower type and callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTopTitleView;

  @NonNull
  public final ImageView ivRankingListBack;

  @NonNull
  public final LinearLayout llEmptyView;

  @NonNull
  public final AppBarLayout rankingListAppBar;

  @NonNull
  public final GoodsRankingListGoodsListView rvGoodsRankingList;

  @NonNull
  public final MiniShopCartView shopCartCard;

  @NonNull
  public final TextView tvRankingListTitle;

  @NonNull
  public final GoodsRankingListTitleView vRangkingListTitle;

  private GoodsRankingListActivityLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopTitleView, @NonNull ImageView ivRankingListBack,
      @NonNull LinearLayout llEmptyView, @NonNull AppBarLayout rankingListAppBar,
      @NonNull GoodsRankingListGoodsListView rvGoodsRankingList,
      @NonNull MiniShopCartView shopCartCard,
      @NonNull TextView tvRankingListTitle, @NonNull GoodsRankingListTitleView vRangkingListTitle) {
    this.rootView = rootView;
    this.clTopTitleView = clTopTitleView;
    this.ivRankingListBack = ivRankingListBack;
    this.llEmptyView = llEmptyView;
    this.rankingListAppBar = rankingListAppBar;
    this.rvGoodsRankingList = rvGoodsRankingList;
    this.shopCartCard = shopCartCard;
    this.tvRankingListTitle = tvRankingListTitle;
    this.vRangkingListTitle = vRangkingListTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsRankingListActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes get no LayoutParams from a container, and
    // attachToParent false keeps the null parent from being dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsRankingListActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.goods_ranking_list_activity_layout, parent, false);
    if (attachToParent) {
      // inflate above was told not to attach, so this is the only place the root joins the parent
      // and it is added exactly once; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsRankingListActivityLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in the order written, so when several ids are missing the error names the
    // earliest, e.g. cl_top_title_view rather than iv_ranking_list_back.
    missingId: {
      id = R.id.cl_top_title_view;
      ConstraintLayout clTopTitleView = ViewBindings.findChildViewById(rootView, id);
      if (clTopTitleView == null) {
        break missingId;
      }

      id = R.id.iv_ranking_list_back;
      ImageView ivRankingListBack = ViewBindings.findChildViewById(rootView, id);
      if (ivRankingListBack == null) {
        break missingId;
      }

      id = R.id.ll_empty_view;
      LinearLayout llEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyView == null) {
        break missingId;
      }

      id = R.id.ranking_list_app_bar;
      AppBarLayout rankingListAppBar = ViewBindings.findChildViewById(rootView, id);
      if (rankingListAppBar == null) {
        break missingId;
      }

      id = R.id.rv_goods_ranking_list;
      GoodsRankingListGoodsListView rvGoodsRankingList = ViewBindings.findChildViewById(rootView, id);
      if (rvGoodsRankingList == null) {
        break missingId;
      }

      id = R.id.shop_cart_card;
      MiniShopCartView shopCartCard = ViewBindings.findChildViewById(rootView, id);
      if (shopCartCard == null) {
        break missingId;
      }

      id = R.id.tv_ranking_list_title;
      TextView tvRankingListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRankingListTitle == null) {
        break missingId;
      }

      id = R.id.v_rangking_list_title;
      GoodsRankingListTitleView vRangkingListTitle = ViewBindings.findChildViewById(rootView, id);
      if (vRangkingListTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is given a root that is not a
      // ConstraintLayout, even after all eight children were found.
      return new GoodsRankingListActivityLayoutBinding((ConstraintLayout) rootView, clTopTitleView,
          ivRankingListBack, llEmptyView, rankingListAppBar, rvGoodsRankingList, shopCartCard,
          tvRankingListTitle, vRangkingListTitle);
    }
    // id still holds the value assigned just before the failing lookup, and getResourceName turns
    // that number into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
