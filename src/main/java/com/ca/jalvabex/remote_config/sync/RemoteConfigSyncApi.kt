/*
 * Declares the remote-config sync contract. init sets up the app, base URL, environment provider
 * and an OkHttp builder hook, with a sync period defaulting to 5 * 60 * 1000 = 300000 ms. Sync can
 * then be started or stopped and typed properties read.
 */
package com.ca.jalvabex.remote_config.sync

import android.app.Application
import com.ca.jalvabex.remote_config.ContextEnvProvider
import com.ca.jalvabex.remote_config.cache.OnConfigChangeListener
import okhttp3.OkHttpClient

interface RemoteConfigSyncApi {

    fun init(
        application: Application,
        isDebug: Boolean,
        syncIntervalTime: Long = 5 * 60 * 1000L,
        baseUrl: String,
        block: ContextEnvProvider,
        okhttpCreator: (client: OkHttpClient.Builder) -> Unit = {}
    )

    fun startSync()
    fun stopSync()
    fun registerConfigChangeListener(listener: OnConfigChangeListener)
    fun getStringProperty(key: String): String?
    fun getBooleanProperty(key: String): Boolean?
    fun getIntProperty(key: String): Int?

}
