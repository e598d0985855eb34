/*
 * Collects the fields of a monitoring event through the MetricsEventDsl setters, and each setter
 * returns this same instance through apply so calls can chain. convertSentryEvent later copies the
 * collected state onto a new SentryEvent, and getAttachmentList converts the stored attachment
 * models separately. Level defaults to INFO and the id to a fresh SentryId, and the timestamp is
 * taken when the instance is created.
 */
package ca.jalvabex.android.metrics.event

import io.sentry.Attachment
import io.sentry.SentryEvent
import io.sentry.SentryLevel
import io.sentry.protocol.SentryId
import java.util.Date

class MetricsEvent: MetricsEventDsl {

    private companion object {

        private const val TAG_MODULE = "module"
        private const val TAG_CASE   = "case"
    }


    private var module: String? = null

    private var eventKey: String? = null

    private var message: MetricsEventMessage? = null

    private var eventExtra: Map<String, Any>? = null

    private var eventTags: Map<String, String>? = null

    private var level: SentryLevel = SentryLevel.INFO

    /**
     * Each instance gets its own new id unless sentryId() replaces it.
     */
    private var sentryId: SentryId = SentryId()

    private var fingerprint: List<String>? = null

    private var transaction: String? = null

    /**
     * Captured when the builder is created, not when it is converted, unless timestamp() overrides
     * it.
     */
    private var timestamp: Date = getCurrentDateTime()

    private var throwable: Throwable? = null

    private val attachmentList: MutableList<AttachmentModel> = mutableListOf()

    internal fun getAttachmentList(): List<Attachment> {
        val list = mutableListOf<Attachment>()
        attachmentList.forEach {
            // Models whose conversion gives null are skipped, so the result can be shorter than
            // attachmentList.
            convertAttachment(it)?.let { item ->
                list.add(item)
            }
        }
        return list
    }


    internal fun convertSentryEvent(): SentryEvent {
        val result = SentryEvent()
        result.level = level
        result.eventId = sentryId
        // A null or empty module or event key adds no tag.
        this.module?.takeIf { it.isNotEmpty() }?.let {
            result.setTag(TAG_MODULE, it)
        }
        this.eventKey?.takeIf { it.isNotEmpty() }?.let {
            result.setTag(TAG_CASE, it)
        }
        // Custom tags are set after module and case, so a tag keyed "module" or "case" here
        // overwrites them.
        this.eventTags?.takeIf { it.isNotEmpty() }?.forEach {
            result.setTag(it.key, it.value)
        }
        result.timestamp = this.timestamp
        // The throwable is assigned only when one was given.
        if (this.throwable != null) {
            result.throwable = this.throwable
        }
        result.transaction = this.transaction
        result.fingerprints = this.fingerprint
        result.message = this.message?.convertSentryMessage()
        // Extras are copied one entry at a time.
        this.eventExtra?.forEach { result.setExtra(it.key, it.value) }
        return result
    }

    // region Builder
    override fun module(module: String): MetricsEventDsl = apply {
        this.module = module
    }

    override fun eventKey(eventKey: String): MetricsEventDsl = apply {
        this.eventKey = eventKey
    }

    /**
     * Replaces the whole map, which discards anything earlier data() calls added.
     */
    override fun eventExtra(extra: Map<String, Any>): MetricsEventDsl = apply {
        this.eventExtra = extra
    }

    override fun data(key: String, value: Any?): MetricsEventDsl = apply {
        if (value != null) {
            // Builds a new map on each call. A null value adds nothing, and a repeated key keeps
            // the last value; for example, data("a", 1) then data("a", 2) leaves a=2.
            this.eventExtra = (this.eventExtra ?: emptyMap()) + (key to value)
        }
    }

    override fun eventTags(tags: Map<String, String>): MetricsEventDsl = apply {
        this.eventTags = tags
    }

    override fun level(level: SentryLevel): MetricsEventDsl = apply {
        this.level = level
    }

    override fun sentryId(id: SentryId): MetricsEventDsl = apply {
        this.sentryId = id
    }

    override fun fingerprint(fingerprint: List<String>): MetricsEventDsl = apply {
        this.fingerprint = fingerprint
    }

    override fun transaction(transaction: String): MetricsEventDsl = apply {
        this.transaction = transaction
    }

    override fun timestamp(timestamp: Date): MetricsEventDsl = apply {
        this.timestamp = timestamp
    }

    /**
     * The message is built right away from the lambda, and a second call replaces it.
     */
    override fun message(dsl: MetricsEventMessageDsl.()->Unit): MetricsEventDsl = apply {
        this.message = createMetricsEventMessage(dsl)
    }

    override fun throwable(throwable: Throwable): MetricsEventDsl = apply {
        this.throwable = throwable
    }

    /**
     * Unlike the other setters, each call appends, so several attachments build up.
     */
    override fun attachment(dsl: AttachmentDsl.() -> Unit): MetricsEventDsl = apply {
        this.attachmentList.add(createAttachment(dsl))
    }
    // endregion end
}
