/*
 * Java-callable static helpers that turn flat arguments into the event DSL and hand it to
 * SentryMetricsV2.captureEvent, or, for steps, to SentryMetricsV2.addBreadcrumb. The overloads
 * differ only in which optional parts they fill: extra data, message parameters, an error level
 * with a throwable, or a json and a stack trace string placed in the extras.
 */
package ca.jalvabex.android.metrics

import io.sentry.SentryLevel

/**
 * 旧版指标上报入口，按 module / eventKey / message 上报事件与异常，经 [SentryMetricsV2] 发送。
 * eventKey 写入 "case" 标签，module 写入 "module" 标签。
 */
object SentryMetrics {

    /**
     * 上报一个事件
     */
    @JvmStatic
    fun catchEvent(module: String, eventKey: String) {
        // The event key doubles as the message text.
        catchEvent(module, eventKey, eventKey)
    }

    @JvmStatic
    fun catchEvent(module: String, eventKey: String, message: String?) {
        SentryMetricsV2.captureEvent {
            module(module)
            eventKey(eventKey)
            message {
                // A null message is sent as an empty string.
                message(message.orEmpty())
            }
        }
    }

    /**
     * 上报一个事件，extras 写入事件的附加数据
     */
    @JvmStatic
    fun catchEvent(module: String, eventKey: String, message: String?, extras: Map<*, *>?) {
        SentryMetricsV2.captureEvent {
            module(module)
            eventKey(eventKey)
            message {
                message(message.orEmpty())
            }
            // A null or empty map adds nothing; otherwise entries with a null key or value are
            // dropped and keys become strings.
            toExtra(extras)?.let { eventExtra(it) }
        }
    }

    /**
     * 上报一个事件，msgExtra 作为消息的参数
     */
    @JvmStatic
    fun catchEvent(module: String, eventKey: String, message: String?, msgExtra: List<String>?) {
        SentryMetricsV2.captureEvent {
            module(module)
            eventKey(eventKey)
            message {
                message(message.orEmpty())
                msgExtra?.let { messageExtra(it) }
            }
        }
    }

    /**
     * 上报一个异常
     */
    @JvmStatic
    fun catchException(module: String, eventKey: String, throwable: Throwable?) {
        // The throwable's own message is used as the event message; with no throwable the message
        // is null and none is set.
        catchException(module, eventKey, throwable, throwable?.message)
    }

    @JvmStatic
    fun catchException(module: String, eventKey: String, throwable: Throwable?, message: String?) {
        SentryMetricsV2.captureEvent {
            level(SentryLevel.ERROR)
            module(module)
            eventKey(eventKey)
            throwable?.let { throwable(it) }
            // Unlike the other overloads, a null message leaves the event without a message
            // instead of an empty one.
            message?.let { msg ->
                message {
                    message(msg)
                }
            }
        }
    }

    /**
     * 上报一个没有 [Throwable] 的异常：附带的 json 与异常栈写入事件的附加数据
     */
    @JvmStatic
    fun catchException(
        module: String,
        eventKey: String,
        message: String?,
        extraJson: String?,
        stackTrace: String?
    ) {
        SentryMetricsV2.captureEvent {
            level(SentryLevel.ERROR)
            module(module)
            eventKey(eventKey)
            message {
                message(message.orEmpty())
            }
            val extra = mutableMapOf<String, Any>()
            extraJson?.let { extra["extra"] = it }
            stackTrace?.let { extra["stackTrace"] = it }
            // With neither string given, no extras are set at all.
            if (extra.isNotEmpty()) {
                eventExtra(extra)
            }
        }
    }

    /**
     * 记录一个步骤（面包屑），随之后上报的事件一起发送
     */
    @JvmStatic
    fun addStepMetricsInfo(message: String?, category: String?, data: Map<String, Any?>?) {
        SentryMetricsV2.addBreadcrumb {
            level(SentryLevel.INFO)
            message(message.orEmpty())
            category(category)
            data?.let { data(it) }
        }
    }

    private fun toExtra(extras: Map<*, *>?): Map<String, Any>? {
        if (extras.isNullOrEmpty()) {
            return null
        }
        val result = linkedMapOf<String, Any>()
        // Keys go through toString, so 1 and "1" land on one entry and the later one wins;
        // insertion order is kept.
        extras.forEach { (k, v) ->
            if (k != null && v != null) {
                result[k.toString()] = v
            }
        }
        return result
    }
}

/**
 * 以 module / eventKey 上报一个异常
 */
fun sentryThrowable(module: String, eventKey: String, throwable: Throwable) {
    SentryMetricsV2.captureThrowable(module, eventKey, throwable)
}
