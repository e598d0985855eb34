/*
 * Holds an event's message text and parameters set through a DSL and turns them into a Sentry
 * Message.
 */
package ca.jalvabex.android.metrics.event

import io.sentry.protocol.Message

/**
 * 事件消息的 DSL：消息文本与附加参数
 */
interface MetricsEventMessageDsl {

    fun message(message: String): MetricsEventMessageDsl

    fun messageExtra(extra: List<String>): MetricsEventMessageDsl
}

class MetricsEventMessage : MetricsEventMessageDsl {

    private var message: String? = null

    private var messageExtra: List<String>? = null

    override fun message(message: String): MetricsEventMessageDsl = apply {
        this.message = message
    }

    override fun messageExtra(extra: List<String>): MetricsEventMessageDsl = apply {
        this.messageExtra = extra
    }

    internal fun convertSentryMessage(): Message {
        val result = Message()
        // A message that was never set stays null in the result.
        result.message = message
        // An empty parameter list is treated like none, leaving params unset.
        messageExtra?.takeIf { it.isNotEmpty() }?.let {
            result.params = it
        }
        return result
    }
}

fun createMetricsEventMessage(dsl: MetricsEventMessageDsl.() -> Unit): MetricsEventMessage {
    return MetricsEventMessage().apply(dsl)
}
