package com.ca.jalvabex.customer.app.p_order.create.view.cards

import com.ca.jalvabex.customer.app.p_order.create.view.cards.interfaces.OnMapCardViewClickListener
import com.ca.jalvabex.customer.app.p_order.create.view.cards.interfaces.OnOrderTimeChangeClickListener
import com.ca.jalvabex.customer.app.p_order.create.view.cards.interfaces.OnPickUpAddressChangeListener
import com.ca.jalvabex.customer.app.p_order.create.view.cards.interfaces.OnPickUpMobileCountryNameChangeListener

/**
 * Clicks of the pickup group: one listener for its map, address, mobile and pickup time cards.
 */
interface OnPickUpAddressGroupCardClickListener : OnMapCardViewClickListener,
    OnPickUpAddressChangeListener, OnPickUpMobileCountryNameChangeListener,
    OnOrderTimeChangeClickListener
