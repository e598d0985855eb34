/*
 * Declares the builder DSL for metrics events: createMetricsEvent applies a block to a new
 * MetricsEvent and returns it, and getCurrentDateTime supplies Sentry's current time to the
 * breadcrumb builder.
 */
package ca.jalvabex.android.metrics.event

import io.sentry.SentryLevel
import io.sentry.protocol.SentryId
import java.util.Date

/**
 * 构造指标事件的 DSL，见 [MetricsEvent]
 */
interface MetricsEventDsl {

    fun module(module: String): MetricsEventDsl

    fun eventKey(eventKey: String): MetricsEventDsl

    fun eventExtra(extra: Map<String, Any>): MetricsEventDsl

    /**
     * Adds one entry to the event's extra data; a null value is left out.
     */
    fun data(key: String, value: Any?): MetricsEventDsl

    fun eventTags(tags: Map<String, String>): MetricsEventDsl

    fun level(level: SentryLevel): MetricsEventDsl

    fun sentryId(id: SentryId): MetricsEventDsl

    fun fingerprint(fingerprint: List<String>): MetricsEventDsl

    fun transaction(transaction: String): MetricsEventDsl

    fun timestamp(timestamp: Date): MetricsEventDsl

    /**
     * Nested block for the message text and its parameters.
     */
    fun message(dsl: MetricsEventMessageDsl.() -> Unit): MetricsEventDsl

    fun throwable(throwable: Throwable): MetricsEventDsl

    fun attachment(dsl: AttachmentDsl.() -> Unit): MetricsEventDsl
}

fun createMetricsEvent(dsl: MetricsEventDsl.() -> Unit): MetricsEvent {
    return MetricsEvent().apply(dsl)
}

/**
 * Shared by the builders in this package so that timestamps come from Sentry's DateUtils.
 */
internal fun getCurrentDateTime(): Date = io.sentry.DateUtils.getCurrentDateTime()
