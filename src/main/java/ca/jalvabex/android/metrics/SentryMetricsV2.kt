/*
 * Wraps the Sentry SDK behind one app-wide object that builds events and breadcrumbs from DSL
 * blocks and hands them to dispatchers. init stores the application, debug flag and config hook,
 * then starts Sentry once through the synchronized initSentryConfig. The dispatchers are created
 * lazily and try to start Sentry first, but that step does nothing until init has supplied an
 * application. After start-up, every event and breadcrumb passes through callbacks that read the
 * stored config hook each time they run.
 */
package ca.jalvabex.android.metrics

import android.app.Application
import ca.jalvabex.android.metrics.core.SentryBreadcrumbDispatcher
import ca.jalvabex.android.metrics.core.SentryEventDispatcher
import ca.jalvabex.android.metrics.event.BreadcrumbEventDsl
import ca.jalvabex.android.metrics.event.MetricsEventDsl
import ca.jalvabex.android.metrics.event.convertBreadcrumb
import ca.jalvabex.android.metrics.event.createBreadcrumbEvent
import ca.jalvabex.android.metrics.event.createMetricsEvent
import ca.jalvabex.android.metrics.hook.SentryConfigHook
import ca.jalvabex.android.metrics.hook.convertToUser
import io.sentry.Breadcrumb
import io.sentry.Hint
import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.android.core.SentryAndroid
import io.sentry.android.fragment.FragmentLifecycleIntegration
import kotlin.jvm.JvmStatic
import okhttp3.OkHttpClient

object SentryMetricsV2 {

    @JvmStatic
    fun init(
        application: Application,
        isDebug: Boolean = false,
        configBlock: SentryConfigHook
    ) {
        // All three fields must be set before initSentryConfig, because it reads them inside the
        // SDK options block.
        this.application = application
        this.isDebug = isDebug
        this.config = configBlock
        initSentryConfig()
    }

    @Volatile
    private var isInit = false
    private var application: Application? = null
    private var config: SentryConfigHook? = null
    private var isDebug = false


    /**
     * The lazy block runs only once, so if the first dispatch comes before init, initSentryConfig
     * returns early here and Sentry is started later by init itself.
     */
    private val sEventDispatcher: Dispatcher<SentryEvent> by lazy {
        initSentryConfig()
        SentryEventDispatcher()
    }
    private val sBreadcrumbDispatcher: Dispatcher<Breadcrumb> by lazy {
        initSentryConfig()
        SentryBreadcrumbDispatcher()
    }

    @Synchronized
    private fun initSentryConfig() {
        // Without an application nothing is started and isInit stays false, so a later call can
        // still start Sentry.
        val application = this.application ?: return
        if (isInit) {
            return
        }
        // The flag is set before SentryAndroid.init, so any later init call with a different
        // config is ignored for the rest of the process.
        isInit = true
        SentryAndroid.init(application) { option ->
            option.isDebug = isDebug
            // Disable NDK
            option.isEnableNdk = false
            // Disable ViewHierarchy
            option.isAttachViewHierarchy = false
            // Disable Screenshot
            option.isAttachScreenshot = false

            config?.let { config ->
                option.dsn = config.dns
                // For example, an applicationId of "app.demo" with versionCode 12 gives the
                // release "app.demo@12".
                option.release = "${config.applicationId}@${config.versionCode}"
                option.environment = config.environment
                // beforeSend: for event  需要修改事件内容或者将事件过滤掉 则自定义beforeSend
                option.setBeforeSend { event, hint ->
                    val eventInterceptor = config.eventInterceptor()
                    // An interceptor that returns true drops the event, and the user and tag steps
                    // below are skipped.
                    if (eventInterceptor?.intercept(event, hint) == true) {
                        return@setBeforeSend null
                    }
                    val user = config.configUser()?.convertToUser()
                    // This replaces the event's user every time, so it is set to null whenever
                    // configUser returns null.
                    event.user = user
                    config.configParams()?.params()?.takeIf { it.isNotEmpty() }?.let { userParams ->
                        userParams.forEach { (k, v) ->
                            event.setTag(k, v)
                        }
                    }
                    event
                }

                option.setLogger(config.logger())

                // beforeBreadcrumb: for breadcrumb  完全自定义breadcrumb展示则自定义beforeBreadcrumb
                option.setBeforeBreadcrumb { breadcrumb, hint ->
                    val breadcrumbInterceptor = config.breadcrumbInterceptor()
                    if (breadcrumbInterceptor?.intercept(breadcrumb, hint) == true) {
                        return@setBeforeBreadcrumb null
                    }
                    breadcrumb
                }

                // This sampling rate comes from the config and is applied only when a config hook
                // was given.
                option.tracesSampleRate = config.tracesSampleRate
                val tracesSampler = config.tracesSampler
                option.setTracesSampler { tracesSampler }
            }

            option.addIntegration(
                FragmentLifecycleIntegration(
                    application,
                    true,
                    true
                )
            )
        }
    }

    @JvmStatic
    fun captureMessage(
        module: String,
        eventKey: String,
        message: String
    ) {
        captureEvent {
            module(module)
            // Sentry groups events by fingerprint, so all messages from one module fall into one
            // issue whatever their text.
            fingerprint(listOf(module))
            eventKey(eventKey)
            message {
                message(message)
            }
        }
    }

    @JvmStatic
    fun captureThrowable(
        module: String,
        eventKey: String,
        throwable: Throwable
    ) {
        captureEvent {
            module(module)
            fingerprint(listOf(module))
            eventKey(eventKey)
            throwable(throwable)
        }
    }


    @JvmStatic
    fun captureEvent(eventDsl: MetricsEventDsl.() -> Unit) {
        val event = createMetricsEvent { eventDsl() }
        val sentryEvent = event.convertSentryEvent()
        // Attachments collected by the DSL go to the dispatcher in the hint, not inside the event.
        sEventDispatcher.dispatch(sentryEvent, Hint.withAttachments(event.getAttachmentList()))
    }

    @JvmStatic
    fun addBreadcrumb(
        message: String,
        category: String? = null,
        type: String? = null,
        data: Map<String, String> = emptyMap()
    ) {
        addBreadcrumb {
            message(message)
            category(category)
            type(type)
            data(data)
        }
    }

    /**
     * 添加面包屑
     */
    @JvmStatic
    fun addBreadcrumb(breadcrumbDsl: BreadcrumbEventDsl.() -> Unit) {
        val breadcrumbEvent = createBreadcrumbEvent { breadcrumbDsl() }
        val sentryBreadcrumb = breadcrumbEvent.convertBreadcrumb()
        // Breadcrumbs are dispatched with no hint, so a breadcrumb interceptor gets a null hint
        // for these.
        sBreadcrumbDispatcher.dispatch(sentryBreadcrumb, null)
    }

    fun setOkHttpMetrics(
        builder: OkHttpClient.Builder,
        requestMaxTime: Long = 1_000L
    ) {
    }

    /**
     * Reports that the current screen is fully displayed.
     */
    fun reportFullyDisplayed() {
        // This starts Sentry first if init already stored an application, because Sentry cannot
        // report before it is initialised.
        initSentryConfig()
        Sentry.reportFullyDisplayed()
    }

}
