package com.ca.jalvabex.customer.app.p_order.errand.view.widgets

import com.ca.jalvabex.customer.app.p_order.errand.interfaces.OnErrandAddressClickListener
import com.ca.jalvabex.customer.app.p_order.errand.interfaces.OnErrandAddressExchangeListener
import com.ca.jalvabex.customer.app.p_order.errand.interfaces.OnErrandOrderGoodsAttrClickListener
import com.ca.jalvabex.customer.app.p_order.errand.interfaces.OnErrandOrderRemarkClickListener
import com.ca.jalvabex.customer.app.p_order.errand.interfaces.OnErrandOrderTimeClickListener
import com.ca.jalvabex.customer.app.p_order.errand.interfaces.OnErrandOrderTipsClickListener

/**
 * Every click of the errand order's top card group: time, goods attributes, remark, tip, address
 * and address swap. The group hands the one listener to each of its rows.
 */
interface OnErrandOrderTopGroupCardViewClickListener : OnErrandOrderTimeClickListener,
    OnErrandOrderGoodsAttrClickListener, OnErrandOrderRemarkClickListener,
    OnErrandOrderTipsClickListener, OnErrandAddressClickListener, OnErrandAddressExchangeListener
