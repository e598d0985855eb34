/*
 * Collects timestamped lifecycle events for one HTTP call and, once the call has ended, turns them
 * into phase durations and at most one monitoring report. A context is built from an okhttp
 * Request via create, then callers append step or error frames as the call progresses, and
 * finishEvent records the closing frame. Each duration property pairs the first matching start
 * frame with the last matching end frame, so a repeated phase is measured as one span. flushEvent
 * needs an end or failure frame to exist; it then reports a non-retryable failure, reports a slow
 * request, or does nothing, attaching the event log and headers to the captured event.
 */
package ca.jalvabex.common.monitor

import android.util.Log
import ca.jalvabex.android.logger.FtLogger
import ca.jalvabex.android.metrics.SentryMetricsV2
import ca.jalvabex.common.monitor.exceptions.SlowRequestException
import ca.jalvabex.common.monitor.exceptions.TotalSlowRequestException
import okhttp3.Request
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 请求上下文，持有 url，更好的添加请求事件
 */
class NetworkRequestContext private constructor(private val url: String) {

    /**
     * Filled only by attachRequest; a later call overwrites values under the same header name, and
     * the map becomes a report attachment only when non-empty.
     */
    private val headers = mutableMapOf<String, String>()
    /**
     * A copy-on-write list, so frames appended during the call do not disturb the find, filter and
     * count passes that the getters and flushEvent run over it; insertion order is the order those
     * lookups scan.
     */
    private val events = CopyOnWriteArrayList<EventFrame>()

    companion object {
        private const val CASE_MONITOR = "http_duration_monitor"
        private const val DEF_MODULE = "http_module_monitor"
        // Builds the context from the full request URL and copies the request's headers in at
        // once.
        fun create(request: Request): NetworkRequestContext {
            return NetworkRequestContext(url = request.url.toString()).apply {
                attachRequest(request)
            }
        }
    }

    /**
     * Can be called again; headers accumulate rather than reset.
     */
    fun attachRequest(request: Request) {
        headers.putAll(request.availableHeaders())
    }

    override fun toString(): String {
        return "NetworkRequestContext(url='$url')"
    }

    /**
     * Marks the point that totalTime measures from.
     */
    fun startCallEvent() = addStepEvent("http.call.start")

    /**
     * A failure recorded here is never retryable, so pickReportException always reports it.
     */
    fun finishEvent(event: String, exception: Throwable? = null) {
        if (exception == null) {
            addStepEvent(event)
        } else {
            addErrorEvent(event, exception, false)
        }
    }

    fun addStepEvent(
        event: String,
        attachment: (() -> Map<String, String>)? = null,
    ) {
        // The attachment lambda runs now, at recording time, so its map reflects state when the
        // event happened rather than at flush.
        events.add(
            EventFrame.StepEventFrame(
                event,
                System.currentTimeMillis(),
                attachment?.invoke(),
            ),
        )
    }

    /**
     * Retryable error frames are counted by retryableErrorCount; if one ends up as the end frame,
     * pickReportException returns null.
     */
    fun addErrorEvent(
        event: String,
        exception: Throwable,
        retryable: Boolean,
        attachment: (() -> Map<String, String>)? = null,
    ) {
        events.add(
            EventFrame.ErrorEventFrame(
                event,
                System.currentTimeMillis(),
                exception,
                retryable,
                attachment?.invoke(),
            ),
        )
    }

    /**
     * find returns the earliest recorded frame and findLast the latest, which the duration getters
     * rely on to span retries.
     */
    private fun firstEvent(event: String): EventFrame? = events.find { it.event == event }
    private fun lastEvent(event: String): EventFrame? = events.findLast { it.event == event }
    private fun allEvents(event: String): List<EventFrame> = events.filter { it.event == event }

    /**
     * For example, a DNS start at 1000 and ends at 1040 and 1090 give 90; if either frame is
     * missing the result is 0.
     */
    val dnsTime: Long
        get() {
            val start = firstEvent("http.dns.start")
            val end = lastEvent("http.dns.end")
            return if (start != null && end != null) end.time - start.time else 0L
        }

    val connectTime: Long
        get() {
            val start = firstEvent("http.connect.start")
            val end = lastEvent("http.connect.end")
            return if (start != null && end != null) end.time - start.time else 0L
        }

    val secureConnectTime: Long
        get() {
            val start = firstEvent("http.secure.connect.start")
            val end = lastEvent("http.secure.connect.end")
            return if (start != null && end != null) end.time - start.time else 0L
        }

    val requestTime: Long
        get() {
            val start = firstEvent("http.request.header.start")
            // The body end is preferred, and a request with no body end falls back to the header
            // end; negative spans are clamped to 0.
            val end = lastEvent("http.request.body.end") ?: lastEvent("http.request.header.end")
            return if (start != null && end != null) maxOf(end.time - start.time, 0L) else 0L
        }

    val responseTime: Long
        get() {
            val start = firstEvent("http.response.header.start")
            // Falls back to the call end when no response body end was recorded.
            val end = lastEvent("http.response.body.end") ?: lastEvent("http.call.end")
            return if (start != null && end != null) maxOf(end.time - start.time, 0L) else 0L
        }

    /**请求发送完成到开始接收响应头之间的时间，即服务端处理耗时*/
    val serverBusinessTime: Long
        get() {
            // Pairs the last request-send frame with the first response header frame, so after a
            // retry the start can lie after the end; request end 2000 and response start 1500
            // clamp to 0.
            val start = lastEvent("http.request.body.end") ?: lastEvent("http.request.header.end")
            val end = firstEvent("http.response.header.start")
            return if (start != null && end != null) maxOf(end.time - start.time, 0L) else 0L
        }

    /**HTTP 从发出请求到接收到完整响应的时间历时*/
    val totalTime: Long
        get() {
            val start = firstEvent("http.call.start")
            // A failed call ends at its failure frame when no call end exists.
            val end = lastEvent("http.call.end") ?: lastEvent("http.call.failed")
            return if (start != null && end != null) maxOf(end.time - start.time, 0L) else 0L
        }

    /**
     * Counts every retryable error frame in the whole call, whatever its event name.
     */
    fun retryableErrorCount(): Int {
        return events.count { (it is EventFrame.ErrorEventFrame) && it.retryable }
    }

    private fun pickReportException(
        endEventFrame: EventFrame?,
        dnsTime: Long,
        connectTime: Long,
        serverTime: Long,
        totalTime: Long,
    ): Throwable? {
        // A non-retryable error end frame returns its exception; a retryable one falls through to
        // null and is neither reported as a failure nor checked for slowness.
        if (endEventFrame is EventFrame.ErrorEventFrame) {
            //异常请求，需要上报
            if (!endEventFrame.retryable) {
                return endEventFrame.exception
            }
        } else if (totalTime >= 800) {
            // Only a call of at least 800 ms is reported as slow, and each phase over its own
            // threshold (DNS 50, connect 150, server 400) adds its label; total 900, DNS 60,
            // connect 100 and server 500 give the DNS and server labels, while a slow call with no
            // slow phase gets an empty message.
            val dnsSlowMsg = if (dnsTime >= 50) "Dns连接慢 | " else ""
            val connSlowMsg = if (connectTime >= 150) "网络连接慢 | " else ""
            val serverSlowMsg = if (serverTime >= 400) "服务器慢" else ""
            return TotalSlowRequestException("$dnsSlowMsg$connSlowMsg$serverSlowMsg")
        }
        return null
    }

    /**
     * @param request NetworkRequestContext 对应的请求
     */
    fun flushEvent(request: Request) {
        try {
            //最后一个事件
            val endEventFrame = lastEvent("http.call.end")
                ?: lastEvent("http.call.failed")
            // Without an end or failure frame the call counts as unfinished and nothing is
            // reported; a call end wins over a failure frame when both exist.
            if (endEventFrame == null) {
                return
            }
            // Each value is read once, so the decision, the tags and the extras all use the same
            // numbers.
            val dnsTime = this.dnsTime
            val connectTime = this.connectTime
            val serverTime = this.serverBusinessTime
            val totalTime = this.totalTime
            pickReportException(
                endEventFrame = endEventFrame,
                dnsTime = dnsTime,
                connectTime = connectTime,
                serverTime = serverTime,
                totalTime = totalTime,
            )?.let { exception ->
                SentryMetricsV2.captureEvent {
                    module(DEF_MODULE)
                    eventKey(CASE_MONITOR)
                    throwable(exception)
                    // Tags carry the bucket helpers' results, while the extras below carry exact
                    // millisecond values.
                    eventTags(
                        mapOf(
                            "http_path" to request.urlPath(),
                            "http_host" to request.urlHost(),
                            "request.url.host" to request.urlHost(),
                            "request.url.path" to request.urlPath(),
                            "request.time.dns" to dnsBucket(dnsTime),
                            "request.time.connect" to connectBucket(connectTime),
                            "request.time.server" to serverBucket(serverTime),
                            "request.time.total" to totalBucket(totalTime),
                            "request.retry.count" to retryableErrorCount().toString(),
                        ),
                    )
                    eventExtra(
                        mutableMapOf(
                            "request.dns.duration" to "${dnsTime}ms",
                            "request.connect.duration" to "${connectTime}ms",
                            "request.secure_connect.duration" to "${secureConnectTime}ms",
                            "request.request_body.duration" to "${requestTime}ms",
                            "request.response_body.duration" to "${responseTime}ms",
                            "request.server.duration" to "${serverTime}ms",
                            "request.total.duration" to "${totalTime}ms",
                        ),
                    )
                    //详细的请求事件
                    val detailText = events.sortedByDescending { it.time }.joinToString(separator = "\n") {
                        "${it.event} => $it"
                    }
                    // The event log lists the newest frame first, one frame per line, under a file
                    // name made unique by the current time.
                    attachment {
                        fileName("network_request_${System.currentTimeMillis()}.txt")
                        stringContent(detailText)
                    }
                    if (headers.isNotEmpty()) {
                        //请求头
                        attachment {
                            fileName("network_request_header.txt")
                            // Each header line is a Kotlin Pair's string form, as (name, value).
                            stringContent(headers.entries.map { it.key to it.value }.joinToString(separator = "\n"))
                        }
                    }
                    // Only exceptions not of type SlowRequestException get this attachment with
                    // the message, the stack trace and the cause's stack trace, or "null" when
                    // there is no cause.
                    if (exception !is SlowRequestException) {
                        attachment {
                            fileName("exception_stack")
                            stringContent(
                                buildString {
                                    append("message=" + exception.message)
                                    append("\n\nexception:\n")
                                    append(Log.getStackTraceString(exception))
                                    append("\n\ncause:\n")
                                    append(exception.cause?.let { Log.getStackTraceString(it) } ?: "null")
                                    append('\n')
                                },
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception while building or capturing the report is logged and swallowed, so
            // flushing never passes an error to the caller.
            FtLogger.e("NetworkRequestContext", "上报失败", e)
        }
    }
}
