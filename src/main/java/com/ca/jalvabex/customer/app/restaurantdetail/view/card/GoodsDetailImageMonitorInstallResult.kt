/*
 * Outcome of an install attempt: newly installed, installed earlier, or failed; the sealed
 * interface makes when checks exhaustive.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.card

sealed interface GoodsDetailImageMonitorInstallResult {
    data object Installed : GoodsDetailImageMonitorInstallResult
    data object AlreadyInstalled : GoodsDetailImageMonitorInstallResult
    data object Failed : GoodsDetailImageMonitorInstallResult
}
