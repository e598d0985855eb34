package ca.jalvabex.android.metrics.hook

import io.sentry.ILogger

/**
 * Implementers must supply the six properties; every hook function defaults to null.
 */
interface SentryConfigHook {

    /**
     * Android applicationId
     */
    val applicationId: String

    val dns: String

    /**
     * runtime environment
     */
    val environment: String

    val versionCode: String

    /**
     * Sentry tracesSampleRate
     */
    val tracesSampleRate: Double

    /**
     * The sample rate the traces sampler gives for every transaction
     */
    val tracesSampler: Double

    /**
     * The DSL of [ILogger]
     */
    fun logger(): ILogger? = null

    /**
     * The DSL of [SentryUserHook]
     */
    fun configUser(): SentryUserHook? = null

    /**
     * The DSL of [SentryCommonParamsHook]
     */
    fun configParams(): SentryCommonParamsHook? = null

    /**
     * Set a lambda for transforms a [SentryEvent]
     */
    fun eventInterceptor(): EventInterceptor? = null

    /**
     * Set a lambda for transforms a [Breadcrumb]
     */
    fun breadcrumbInterceptor(): BreadcrumbInterceptor? = null
}
