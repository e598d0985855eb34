package com.ca.jalvabex.customer.app.p_order.errand.view.widgets

import com.ca.jalvabex.customer.app.p_order.errand.interfaces.OnErrandCouponClickListener

/**
 * Clicks of the errand order's price card group (its coupon row).
 */
interface OnErrandOrderPriceGroupCardViewClickListener : OnErrandCouponClickListener
