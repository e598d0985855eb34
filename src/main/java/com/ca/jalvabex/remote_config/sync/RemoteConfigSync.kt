package com.ca.jalvabex.remote_config.sync

import android.app.Application
import com.ca.jalvabex.remote_config.ContextEnvProvider
import com.ca.jalvabex.remote_config.cache.ConfigStorage
import com.ca.jalvabex.remote_config.cache.OnConfigChangeListener
import com.ca.jalvabex.remote_config.cache.SharedPreferenceConfigStorage
import com.ca.jalvabex.remote_config.config.RemoteConfigApiClient
import com.ca.jalvabex.remote_config.config.RemoteConfigParser
import com.ca.jalvabex.remote_config.manager.RemoteConfigManager
import com.ca.jalvabex.remote_config.model.RemoteConfiguration
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/**
 * Remote configuration: synced from the server every syncIntervalTime while started, kept in
 * SharedPreferences between launches, read by key. Before the first sync of a launch the values
 * stored by the last one are used; a key never synced reads null.
 */
object RemoteConfigSync : RemoteConfigSyncApi {

    private val storage: ConfigStorage by lazy { SharedPreferenceConfigStorage() }
    private val apiClient by lazy { RemoteConfigApiClient() }

    @Volatile
    private var configuration: RemoteConfiguration? = null

    @Volatile
    private var loadedFromStorage = false

    private var executor: ScheduledExecutorService? = null
    private var syncTask: ScheduledFuture<*>? = null
    private val listeners = mutableListOf<OnConfigChangeListener>()

    override fun init(
        application: Application,
        isDebug: Boolean,
        syncIntervalTime: Long,
        baseUrl: String,
        contextEnvProvider: ContextEnvProvider,
        okhttpCreator: (client: OkHttpClient.Builder) -> Unit
    ) {
        RemoteConfigManager.init(application, isDebug, syncIntervalTime, baseUrl, contextEnvProvider, okhttpCreator)
        storage.registerConfigChangeListener {
            // The stored copy changed: read it again and tell the listeners.
            configuration = storage.getProperties()
            loadedFromStorage = true
            val current = synchronized(listeners) { listeners.toList() }
            current.forEach { it.onConfigChange() }
        }
    }

    /**
     * Syncs now and then every syncIntervalTime; calling it again while started does nothing.
     */
    @Synchronized
    override fun startSync() {
        if (!RemoteConfigManager.isInitialized() || syncTask != null) {
            return
        }
        val scheduler = executor ?: Executors.newSingleThreadScheduledExecutor { runnable ->
            Thread(runnable, "RemoteConfigSync").apply { isDaemon = true }
        }.also { executor = it }
        val interval = RemoteConfigManager.syncIntervalTime
        syncTask = scheduler.scheduleWithFixedDelay({ syncOnce() }, 0, interval, TimeUnit.MILLISECONDS)
    }

    @Synchronized
    override fun stopSync() {
        syncTask?.cancel(false)
        syncTask = null
    }

    override fun registerConfigChangeListener(listener: OnConfigChangeListener) {
        synchronized(listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener)
            }
        }
    }

    override fun getStringProperty(key: String): String? {
        return currentConfiguration()?.getProperty(key)
    }

    /**
     * "true" or "1" read true, "false" or "0" read false, anything else null.
     */
    override fun getBooleanProperty(key: String): Boolean? {
        return when (getStringProperty(key)?.trim()?.lowercase()) {
            "true", "1" -> true
            "false", "0" -> false
            else -> null
        }
    }

    override fun getIntProperty(key: String): Int? {
        return getStringProperty(key)?.trim()?.toIntOrNull()
    }

    private fun currentConfiguration(): RemoteConfiguration? {
        if (!loadedFromStorage && RemoteConfigManager.isInitialized()) {
            configuration = storage.getProperties()
            loadedFromStorage = true
        }
        return configuration
    }

    /**
     * A failed or unsuccessful sync keeps the configuration already held.
     */
    private fun syncOnce() {
        val result = apiClient.loadRemoteConfig() ?: return
        val data = result.data
        if (!result.isSuccess() || data == null) {
            return
        }
        val parsed = RemoteConfigParser.parse(data)
        configuration = parsed
        loadedFromStorage = true
        storage.setProperties(parsed)
    }
}
