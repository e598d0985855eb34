package com.ca.jalvabex.customer.base.startup.privacy

import android.util.Log

import ca.jalvabex.android.metrics.hook.BreadcrumbInterceptor
import ca.jalvabex.android.metrics.hook.EventInterceptor
import ca.jalvabex.android.metrics.hook.SentryCommonParamsHook
import ca.jalvabex.android.metrics.hook.SentryConfigHook
import ca.jalvabex.android.metrics.hook.SentryUserHook
import ca.jalvabex.common.cache.ApplicationMemory

import com.ca.jalvabex.datastore.BuildConfigDelegate

import io.sentry.Hint
import io.sentry.ILogger
import io.sentry.SentryEvent
import io.sentry.SentryLevel

class SentryBuglyConfigHook internal constructor() : SentryConfigHook {
    override val applicationId: String
        get() = BuildConfigDelegate.APPLICATION_ID
    override val dns: String
        get() = BuildConfigDelegate.SENTRY_DSN
    override val versionCode: String
        get() = BuildConfigDelegate.VERSION_CODE.toString()
    override val environment: String
        get() = if (BuildConfigDelegate.isOfficialVersion()) "release" else "debug"
    override val tracesSampleRate: Double
        get() = 0.1
    override val tracesSampler: Double
        get() = 1.0

    override fun configUser(): SentryUserHook? {
        return object : SentryUserHook {
            override val userId: String
                get() = ApplicationMemory.getInstance().userId.toString()
        }
    }

    override fun configParams(): SentryCommonParamsHook? {
        return object : SentryCommonParamsHook {
            override val areaId: String
                get() = ApplicationMemory.getInstance().ftGeoDto["areaId"].orEmpty()
        }
    }

    override fun logger(): ILogger? {
        return object : ILogger {
            override fun log(level: SentryLevel, message: String, vararg args: Any?) {
                // Official builds log nothing. The other two overloads use the same check, so
                // logging follows the build type.
                if (BuildConfigDelegate.isOfficialVersion()) return
                // The message is a format string filled from args.
                Log.w("SentryInit", String.format(message, *args))
            }

            override fun log(
                level: SentryLevel,
                message: String,
                throwable: Throwable?
            ) {
                if (!BuildConfigDelegate.isOfficialVersion()) {
                    Log.w("SentryInit", "$message:\n$throwable")
                }
            }

            override fun log(
                level: SentryLevel,
                throwable: Throwable?,
                message: String,
                vararg args: Any?
            ) {
                if (!BuildConfigDelegate.isOfficialVersion()) {
                    Log.w(
                        "SentryInit4Sentry",
                        String.format(message, *args) + ":\n" + throwable
                    )
                }
            }

            /**
             * Every level is accepted here, so the only filtering is the official-build check
             * inside each log overload.
             */
            override fun isEnabled(level: SentryLevel?): Boolean {
                return true
            }
        }
    }

    /**
     * Uses the default from SentryConfigHook without change.
     */
    override fun breadcrumbInterceptor(): BreadcrumbInterceptor? {
        return super.breadcrumbInterceptor()
    }

    /**
     * Returns the result of SentryEventSampleFilter.shouldDrop for the event. The hint is ignored.
     */
    override fun eventInterceptor(): EventInterceptor? {
        return EventInterceptor { event: SentryEvent, _: Hint ->
            SentryEventSampleFilter.shouldDrop(event)
        }
    }
}
