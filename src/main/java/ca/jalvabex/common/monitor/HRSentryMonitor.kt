package ca.jalvabex.common.monitor

import ca.jalvabex.android.metrics.SentryMetricsV2
import io.sentry.SentryLevel

/**
 * Reports to Sentry a response whose content is wrong though the request succeeded (a config
 * without a region, a body that could not be parsed), with the request and response text
 * attached.
 */
class HRSentryMonitor private constructor() {

    companion object {
        private const val JSON_MODULE = "JSON_MODULE"
        private const val JSON_PARSE_ERROR = "JSON_PARSE_ERROR"

        private val sInstance: HRSentryMonitor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { HRSentryMonitor() }

        @JvmStatic
        fun getInstance(): HRSentryMonitor = sInstance
    }

    /**
     * One event under module / eventKey; request, response and content each become an attachment
     * when present.
     */
    fun reportSentryMetricsCommon(module: String, eventKey: String, request: String?, response: String?, content: String?) {
        SentryMetricsV2.captureEvent {
            level(SentryLevel.ERROR)
            module(module)
            eventKey(eventKey)
            attachment {
                if (!request.isNullOrEmpty()) {
                    fileName("request.txt")
                    stringContent(request)
                }
            }
            attachment {
                if (!response.isNullOrEmpty()) {
                    fileName("response.txt")
                    stringContent(response)
                }
            }
            attachment {
                if (!content.isNullOrEmpty()) {
                    fileName("content.txt")
                    stringContent(content)
                }
            }
        }
    }

    /**
     * A response body that could not be parsed into its model.
     */
    fun reportJsonException(request: String?, content: String?, exception: Exception?) {
        SentryMetricsV2.captureEvent {
            level(SentryLevel.ERROR)
            module(JSON_MODULE)
            eventKey(JSON_PARSE_ERROR)
            exception?.let { throwable(it) }
            attachment {
                if (!request.isNullOrEmpty()) {
                    fileName("request.txt")
                    stringContent(request)
                }
            }
            attachment {
                if (!content.isNullOrEmpty()) {
                    fileName("response.txt")
                    stringContent(content)
                }
            }
        }
    }
}
