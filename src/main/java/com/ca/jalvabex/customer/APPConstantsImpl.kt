package com.ca.jalvabex.customer

import ca.jalvabex.android.im.api.model.ClientType

object APPConstantsImpl{
    /**
     * Always returns CUSTOMER, so callers never receive null here.
     */
    fun getClientType(): ClientType? {
        return ClientType.CUSTOMER
    }

}
