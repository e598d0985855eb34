package com.ca.jalvabex.address.create.delegate

/**
 * Locates the device for the address pages. The outcome arrives through one of the two blocks:
 * the coordinates on success, or the failure block when services, permission or the fix fail.
 */
interface LocationInterface {
    fun startLocation(successBlock: (lat: Double, lng: Double) -> Unit, failedBlock: () -> Unit)
}
