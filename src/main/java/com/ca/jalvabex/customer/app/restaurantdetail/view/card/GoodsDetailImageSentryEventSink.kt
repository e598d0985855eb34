/*
 * Forwards each goods detail image monitor event to SentryMetricsV2, copying its level, module,
 * key, fingerprint, message, tags and extras into one captured event.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.card

import ca.jalvabex.android.metrics.SentryMetricsV2

internal object GoodsDetailImageSentryEventSink : GoodsDetailImageEventSink {
    override fun capture(event: GoodsDetailImageMonitorEvent) {
        SentryMetricsV2.captureEvent {
            level(event.level)
            module(event.module)
            eventKey(event.eventKey)
            fingerprint(event.fingerprint)
            message { message(event.message) }
            eventTags(event.tags)
            eventExtra(event.extras)
        }
    }
}
