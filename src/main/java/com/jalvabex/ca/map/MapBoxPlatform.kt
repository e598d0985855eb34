package com.jalvabex.ca.map

import android.app.Application

/**
 * Starts the map SDK for the process, once, at app start-up.
 */
object MapBoxPlatform {

    @Volatile
    var application: Application? = null
        private set

    val isInitialized: Boolean get() = application != null

    @JvmStatic
    fun init(application: Application) {
        if (this.application != null) return
        this.application = application
    }
}
