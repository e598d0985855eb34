package com.ca.jalvabex.customer

import ca.jalvabex.android.im.api.model.ClientType

object APPConstantsImpl{
    /**
     * Always CUSTOMER, so callers never receive null here.
     */
    val clientType: ClientType = ClientType.CUSTOMER

}
