package com.ca.jalvabex.remote_config.cache

import com.ca.jalvabex.remote_config.model.RemoteConfiguration

/**
 * Where the last synced remote configuration is kept between launches.
 */
interface ConfigStorage {
    fun getProperties(): RemoteConfiguration?
    fun setProperties(properties: RemoteConfiguration?)
    fun registerConfigChangeListener(listener: OnConfigChangeListener)
}
