package com.ca.jalvabex.customer.app.p_order.errand.delegate

import com.ca.jalvabex.customer.app.p_order.errand.view.widgets.ErrandAddressType
import com.ca.jalvabex.model.user.UserAddressModel

/**
 * Picking a pickup or delivery address for the errand pages: block gets the chosen address and
 * the type it was picked for.
 */
interface ErrandSelectAddressInterface {

    fun startSelectAddressActivity(
        type: ErrandAddressType,
        block: ((UserAddressModel, ErrandAddressType) -> Unit)?
    )
}
