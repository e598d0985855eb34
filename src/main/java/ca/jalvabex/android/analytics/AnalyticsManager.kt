/*
 * Holds one shared entry point for analytics: a lazily built singleton that owns one GrowingIO,
 * one Firebase and one Adjust implementation, each created on first request through the companion
 * getters. The Firebase implementation asks for a context on every call. It uses application when
 * that is set and the cached app context otherwise, so application can be set after the getter was
 * first used. debug only controls printLog output.
 */
package ca.jalvabex.android.analytics

import android.app.Application
import android.content.Context
import android.util.Log
import ca.jalvabex.android.analytics.kt.AdjustAnalytics
import ca.jalvabex.android.analytics.kt.AdjustAnalyticsInterface
import ca.jalvabex.android.analytics.kt.FirebaseAnalyticsImpl
import ca.jalvabex.android.analytics.kt.FirebaseAnalyticsInterface
import ca.jalvabex.android.analytics.kt.GrowingIOAnalyticsImpl
import ca.jalvabex.android.analytics.kt.GrowingIOAnalyticsInterface
import ca.jalvabex.android.cache.sp.CacheUtils

/**
 * 埋点入口：GrowingIO、Firebase、Adjust 三个平台。
 * Firebase 使用 [application]，未设置时使用 [CacheUtils.appContext]。
 */
class AnalyticsManager private constructor() {

    @Volatile
    var application: Application? = null

    /**
     * 为 true 时打印埋点日志
     */
    @Volatile
    var debug: Boolean = false

    private val growingIO: GrowingIOAnalyticsInterface by lazy { GrowingIOAnalyticsImpl() }

    private val firebase: FirebaseAnalyticsInterface by lazy {
        FirebaseAnalyticsImpl { application ?: currentAppContext() }
    }

    private val adjust: AdjustAnalyticsInterface by lazy { AdjustAnalytics() }

    private fun currentAppContext(): Context? {
        return CacheUtils.appContext
    }

    fun printLog(tag: String, message: String) {
        if (debug) {
            Log.d(tag, message)
        }
    }

    companion object {

        private val sInstance: AnalyticsManager by lazy { AnalyticsManager() }

        @JvmStatic
        fun getInstance(): AnalyticsManager = sInstance

        @JvmStatic
        fun getGrowingIOServer(): GrowingIOAnalyticsInterface = sInstance.growingIO

        val growingIOServer: GrowingIOAnalyticsInterface
            /**
             * Without this name the getter would compile to getGrowingIOServer(), which clashes on
             * the JVM with the function above. Java callers reach it as growingIOServer() on the
             * companion.
             */
            @JvmName("growingIOServer")
            get() = sInstance.growingIO

        @JvmStatic
        fun getFirebaseServer(): FirebaseAnalyticsInterface = sInstance.firebase

        @JvmStatic
        fun getAdjustServer(): AdjustAnalyticsInterface = sInstance.adjust

        val adjustServer: AdjustAnalyticsInterface
            @JvmName("adjustServer")
            get() = sInstance.adjust
    }
}
