package com.ca.jalvabex.customer.app.aftersales.view.card

import com.ca.jalvabex.model.order.service.RefundAccountItemBean

/**
 * The refund account row of the after-sales and cancel forms: its title, the hint shown before an
 * account is picked, the accounts the refund can go to, and the title of the account picker.
 */
data class RefundAccountModel(
    val title: String?,
    val hint: String?,
    val accounts: List<RefundAccountItemBean>,
    val dialogTitle: String?
)
