/*
 * Carries one report's Sentry level, identifiers, message, grouping fingerprint, string tags and
 * untyped extras.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.card

import io.sentry.SentryLevel

data class GoodsDetailImageMonitorEvent(
    val level: SentryLevel,
    val module: String,
    val eventKey: String,
    val message: String,
    val fingerprint: List<String>,
    val tags: Map<String, String>,
    val extras: Map<String, Any>
)
