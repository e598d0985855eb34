package com.ca.jalvabex.customer.app.p_order.errand.view.widgets

import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandTipsData

/**
 * The tip choices of the pre-order for the tips card; a null or empty list hides the card.
 */
data class ErrandTipsFeeViewModel(
    val tipsList: List<ErrandTipsData>?
)
