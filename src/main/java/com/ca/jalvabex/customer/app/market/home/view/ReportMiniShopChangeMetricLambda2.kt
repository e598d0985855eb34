package com.ca.jalvabex.customer.app.market.home.view

// Default check for reportMiniShopChangeMetric: answers false for every value.
object ReportMiniShopChangeMetricLambda2 : (Int) -> Boolean {
    /**
     * Holds no state, so one shared instance is reused across calls.
     */
    override fun invoke(value: Int): Boolean = false
}
