package ca.jalvabex.android.login.track

import ca.jalvabex.android.metrics.SentryMetricsV2

/**
 * The login flow's Sentry records: breadcrumbs for the steps the user takes, and an event when a
 * login fails.
 */
object FTLoginSentryEventUtils {

    private const val MODULE = "Login"

    @JvmStatic
    @JvmOverloads
    fun addBreadCrumbs(key: String, data: Map<String, *>? = null) {
        SentryMetricsV2.addBreadcrumb {
            message(key)
            category(MODULE)
            data?.forEach { (name, value) -> data(name, value) }
        }
    }

    /**
     * @param tags what tells failures apart (e.g. the error code and the login way); the event is
     * fingerprinted by the module, the key and these
     */
    @JvmStatic
    fun sendSentryEvent(eventKey: String, message: String, tags: List<String>?) {
        SentryMetricsV2.captureEvent {
            module(MODULE)
            eventKey(eventKey)
            fingerprint(listOf(MODULE, eventKey) + tags.orEmpty())
            message {
                message(message)
            }
        }
    }
}
