/*
 * Binds the fan deals goods detail screen to eighteen typed fields. The ConstraintLayout root
 * holds a scroll view, a frame container, two empty-state views, a back image, a mini shop cart, a
 * bubble and a set of card views. Either inflate overload builds the tree and hands its root to
 * bind. bind resolves the eighteen ids one after another beneath that root and constructs the
 * binding only when all are present. The card types come from several packages, so a layout change
 * that swaps a card's class shows up as a ClassCastException inside bind rather than at compile
 * time.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.android.restaurant.gooddetail.views.GoodsDetailPhotoFeedbackSuccessTipsView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_goods.common.widgets.RecommendGoodsListCardView;
import com.ca.jalvabex.customer.app.p_goods.detail.widgets.FanDealsGoodsDetailBigImageCardView;
import com.ca.jalvabex.customer.app.p_goods.detail.widgets.FanDealsGoodsDetailDiscountTagsView;
import com.ca.jalvabex.customer.app.p_goods.detail.widgets.FanDealsGoodsDetailGoodsListView;
import com.ca.jalvabex.customer.app.p_goods.detail.widgets.FanDealsGoodsDetailIntroduceCardView;
import com.ca.jalvabex.customer.app.p_goods.detail.widgets.FanDealsGoodsDetailMiniShopCartView;
import com.ca.jalvabex.customer.app.p_goods.detail.widgets.FanDealsGoodsDetailPriceView;
import com.ca.jalvabex.customer.app.p_goods.detail.widgets.FanDealsGoodsDetailRestInfoCardView;
import com.ca.jalvabex.customer.app.p_goods.detail.widgets.FanDealsGoodsDetailTitleCardView;
import com.ca.jalvabex.customer.app.p_restaurant.marketing.widget.MarketingShareRemindBubble;
import com.ca.jalvabex.customer.app.restaurantdetail.view.card.GoodsDetailDescriptionCardView;
import com.ca.jalvabex.customer.app.restaurantdetail.view.card.GoodsDetailEvaluateCardView;

/**
 * Typed handles for fan_deals_goods_detail_activity_layout. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class FanDealsGoodsDetailActivityLayoutBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that class before constructing; any
   * other root class fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FanDealsGoodsDetailBigImageCardView bigImageCardView;

  @NonNull
  public final MarketingShareRemindBubble bubbleView;

  /**
   * This view and flFanDealsEmptyView are separate views with separate ids, and bind requires
   * both, so removing either from the layout makes every bind call throw.
   */
  @NonNull
  public final ConstraintLayout clFanDealsEmptyView;

  /**
   * Declared FrameLayout, so the view under content_coordinator_layout must be a FrameLayout or a
   * subclass; bind's assignment enforces this with ClassCastException.
   */
  @NonNull
  public final FrameLayout contentCoordinatorLayout;

  /**
   * Typed as NestedScrollView, so callers can use its scrolling methods directly; the view under
   * content_view must be that class or a subclass.
   */
  @NonNull
  public final NestedScrollView contentView;

  @NonNull
  public final GoodsDetailDescriptionCardView descriptionCardView;

  @NonNull
  public final FanDealsGoodsDetailDiscountTagsView discountTagsCardView;

  @NonNull
  public final GoodsDetailEvaluateCardView evaluateCardView;

  @NonNull
  public final GoodsDetailPhotoFeedbackSuccessTipsView feedbackSuccessTipsView;

  @NonNull
  public final FrameLayout flFanDealsEmptyView;

  @NonNull
  public final FanDealsGoodsDetailPriceView goodPriceCardView;

  @NonNull
  public final FanDealsGoodsDetailGoodsListView goodsListCardView;

  @NonNull
  public final FanDealsGoodsDetailIntroduceCardView introduceCardView;

  @NonNull
  public final ImageView ivFanDealsLeftBack;

  @NonNull
  public final FanDealsGoodsDetailMiniShopCartView miniShopCartView;

  @NonNull
  public final RecommendGoodsListCardView recommendCardView;

  @NonNull
  public final FanDealsGoodsDetailRestInfoCardView restaurantCardView;

  @NonNull
  public final FanDealsGoodsDetailTitleCardView titleCardView;

  /**
   * Parameters follow field order, which is alphabetical by id. Two parameters share FrameLayout
   * and two share ConstraintLayout, so swapping either pair of arguments would still compile.
   * Keeping the call in bind in step with this order is what keeps each view in its own field.
   */
  private FanDealsGoodsDetailActivityLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FanDealsGoodsDetailBigImageCardView bigImageCardView,
      @NonNull MarketingShareRemindBubble bubbleView, @NonNull ConstraintLayout clFanDealsEmptyView,
      @NonNull FrameLayout contentCoordinatorLayout, @NonNull NestedScrollView contentView,
      @NonNull GoodsDetailDescriptionCardView descriptionCardView,
      @NonNull FanDealsGoodsDetailDiscountTagsView discountTagsCardView, @NonNull GoodsDetailEvaluateCardView evaluateCardView,
      @NonNull GoodsDetailPhotoFeedbackSuccessTipsView feedbackSuccessTipsView, @NonNull FrameLayout flFanDealsEmptyView,
      @NonNull FanDealsGoodsDetailPriceView goodPriceCardView, @NonNull FanDealsGoodsDetailGoodsListView goodsListCardView,
      @NonNull FanDealsGoodsDetailIntroduceCardView introduceCardView, @NonNull ImageView ivFanDealsLeftBack,
      @NonNull FanDealsGoodsDetailMiniShopCartView miniShopCartView,
      @NonNull RecommendGoodsListCardView recommendCardView,
      @NonNull FanDealsGoodsDetailRestInfoCardView restaurantCardView,
      @NonNull FanDealsGoodsDetailTitleCardView titleCardView) {
    this.rootView = rootView;
    this.bigImageCardView = bigImageCardView;
    this.bubbleView = bubbleView;
    this.clFanDealsEmptyView = clFanDealsEmptyView;
    this.contentCoordinatorLayout = contentCoordinatorLayout;
    this.contentView = contentView;
    this.descriptionCardView = descriptionCardView;
    this.discountTagsCardView = discountTagsCardView;
    this.evaluateCardView = evaluateCardView;
    this.feedbackSuccessTipsView = feedbackSuccessTipsView;
    this.flFanDealsEmptyView = flFanDealsEmptyView;
    this.goodPriceCardView = goodPriceCardView;
    this.goodsListCardView = goodsListCardView;
    this.introduceCardView = introduceCardView;
    this.ivFanDealsLeftBack = ivFanDealsLeftBack;
    this.miniShopCartView = miniShopCartView;
    this.recommendCardView = recommendCardView;
    this.restaurantCardView = restaurantCardView;
    this.titleCardView = titleCardView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. The root's layout_ attributes then give no
   * LayoutParams, so sizing comes from whatever container later adds the root.
   */
  @NonNull
  public static FanDealsGoodsDetailActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FanDealsGoodsDetailActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.fan_deals_goods_detail_activity_layout, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException after the
    // tree has been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches the inflated root rather than parent, so views with matching ids elsewhere in
    // parent are never picked up.
    return bind(root);
  }

  /**
   * Accepts any view tree built from this layout. The eighteen lookups run in field order and stop
   * at the first miss. For example, if both feedback_success_tips_view and title_card_view were
   * absent, the eight lookups before feedback_success_tips_view would succeed and the message
   * would name only that view.
   */
  @NonNull
  public static FanDealsGoodsDetailActivityLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.big_image_card_view;
      // findChildViewById is generic, so a view that has this id but belongs to another class
      // throws ClassCastException on this assignment instead of returning null; the same holds for
      // each lookup below.
      FanDealsGoodsDetailBigImageCardView bigImageCardView = ViewBindings.findChildViewById(rootView, id);
      if (bigImageCardView == null) {
        break missingId;
      }

      id = R.id.bubble_view;
      MarketingShareRemindBubble bubbleView = ViewBindings.findChildViewById(rootView, id);
      if (bubbleView == null) {
        break missingId;
      }

      id = R.id.cl_fan_deals_empty_view;
      ConstraintLayout clFanDealsEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (clFanDealsEmptyView == null) {
        break missingId;
      }

      id = R.id.content_coordinator_layout;
      FrameLayout contentCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.content_view;
      NestedScrollView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.description_card_view;
      GoodsDetailDescriptionCardView descriptionCardView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionCardView == null) {
        break missingId;
      }

      id = R.id.discount_tags_card_view;
      FanDealsGoodsDetailDiscountTagsView discountTagsCardView = ViewBindings.findChildViewById(rootView, id);
      if (discountTagsCardView == null) {
        break missingId;
      }

      id = R.id.evaluate_card_view;
      GoodsDetailEvaluateCardView evaluateCardView = ViewBindings.findChildViewById(rootView, id);
      if (evaluateCardView == null) {
        break missingId;
      }

      id = R.id.feedback_success_tips_view;
      GoodsDetailPhotoFeedbackSuccessTipsView feedbackSuccessTipsView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackSuccessTipsView == null) {
        break missingId;
      }

      id = R.id.fl_fan_deals_empty_view;
      FrameLayout flFanDealsEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (flFanDealsEmptyView == null) {
        break missingId;
      }

      id = R.id.good_price_card_view;
      FanDealsGoodsDetailPriceView goodPriceCardView = ViewBindings.findChildViewById(rootView, id);
      if (goodPriceCardView == null) {
        break missingId;
      }

      id = R.id.goods_list_card_view;
      FanDealsGoodsDetailGoodsListView goodsListCardView = ViewBindings.findChildViewById(rootView, id);
      if (goodsListCardView == null) {
        break missingId;
      }

      id = R.id.introduce_card_view;
      FanDealsGoodsDetailIntroduceCardView introduceCardView = ViewBindings.findChildViewById(rootView, id);
      if (introduceCardView == null) {
        break missingId;
      }

      id = R.id.iv_fan_deals_left_back;
      ImageView ivFanDealsLeftBack = ViewBindings.findChildViewById(rootView, id);
      if (ivFanDealsLeftBack == null) {
        break missingId;
      }

      id = R.id.mini_shop_cart_view;
      FanDealsGoodsDetailMiniShopCartView miniShopCartView = ViewBindings.findChildViewById(rootView, id);
      if (miniShopCartView == null) {
        break missingId;
      }

      id = R.id.recommend_card_view;
      RecommendGoodsListCardView recommendCardView = ViewBindings.findChildViewById(rootView, id);
      if (recommendCardView == null) {
        break missingId;
      }

      id = R.id.restaurant_card_view;
      FanDealsGoodsDetailRestInfoCardView restaurantCardView = ViewBindings.findChildViewById(rootView, id);
      if (restaurantCardView == null) {
        break missingId;
      }

      id = R.id.title_card_view;
      FanDealsGoodsDetailTitleCardView titleCardView = ViewBindings.findChildViewById(rootView, id);
      if (titleCardView == null) {
        break missingId;
      }

      // The root cast runs only after all eighteen lookups, so a wrong root class is reported as
      // ClassCastException, not as a missing view.
      return new FanDealsGoodsDetailActivityLayoutBinding((ConstraintLayout) rootView,
          bigImageCardView, bubbleView, clFanDealsEmptyView, contentCoordinatorLayout, contentView,
          descriptionCardView, discountTagsCardView, evaluateCardView, feedbackSuccessTipsView,
          flFanDealsEmptyView, goodPriceCardView, goodsListCardView, introduceCardView,
          ivFanDealsLeftBack, miniShopCartView, recommendCardView, restaurantCardView,
          titleCardView);
    }
    // id still holds the id of the lookup that broke out, and getResourceName turns it into the
    // name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns an instance with some views unresolved.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
