/*
 * Layout modes the recommendation host switches between; UNKNOWN precedes any render.
 */
package com.ca.jalvabex.customer.app.orderdetail.view

internal enum class OrderDetailRecommendationMode {
    UNKNOWN,
    ADDITIONAL_ORDER,
    DIVERSION,
}
