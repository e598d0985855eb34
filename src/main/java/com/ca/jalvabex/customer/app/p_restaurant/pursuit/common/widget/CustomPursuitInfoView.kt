/*
 * Shared contract for landing info widgets: bindData takes an end timestamp and an optional rule
 * link.
 */
package com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.widget

interface CustomPursuitInfoView {
    fun bindData(timestamp: Long?, ruleLink:String? =null)
}
