package com.ca.jalvabex.customer.app.p_order.create.view.cards.interfaces

/**
 * Clicks of the delivery-time group: one listener for its immediate, premium-delivery and
 * reservation time cards.
 */
interface OnOrderTakeOutGroupCardViewClickListener : OnOrderImmediatelyTimeClickListener,
    OnOrderPremiumDeliveryCardClickListener, OnOrderTimeChangeClickListener
