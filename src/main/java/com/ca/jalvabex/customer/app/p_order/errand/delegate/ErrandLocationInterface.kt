package com.ca.jalvabex.customer.app.p_order.errand.delegate

/**
 * Locating the user for the errand pages: successBlock gets latitude and longitude, failedBlock
 * runs when no location can be had.
 */
internal interface ErrandLocationInterface {

    fun startLocation(successBlock: (Double, Double) -> Unit, failedBlock: () -> Unit)
}
