package ca.jalvabex.android.analytics.kt

/**
 * Firebase 平台
 */
interface FirebaseAnalyticsInterface {

    fun event(event: AnalyticsEvent)

    fun setUserProperty(name: String, value: String?)
}
