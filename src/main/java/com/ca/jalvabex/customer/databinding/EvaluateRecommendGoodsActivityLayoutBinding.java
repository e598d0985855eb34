/*
 * Binds the recommend goods screen layout, whose root element is a ConstraintLayout, to ten typed
 * fields. Callers either inflate fresh views through one of the two inflate overloads, which both
 * end in bind, or call bind directly on a view tree they already have. bind finds every view
 * beneath the root by id and stops at the first one it cannot find. Only after all ten are found
 * does it build the instance, so lookup and construction happen in one step. The root is kept so
 * that getRoot can hand the whole tree to its container.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_goods.common.widgets.RecommendGoodsListCardView;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.MiniShopCartView;

/**
 * Typed handles for evaluate_recommend_goods_activity_layout. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class EvaluateRecommendGoodsActivityLayoutBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that class; passing bind a root of
   * any other class fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRecommendGoodsEmpty;

  @NonNull
  public final ConstraintLayout clRecommendGoodsView;

  @NonNull
  public final FrameLayout flRecommendGoodsRecommend;

  @NonNull
  public final ImageView ivRecommendGoodsBack;

  /**
   * Typed only as View, so a caller that needs the specific widget under ns_recommend_goods must
   * cast it itself.
   */
  @NonNull
  public final View nsRecommendGoods;

  @NonNull
  public final TextView tvRecommendGoodsTitle;

  @NonNull
  public final RecommendGoodsListCardView vRecommendGoodsCollocation;

  @NonNull
  public final View vRecommendGoodsLine;

  @NonNull
  public final MiniShopCartView vRecommendGoodsMiniShopCart;

  @NonNull
  public final View vRecommendGoodsTopView;

  /**
   * Private; bind is its only caller and passes the arguments in the same order as the fields are
   * declared.
   */
  private EvaluateRecommendGoodsActivityLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRecommendGoodsEmpty,
      @NonNull ConstraintLayout clRecommendGoodsView,
      @NonNull FrameLayout flRecommendGoodsRecommend, @NonNull ImageView ivRecommendGoodsBack,
      @NonNull View nsRecommendGoods, @NonNull TextView tvRecommendGoodsTitle,
      @NonNull RecommendGoodsListCardView vRecommendGoodsCollocation,
      @NonNull View vRecommendGoodsLine, @NonNull MiniShopCartView vRecommendGoodsMiniShopCart,
      @NonNull View vRecommendGoodsTopView) {
    this.rootView = rootView;
    this.clRecommendGoodsEmpty = clRecommendGoodsEmpty;
    this.clRecommendGoodsView = clRecommendGoodsView;
    this.flRecommendGoodsRecommend = flRecommendGoodsRecommend;
    this.ivRecommendGoodsBack = ivRecommendGoodsBack;
    this.nsRecommendGoods = nsRecommendGoods;
    this.tvRecommendGoodsTitle = tvRecommendGoodsTitle;
    this.vRecommendGoodsCollocation = vRecommendGoodsCollocation;
    this.vRecommendGoodsLine = vRecommendGoodsLine;
    this.vRecommendGoodsMiniShopCart = vRecommendGoodsMiniShopCart;
    this.vRecommendGoodsTopView = vRecommendGoodsTopView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and does not attach. With no parent, the inflater does not turn the root's
   * layout_ attributes into LayoutParams, which leaves sizing to whatever container adds the root
   * later.
   */
  @NonNull
  public static EvaluateRecommendGoodsActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvaluateRecommendGoodsActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.evaluate_recommend_goods_activity_layout, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView throws
    // NullPointerException after inflation has already run.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root, not on parent, so lookups stay inside this layout even after
    // it has been attached to a larger tree.
    return bind(root);
  }

  /**
   * Accepts any view tree built from this layout. The ten lookups run in field order, so a missing
   * ns_recommend_goods is the one reported even if v_recommend_goods_top_view is also absent.
   */
  @NonNull
  public static EvaluateRecommendGoodsActivityLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cl_recommend_goods_empty;
      // A view that has the right id but the wrong class throws ClassCastException on this
      // assignment, because findChildViewById is generic and returns whatever it finds.
      ConstraintLayout clRecommendGoodsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clRecommendGoodsEmpty == null) {
        break missingId;
      }

      id = R.id.cl_recommend_goods_view;
      ConstraintLayout clRecommendGoodsView = ViewBindings.findChildViewById(rootView, id);
      if (clRecommendGoodsView == null) {
        break missingId;
      }

      id = R.id.fl_recommend_goods_recommend;
      FrameLayout flRecommendGoodsRecommend = ViewBindings.findChildViewById(rootView, id);
      if (flRecommendGoodsRecommend == null) {
        break missingId;
      }

      id = R.id.iv_recommend_goods_back;
      ImageView ivRecommendGoodsBack = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendGoodsBack == null) {
        break missingId;
      }

      id = R.id.ns_recommend_goods;
      View nsRecommendGoods = ViewBindings.findChildViewById(rootView, id);
      if (nsRecommendGoods == null) {
        break missingId;
      }

      id = R.id.tv_recommend_goods_title;
      TextView tvRecommendGoodsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendGoodsTitle == null) {
        break missingId;
      }

      id = R.id.v_recommend_goods_collocation;
      RecommendGoodsListCardView vRecommendGoodsCollocation = ViewBindings.findChildViewById(rootView, id);
      if (vRecommendGoodsCollocation == null) {
        break missingId;
      }

      id = R.id.v_recommend_goods_line;
      View vRecommendGoodsLine = ViewBindings.findChildViewById(rootView, id);
      if (vRecommendGoodsLine == null) {
        break missingId;
      }

      id = R.id.v_recommend_goods_mini_shop_cart;
      MiniShopCartView vRecommendGoodsMiniShopCart = ViewBindings.findChildViewById(rootView, id);
      if (vRecommendGoodsMiniShopCart == null) {
        break missingId;
      }

      id = R.id.v_recommend_goods_top_view;
      View vRecommendGoodsTopView = ViewBindings.findChildViewById(rootView, id);
      if (vRecommendGoodsTopView == null) {
        break missingId;
      }

      // This cast is where a root of the wrong class fails, which happens only after all ten
      // lookups have already succeeded.
      return new EvaluateRecommendGoodsActivityLayoutBinding((ConstraintLayout) rootView,
          clRecommendGoodsEmpty, clRecommendGoodsView, flRecommendGoodsRecommend,
          ivRecommendGoodsBack, nsRecommendGoods, tvRecommendGoodsTitle, vRecommendGoodsCollocation,
          vRecommendGoodsLine, vRecommendGoodsMiniShopCart, vRecommendGoodsTopView);
    }
    // id still names the lookup that broke out, so the message reports that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
