// Stand-in for Mapbox Maps SDK v11 (com.mapbox.maps:android), which no registry here serves:
// com.mapbox.maps.MapboxLogger, the SDK's log, written to logcat.
package com.mapbox.maps

import android.util.Log

object MapboxLogger {
    @JvmStatic
    fun logE(tag: String, message: String) {
        Log.e(tag, message)
    }

    @JvmStatic
    fun logW(tag: String, message: String) {
        Log.w(tag, message)
    }

    @JvmStatic
    fun logI(tag: String, message: String) {
        Log.i(tag, message)
    }

    @JvmStatic
    fun logD(tag: String, message: String) {
        Log.d(tag, message)
    }
}
