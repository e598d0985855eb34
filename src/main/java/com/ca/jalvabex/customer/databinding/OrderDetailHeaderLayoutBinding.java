/*
 * Holds typed references to the child views of the order detail header layout, whose root is a
 * ConstraintLayout, so callers can reach each card and container without doing their own id
 * lookups. Callers get an instance from either inflate overload, which inflates the layout and
 * hands its root to bind. They can also call bind directly on a view already inflated from that
 * layout. bind looks up every required child by id and throws as soon as one is absent, so a
 * finished instance never holds a null view. All fields are final and are set once in the private
 * constructor.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.common.ui.marketingads.MarketingAdsBannerView;
import ca.jalvabex.common.ui.widgets.ordertask.OrderTaskStatusView;

import com.ca.jalvabex.android.orders.common.views.AdditionalOrderDetailsToggleView;
import com.ca.jalvabex.android.orders.detail.views.cards.OrderDetailAfterSalesCard;
import com.ca.jalvabex.android.orders.detail.views.cards.OrderDetailAlarmCard;
import com.ca.jalvabex.android.orders.detail.views.cards.OrderDetailDeliveryPersonInfoCard;
import com.ca.jalvabex.android.orders.detail.views.cards.OrderDetailGroupInfoCard;
import com.ca.jalvabex.android.orders.detail.views.cards.OrderDetailProductPhotoCard;
import com.ca.jalvabex.android.orders.detail.views.cards.OrderDetailReceiptInfoGroupCard;
import com.ca.jalvabex.android.orders.detail.views.cards.OrderDetailRewardDelivererCard;
import com.ca.jalvabex.android.orders.detail.views.cards.OrderDetailStatusInfoGroupCard;
import com.ca.jalvabex.android.orders.detail.views.cards.OrderTipsRefundCardView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_order.detail.view.card.OrderGuideRedPackageCardView;
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.widget.PursuitRestaurantWidget;

/**
 * None of the twenty-one child fields is optional: bind fills each of them or no instance is
 * created.
 */
public final class OrderDetailHeaderLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as the ConstraintLayout that bind cast
   * the given view to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so callers get only the View API here without casting.
   */
  @NonNull
  public final View additionalOrderDetailStack;

  @NonNull
  public final AdditionalOrderDetailsToggleView additionalOrderDetailsToggleView;

  @NonNull
  public final OrderDetailAfterSalesCard afterSalesView;

  /**
   * A plain View, like the stack above; bind still requires it to be present.
   */
  @NonNull
  public final View bottomPaddingView;

  @NonNull
  public final OrderDetailDeliveryPersonInfoCard deliveryPersonCardView;

  @NonNull
  public final OrderDetailGroupInfoCard groupInfoCardView;

  @NonNull
  public final View headerMapContentBackground;

  @NonNull
  public final MarketingAdsBannerView marketingAdsBanner;

  @NonNull
  public final OrderDetailAlarmCard orderAlarmCardView;

  /**
   * Both this container and orderSummaryContent are LinearLayoutCompat, so LinearLayout-style
   * child management is available on them.
   */
  @NonNull
  public final LinearLayoutCompat orderDetailsContainer;

  @NonNull
  public final OrderGuideRedPackageCardView orderGuideRedPackage;

  @NonNull
  public final OrderDetailStatusInfoGroupCard orderStatusCardView;

  @NonNull
  public final LinearLayoutCompat orderSummaryContent;

  /**
   * This container and orderTaskCardView are looked up separately by their own ids, so each must
   * carry its own id in the layout.
   */
  @NonNull
  public final FrameLayout orderTaskCardContainer;

  @NonNull
  public final OrderTaskStatusView orderTaskCardView;

  @NonNull
  public final OrderDetailProductPhotoCard productPhotoCardView;

  @NonNull
  public final FrameLayout pursuitCardContainer;

  @NonNull
  public final PursuitRestaurantWidget pursuitLayout;

  @NonNull
  public final OrderDetailReceiptInfoGroupCard receiptInfoCardView;

  @NonNull
  public final OrderTipsRefundCardView refundTipCardView;

  @NonNull
  public final OrderDetailRewardDelivererCard rewardDelivererCard;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed
   * its null check there.
   */
  private OrderDetailHeaderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View additionalOrderDetailStack,
      @NonNull AdditionalOrderDetailsToggleView additionalOrderDetailsToggleView,
      @NonNull OrderDetailAfterSalesCard afterSalesView, @NonNull View bottomPaddingView,
      @NonNull OrderDetailDeliveryPersonInfoCard deliveryPersonCardView,
      @NonNull OrderDetailGroupInfoCard groupInfoCardView,
      @NonNull View headerMapContentBackground,
      @NonNull MarketingAdsBannerView marketingAdsBanner,
      @NonNull OrderDetailAlarmCard orderAlarmCardView,
      @NonNull LinearLayoutCompat orderDetailsContainer,
      @NonNull OrderGuideRedPackageCardView orderGuideRedPackage,
      @NonNull OrderDetailStatusInfoGroupCard orderStatusCardView,
      @NonNull LinearLayoutCompat orderSummaryContent,
      @NonNull FrameLayout orderTaskCardContainer, @NonNull OrderTaskStatusView orderTaskCardView,
      @NonNull OrderDetailProductPhotoCard productPhotoCardView,
      @NonNull FrameLayout pursuitCardContainer, @NonNull PursuitRestaurantWidget pursuitLayout,
      @NonNull OrderDetailReceiptInfoGroupCard receiptInfoCardView,
      @NonNull OrderTipsRefundCardView refundTipCardView,
      @NonNull OrderDetailRewardDelivererCard rewardDelivererCard) {
    this.rootView = rootView;
    this.additionalOrderDetailStack = additionalOrderDetailStack;
    this.additionalOrderDetailsToggleView = additionalOrderDetailsToggleView;
    this.afterSalesView = afterSalesView;
    this.bottomPaddingView = bottomPaddingView;
    this.deliveryPersonCardView = deliveryPersonCardView;
    this.groupInfoCardView = groupInfoCardView;
    this.headerMapContentBackground = headerMapContentBackground;
    this.marketingAdsBanner = marketingAdsBanner;
    this.orderAlarmCardView = orderAlarmCardView;
    this.orderDetailsContainer = orderDetailsContainer;
    this.orderGuideRedPackage = orderGuideRedPackage;
    this.orderStatusCardView = orderStatusCardView;
    this.orderSummaryContent = orderSummaryContent;
    this.orderTaskCardContainer = orderTaskCardContainer;
    this.orderTaskCardView = orderTaskCardView;
    this.productPhotoCardView = productPhotoCardView;
    this.pursuitCardContainer = pursuitCardContainer;
    this.pursuitLayout = pursuitLayout;
    this.receiptInfoCardView = receiptInfoCardView;
    this.refundTipCardView = refundTipCardView;
    this.rewardDelivererCard = rewardDelivererCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind received, not a copy or a new view.
    return rootView;
  }

  @NonNull
  public static OrderDetailHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither attached nor given layout params from a
    // container; the caller must add it to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDetailHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so parent can still
    // supply the root's layout params while attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.order_detail_header_layout, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, and the lookups run on the inflated root either way.
    return bind(root);
  }

  @NonNull
  public static OrderDetailHeaderLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Each lookup assigns id before searching, so when a break leaves this block, id holds the
    // view that was not found.
    missingId: {
      // Checks run in this fixed order and stop at the first failure. If both after_sales_view and
      // marketing_ads_banner were missing, only after_sales_view would be reported.
      id = R.id.additional_order_detail_stack;
      View additionalOrderDetailStack = ViewBindings.findChildViewById(rootView, id);
      if (additionalOrderDetailStack == null) {
        break missingId;
      }

      id = R.id.additional_order_details_toggle_view;
      AdditionalOrderDetailsToggleView additionalOrderDetailsToggleView = ViewBindings.findChildViewById(rootView, id);
      if (additionalOrderDetailsToggleView == null) {
        break missingId;
      }

      id = R.id.after_sales_view;
      OrderDetailAfterSalesCard afterSalesView = ViewBindings.findChildViewById(rootView, id);
      if (afterSalesView == null) {
        break missingId;
      }

      id = R.id.bottom_padding_view;
      View bottomPaddingView = ViewBindings.findChildViewById(rootView, id);
      if (bottomPaddingView == null) {
        break missingId;
      }

      id = R.id.delivery_person_card_view;
      OrderDetailDeliveryPersonInfoCard deliveryPersonCardView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryPersonCardView == null) {
        break missingId;
      }

      id = R.id.group_info_card_view;
      OrderDetailGroupInfoCard groupInfoCardView = ViewBindings.findChildViewById(rootView, id);
      if (groupInfoCardView == null) {
        break missingId;
      }

      id = R.id.header_map_content_background;
      View headerMapContentBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerMapContentBackground == null) {
        break missingId;
      }

      id = R.id.marketing_ads_banner;
      MarketingAdsBannerView marketingAdsBanner = ViewBindings.findChildViewById(rootView, id);
      if (marketingAdsBanner == null) {
        break missingId;
      }

      id = R.id.order_alarm_card_view;
      OrderDetailAlarmCard orderAlarmCardView = ViewBindings.findChildViewById(rootView, id);
      if (orderAlarmCardView == null) {
        break missingId;
      }

      id = R.id.order_details_container;
      LinearLayoutCompat orderDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsContainer == null) {
        break missingId;
      }

      id = R.id.order_guide_red_package;
      OrderGuideRedPackageCardView orderGuideRedPackage = ViewBindings.findChildViewById(rootView, id);
      if (orderGuideRedPackage == null) {
        break missingId;
      }

      id = R.id.order_status_card_view;
      OrderDetailStatusInfoGroupCard orderStatusCardView = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusCardView == null) {
        break missingId;
      }

      id = R.id.order_summary_content;
      LinearLayoutCompat orderSummaryContent = ViewBindings.findChildViewById(rootView, id);
      if (orderSummaryContent == null) {
        break missingId;
      }

      id = R.id.order_task_card_container;
      FrameLayout orderTaskCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (orderTaskCardContainer == null) {
        break missingId;
      }

      id = R.id.order_task_card_view;
      OrderTaskStatusView orderTaskCardView = ViewBindings.findChildViewById(rootView, id);
      if (orderTaskCardView == null) {
        break missingId;
      }

      id = R.id.product_photo_card_view;
      OrderDetailProductPhotoCard productPhotoCardView = ViewBindings.findChildViewById(rootView, id);
      if (productPhotoCardView == null) {
        break missingId;
      }

      id = R.id.pursuit_card_container;
      FrameLayout pursuitCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (pursuitCardContainer == null) {
        break missingId;
      }

      id = R.id.pursuit_layout;
      PursuitRestaurantWidget pursuitLayout = ViewBindings.findChildViewById(rootView, id);
      if (pursuitLayout == null) {
        break missingId;
      }

      id = R.id.receipt_info_card_view;
      OrderDetailReceiptInfoGroupCard receiptInfoCardView = ViewBindings.findChildViewById(rootView, id);
      if (receiptInfoCardView == null) {
        break missingId;
      }

      id = R.id.refund_tip_card_view;
      OrderTipsRefundCardView refundTipCardView = ViewBindings.findChildViewById(rootView, id);
      if (refundTipCardView == null) {
        break missingId;
      }

      id = R.id.reward_deliverer_card;
      OrderDetailRewardDelivererCard rewardDelivererCard = ViewBindings.findChildViewById(rootView, id);
      if (rewardDelivererCard == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout. It
      // is reached only after all twenty-one lookups succeed.
      return new OrderDetailHeaderLayoutBinding((ConstraintLayout) rootView,
          additionalOrderDetailStack, additionalOrderDetailsToggleView, afterSalesView,
          bottomPaddingView, deliveryPersonCardView, groupInfoCardView,
          headerMapContentBackground, marketingAdsBanner, orderAlarmCardView,
          orderDetailsContainer, orderGuideRedPackage, orderStatusCardView, orderSummaryContent,
          orderTaskCardContainer, orderTaskCardView, productPhotoCardView, pursuitCardContainer,
          pursuitLayout, receiptInfoCardView, refundTipCardView, rewardDelivererCard);
    }
    // getResourceName gives the id in package:type/entry form, so a missing bottom padding view
    // yields a message ending in id/bottom_padding_view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers either get a binding with every field set or an exception, never
    // a partly filled instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
