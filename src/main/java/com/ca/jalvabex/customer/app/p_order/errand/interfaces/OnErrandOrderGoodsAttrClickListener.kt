package com.ca.jalvabex.customer.app.p_order.errand.interfaces

import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandItemTypesData
import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandItemWeightData

/**
 * A tap on the goods attributes row: opens the choice of item type and weight.
 */
interface OnErrandOrderGoodsAttrClickListener {
    fun onErrandGoodsAttrClick(itemTypes: List<ErrandItemTypesData>, itemWeight: ErrandItemWeightData)
}
