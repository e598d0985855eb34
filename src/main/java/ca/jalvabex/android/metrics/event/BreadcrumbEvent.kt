/*
 * Builds a Sentry Breadcrumb through a DSL: createBreadcrumbEvent runs the block on a fresh
 * BreadcrumbEvent, which only stores the values, and toBreadcrumb or convertBreadcrumb copies them
 * into a Breadcrumb stamped with the time of conversion.
 */
package ca.jalvabex.android.metrics.event

import io.sentry.Breadcrumb
import io.sentry.SentryLevel

/**
 * 面包屑的 DSL
 */
interface BreadcrumbEventDsl {

    fun message(message: String): BreadcrumbEventDsl

    fun category(category: String?): BreadcrumbEventDsl

    fun type(type: String?): BreadcrumbEventDsl

    fun level(level: SentryLevel): BreadcrumbEventDsl

    fun data(data: Map<String, Any?>): BreadcrumbEventDsl

    fun data(key: String, value: Any?): BreadcrumbEventDsl
}

class BreadcrumbEvent : BreadcrumbEventDsl {

    private var message: String? = null

    private var category: String? = null

    private var type: String? = null

    private var level: SentryLevel? = null

    /**
     * The linked map keeps keys in the order they were added; a repeated key keeps its latest
     * value.
     */
    private val data: MutableMap<String, Any?> = linkedMapOf()

    override fun message(message: String): BreadcrumbEventDsl = apply {
        this.message = message
    }

    override fun category(category: String?): BreadcrumbEventDsl = apply {
        this.category = category
    }

    override fun type(type: String?): BreadcrumbEventDsl = apply {
        this.type = type
    }

    override fun level(level: SentryLevel): BreadcrumbEventDsl = apply {
        this.level = level
    }

    override fun data(data: Map<String, Any?>): BreadcrumbEventDsl = apply {
        this.data.putAll(data)
    }

    override fun data(key: String, value: Any?): BreadcrumbEventDsl = apply {
        this.data[key] = value
    }

    internal fun toBreadcrumb(): Breadcrumb {
        // The timestamp is taken now, not when the DSL block ran.
        val result = Breadcrumb(getCurrentDateTime())
        result.message = message
        result.category = category
        result.type = type
        // Without a level, the Breadcrumb keeps whatever level its own constructor gives it.
        level?.let { result.level = it }
        // Entries with a null value are dropped here, not when added.
        data.forEach { (k, v) -> if (v != null) result.setData(k, v) }
        return result
    }
}

fun createBreadcrumbEvent(dsl: BreadcrumbEventDsl.() -> Unit): BreadcrumbEvent {
    return BreadcrumbEvent().apply(dsl)
}

fun BreadcrumbEvent.convertBreadcrumb(): Breadcrumb = toBreadcrumb()
