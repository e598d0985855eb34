package com.ca.jalvabex.customer.app.market.home.view

// Default check for reportMiniShopChangeMetric: answers false for every value.
object ReportMiniShopChangeMetricLambda1 : (Int) -> Boolean {
    /**
     * Stateless, so this one shared instance can serve every caller.
     */
    override fun invoke(value: Int): Boolean = false
}
