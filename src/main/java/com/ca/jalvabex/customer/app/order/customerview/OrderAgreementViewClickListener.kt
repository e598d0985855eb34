package com.ca.jalvabex.customer.app.order.customerview

/**
 * Clicks on the order agreement line: a link of the agreement text, or its check box.
 */
interface OrderAgreementViewClickListener {

    fun onViewClick(url: String?)

    fun onCheckAgreement(isCheck: Boolean)
}
