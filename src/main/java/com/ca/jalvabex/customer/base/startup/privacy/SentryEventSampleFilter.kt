/*
 * Decides whether a Sentry event is dropped by sampling. The first rule in sampleRules whose
 * matcher accepts the event supplies a keep rate, and a random draw at or above that rate drops
 * the event. Events that no rule matches are always kept.
 */
package com.ca.jalvabex.customer.base.startup.privacy

import ca.jalvabex.common.monitor.exceptions.TotalSlowRequestException

import io.sentry.SentryEvent

import java.net.UnknownHostException

import kotlin.random.Random

/**
 * 特定 Sentry/Bugly 上报按比例采样。
 *
 * 业务规则匹配异常类型/请求路径，每条规则携带独立采样率：随机数 < 采样率时保留，
 * 否则丢弃。其他异常正常上报。
 */
object SentryEventSampleFilter {
    private const val TAG_HTTP_PATH = "http_path"
    private const val SAMPLE_RATE_TOTAL_SLOW_REQUEST = 0.01
    private const val SAMPLE_RATE_UNKNOWN_HOST_FIND_IMAGE = 0.01

    private data class SampleRule(
        val sampleRate: Double,
        val match: (SentryEvent) -> Boolean
    )

    private val sampleRules = listOf(
        SampleRule(SAMPLE_RATE_TOTAL_SLOW_REQUEST) { event ->
            event.containsException(TotalSlowRequestException::class.java)
        },
        SampleRule(SAMPLE_RATE_UNKNOWN_HOST_FIND_IMAGE) { event ->
            event.containsException(UnknownHostException::class.java) &&
                event.matchesUrlPath("/api/search/config/findImageUrl")
        }
    )

    fun shouldDrop(
        event: SentryEvent,
        random: () -> Double = { Random.nextDouble() }
    ): Boolean {
        val rule = sampleRules.firstOrNull { it.match(event) } ?: return false
        // With a rate of 0.01, a draw of 0.005 keeps the event and a draw of 0.5 drops it; random
        // can be passed in so tests can fix the draw.
        return random() >= rule.sampleRate
    }

    private fun SentryEvent.containsException(clazz: Class<out Throwable>): Boolean {
        // 同时检查 event.throwable 的 cause 链与 SentryException 列表。
        generateSequence(throwable) { it.cause }.any { clazz.isInstance(it) }.let {
            if (it) return true
        }
        // Falls back to the type strings in the exception list, matching either the simple or the
        // fully qualified class name; unlike the cause walk above, subclasses do not match here.
        return exceptions.orEmpty().any { it.type == clazz.simpleName || it.type == clazz.name }
    }

    private fun SentryEvent.matchesUrlPath(path: String): Boolean {
        val tagPath = getTag(TAG_HTTP_PATH)?.takeIf { it.isNotBlank() } ?: return false
        // A blank or missing tag never matches; endsWith also accepts a tag with anything in front
        // of the path, e.g. "/v2/api/search/config/findImageUrl".
        return tagPath == path || tagPath.endsWith(path)
    }
}
