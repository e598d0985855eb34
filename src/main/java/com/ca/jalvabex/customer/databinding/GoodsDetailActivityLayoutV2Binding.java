/*
 * Holds typed references to the views of the goods detail activity layout, whose root is a
 * SwipeDownDismissOverlay. Callers get an instance from inflate, which inflates
 * R.layout.goods_detail_activity_layout_v2 and passes the new root to bind, or they call bind
 * directly on a view that already holds that hierarchy. bind looks up every required child by id.
 * It then either builds the binding through the private constructor or throws, so every public
 * field of a returned binding is non-null. An instance never changes after construction, because
 * all of its fields are final.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.common.widgets.SwipeDownDismissOverlay;

import com.ca.jalvabex.android.restaurant.gooddetail.views.GoodDetailDescriptionView;
import com.ca.jalvabex.android.restaurant.gooddetail.views.GoodsDetailPhotoFeedbackSuccessTipsView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_goods.common.widgets.RecommendGoodsListCardView;
import com.ca.jalvabex.customer.app.p_goods.detail.view.widgets.GoodDetailInfoView;
import com.ca.jalvabex.customer.app.restaurantdetail.view.card.GoodsDetailAIDescriptionCardView;
import com.ca.jalvabex.customer.app.restaurantdetail.view.card.GoodsDetailBigImageCardViewCompat;
import com.ca.jalvabex.customer.app.restaurantdetail.view.card.GoodsDetailEvaluateCardView;
import com.ca.jalvabex.customer.app.restaurantdetail.view.card.GoodsDetailHorizontalRecommendGoodsListCardView;
import com.ca.jalvabex.customer.app.restaurantdetail.view.card.GoodsDetailImageCardView;
import com.ca.jalvabex.customer.app.restaurantdetail.view.card.GoodsDetailTitleCardView;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.MiniShopCartView;
import com.ca.jalvabex.customer.widget.RoundCornerLayout;

public final class GoodsDetailActivityLayoutV2Binding implements ViewBinding {
  @NonNull
  private final SwipeDownDismissOverlay rootView;

  @NonNull
  public final GoodsDetailAIDescriptionCardView aiDescriptionCardView;

  @NonNull
  public final GoodsDetailBigImageCardViewCompat bigImageCardView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final NestedScrollView contentView;

  @NonNull
  public final RoundCornerLayout coordinatorLayout;

  @NonNull
  public final GoodDetailDescriptionView descriptionCardView;

  @NonNull
  public final GoodsDetailEvaluateCardView evaluateCardView;

  @NonNull
  public final GoodsDetailPhotoFeedbackSuccessTipsView feedbackSuccessTipsView;

  @NonNull
  public final FrameLayout flDesc;

  @NonNull
  public final GoodsDetailImageCardView goodsDetailImageCardView;

  @NonNull
  public final GoodsDetailHorizontalRecommendGoodsListCardView horizontalRecommendCardView;

  @NonNull
  public final GoodDetailInfoView introduceCardView;

  @NonNull
  public final RecommendGoodsListCardView recommendCardView;

  @NonNull
  public final LinearLayoutCompat sectionContainer;

  @NonNull
  public final MiniShopCartView shopCartCard;

  @NonNull
  public final FrameLayout shopCartContainerLayout;

  @NonNull
  public final GoodsDetailTitleCardView titleCardView;

  private GoodsDetailActivityLayoutV2Binding(@NonNull SwipeDownDismissOverlay rootView,
      @NonNull GoodsDetailAIDescriptionCardView aiDescriptionCardView,
      @NonNull GoodsDetailBigImageCardViewCompat bigImageCardView,
      @NonNull LinearLayout contentLayout, @NonNull NestedScrollView contentView,
      @NonNull RoundCornerLayout coordinatorLayout,
      @NonNull GoodDetailDescriptionView descriptionCardView,
      @NonNull GoodsDetailEvaluateCardView evaluateCardView,
      @NonNull GoodsDetailPhotoFeedbackSuccessTipsView feedbackSuccessTipsView,
      @NonNull FrameLayout flDesc, @NonNull GoodsDetailImageCardView goodsDetailImageCardView,
      @NonNull GoodsDetailHorizontalRecommendGoodsListCardView horizontalRecommendCardView,
      @NonNull GoodDetailInfoView introduceCardView,
      @NonNull RecommendGoodsListCardView recommendCardView,
      @NonNull LinearLayoutCompat sectionContainer, @NonNull MiniShopCartView shopCartCard,
      @NonNull FrameLayout shopCartContainerLayout,
      @NonNull GoodsDetailTitleCardView titleCardView) {
    this.rootView = rootView;
    this.aiDescriptionCardView = aiDescriptionCardView;
    this.bigImageCardView = bigImageCardView;
    this.contentLayout = contentLayout;
    this.contentView = contentView;
    this.coordinatorLayout = coordinatorLayout;
    this.descriptionCardView = descriptionCardView;
    this.evaluateCardView = evaluateCardView;
    this.feedbackSuccessTipsView = feedbackSuccessTipsView;
    this.flDesc = flDesc;
    this.goodsDetailImageCardView = goodsDetailImageCardView;
    this.horizontalRecommendCardView = horizontalRecommendCardView;
    this.introduceCardView = introduceCardView;
    this.recommendCardView = recommendCardView;
    this.sectionContainer = sectionContainer;
    this.shopCartCard = shopCartCard;
    this.shopCartContainerLayout = shopCartContainerLayout;
    this.titleCardView = titleCardView;
  }

  @Override
  @NonNull
  public SwipeDownDismissOverlay getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsDetailActivityLayoutV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's own layout attributes get no LayoutParams from a
    // container, and the root is not attached anywhere. The caller must set it as content or add
    // it to a view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsDetailActivityLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, even when attachToParent is true.
    // Passing parent still lets the inflater build LayoutParams for the root that match parent's
    // type, and the explicit addView then attaches it. A true attachToParent therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.goods_detail_activity_layout_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if an id is missing, the exception is thrown while the root
    // stays attached to parent.
    return bind(root);
  }

  @NonNull
  public static GoodsDetailActivityLayoutV2Binding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing id is reported below.
    int id;
    // id is set before each lookup, so when a check fails and breaks out of this labeled block, id
    // still names the missing view. The checks run in field order, so if both fl_desc and
    // title_card_view are absent, the message names fl_desc.
    missingId: {
      id = R.id.ai_description_card_view;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself,
      // and returns null when none has the id. The generic result is cast to the declared type at
      // this assignment, so a view of another class with this id throws ClassCastException instead
      // of breaking out.
      GoodsDetailAIDescriptionCardView aiDescriptionCardView = ViewBindings.findChildViewById(rootView, id);
      if (aiDescriptionCardView == null) {
        break missingId;
      }

      id = R.id.big_image_card_view;
      GoodsDetailBigImageCardViewCompat bigImageCardView = ViewBindings.findChildViewById(rootView, id);
      if (bigImageCardView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.content_view;
      NestedScrollView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      RoundCornerLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.description_card_view;
      GoodDetailDescriptionView descriptionCardView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionCardView == null) {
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

      id = R.id.fl_desc;
      FrameLayout flDesc = ViewBindings.findChildViewById(rootView, id);
      if (flDesc == null) {
        break missingId;
      }

      id = R.id.goods_detail_image_card_view;
      GoodsDetailImageCardView goodsDetailImageCardView = ViewBindings.findChildViewById(rootView, id);
      if (goodsDetailImageCardView == null) {
        break missingId;
      }

      id = R.id.horizontal_recommend_card_view;
      GoodsDetailHorizontalRecommendGoodsListCardView horizontalRecommendCardView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalRecommendCardView == null) {
        break missingId;
      }

      id = R.id.introduce_card_view;
      GoodDetailInfoView introduceCardView = ViewBindings.findChildViewById(rootView, id);
      if (introduceCardView == null) {
        break missingId;
      }

      id = R.id.recommend_card_view;
      RecommendGoodsListCardView recommendCardView = ViewBindings.findChildViewById(rootView, id);
      if (recommendCardView == null) {
        break missingId;
      }

      id = R.id.section_container;
      LinearLayoutCompat sectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (sectionContainer == null) {
        break missingId;
      }

      id = R.id.shop_cart_card;
      MiniShopCartView shopCartCard = ViewBindings.findChildViewById(rootView, id);
      if (shopCartCard == null) {
        break missingId;
      }

      id = R.id.shop_cart_container_layout;
      FrameLayout shopCartContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopCartContainerLayout == null) {
        break missingId;
      }

      id = R.id.title_card_view;
      GoodsDetailTitleCardView titleCardView = ViewBindings.findChildViewById(rootView, id);
      if (titleCardView == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned views. The root is cast only here, so a
      // root that is not a SwipeDownDismissOverlay fails only after every child was found.
      return new GoodsDetailActivityLayoutV2Binding((SwipeDownDismissOverlay) rootView,
          aiDescriptionCardView, bigImageCardView, contentLayout, contentView, coordinatorLayout,
          descriptionCardView, evaluateCardView, feedbackSuccessTipsView, flDesc,
          goodsDetailImageCardView, horizontalRecommendCardView, introduceCardView,
          recommendCardView, sectionContainer, shopCartCard, shopCartContainerLayout,
          titleCardView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so a missing title card yields a name ending in id/title_card_view.
    // Callers see a NullPointerException, not a resource or state exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
