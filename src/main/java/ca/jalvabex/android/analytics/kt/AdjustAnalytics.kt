/*
 * Sends analytics events and opened deep links to the Adjust SDK according to an
 * AdjustConfiguration. initialize stores the application and configuration and starts the SDK
 * once. event and appWillOpenUrl need a configuration, start the SDK themselves if the
 * isInitialize flag is still false, send to Adjust only when enable is set, and log through
 * AnalyticsManager when debug is set. updateConfiguration can swap the configuration, but the SDK
 * keeps the settings it was started with.
 */
package ca.jalvabex.android.analytics.kt

import android.app.Application
import android.content.Context
import android.net.Uri

import ca.jalvabex.android.analytics.AnalyticsManager

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustDeeplink
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.LogLevel
import com.adjust.sdk.oaid.AdjustOaid

class AdjustAnalytics : AdjustAnalyticsInterface {

    companion object {
        const val TAG = "adjust"
    }

    var application: Application? = null
    var configuration: AdjustConfiguration? = null

    /**
     * Set to true after the first initializeInner call, so the SDK is started once per instance.
     */
    @Volatile
    var isInitialize = false

    override fun event(event: AnalyticsEvent) {

        // A null configuration means neither initialize nor updateConfiguration has stored one, so
        // the event is dropped with a log line.
        if (configuration == null) {
            AnalyticsManager.getInstance().printLog(TAG, "not initialize Adjust analytics platform: initialize()")
            return
        }
        if (!isInitialize) {
            initializeInner(application!!, configuration!!)
            isInitialize = true
        }
        if (configuration!!.enable) {
            // Event parameters are attached as Adjust callback parameters.
            val adjustEvent = createAdjustEvent(event.eventKey, event.getAnalyticsParams(2))
            val revenues = event.revenues
            for ((key, value) in revenues) {
                adjustEvent.setRevenue(key.toDouble(), value)
            }
            Adjust.trackEvent(adjustEvent)
        }
        if (configuration!!.debug) {
            AnalyticsManager.getInstance().printLog(TAG, event.toString())
        }
    }

    private fun createAdjustEvent(eventKey: String, params: MutableMap<String, String>?): AdjustEvent {
        val adjustEvent = AdjustEvent(eventKey)
        adjustEvent.deduplicationId
        addParamsToEvent(adjustEvent, params)
        return adjustEvent
    }

    private fun addParamsToEvent(adjustEvent: AdjustEvent, params: MutableMap<String, String>?) {
        if (params != null && params.isNotEmpty()) {
            for ((key, value) in params) {
                adjustEvent.addCallbackParameter(key, value)
            }
        }
    }

    override fun updateConfiguration(configuration: AdjustConfiguration?) {
        // A null configuration is ignored and the previous one is kept.
        if (configuration == null) {
            return
        }
        this.configuration = configuration
    }

    override fun initialize(application: Application?, configuration: AdjustConfiguration?) {
        // If either argument is null, nothing is stored and the SDK is not started.
        if (application == null || configuration == null) {
            return
        }
        this.application = application
        updateConfiguration(configuration)
        if (!isInitialize) {
            initializeInner(application, configuration)
            isInitialize = true
        }
    }

    private fun initializeInner(context: Context, configuration: AdjustConfiguration) {
        // The debug flag sends data to the sandbox environment and otherwise to production.
        val adjustConfig = AdjustConfig(
            context,
            configuration.appKey,
            if (configuration.debug) AdjustConfig.ENVIRONMENT_SANDBOX else AdjustConfig.ENVIRONMENT_PRODUCTION
        )

        // Let the SDK open the deferred deep link
        adjustConfig.setOnDeferredDeeplinkResponseListener {
            true
        }
        adjustConfig.setLogLevel(LogLevel.VERBOSE)
        // The OAID is read before initSdk so the SDK starts with it available.
        AdjustOaid.readOaid(context)

        Adjust.initSdk(adjustConfig)

    }

    override fun appWillOpenUrl(uri: Uri?, context: Context?) {

        // Missing input or no configuration means the link is ignored.
        if (uri == null || context == null || configuration == null) {
            return
        }


        if (!isInitialize) {
            initializeInner(application!!, configuration!!)
            isInitialize = true
        }
        // With enable off the SDK may still be started, but the link is not passed to Adjust.
        if (configuration!!.enable) {
            Adjust.processDeeplink(
                AdjustDeeplink(uri),
                context
            )
        }
        if (configuration!!.debug) {
            AnalyticsManager.getInstance().printLog(TAG, "url:$uri")
        }


    }
}
