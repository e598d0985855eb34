package com.ca.jalvabex.customer.app.p_order.errand.view.widgets

import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandItemTypesData

/**
 * The item kinds offered in the goods attribute dialog.
 */
data class ErrandOrderGoodsTypesCardViewModel(
    val goodsTypes: List<ErrandItemTypesData>?
)
