/*
 * Declares the Adjust platform calls: sending an event, setting up or updating the configuration,
 * and passing an opened URI with a context.
 */
package ca.jalvabex.android.analytics.kt

import android.app.Application
import android.content.Context
import android.net.Uri

/**
 * Adjust 平台
 */
interface AdjustAnalyticsInterface {

    fun event(event: AnalyticsEvent)

    fun updateConfiguration(configuration: AdjustConfiguration?)

    fun initialize(application: Application?, configuration: AdjustConfiguration?)

    fun appWillOpenUrl(uri: Uri?, context: Context?)
}
