/*
 * Persists the remote configuration as one string under the "data" key of a private preferences
 * file named "remote_config", and parses it back through RemoteConfigParser on read. The
 * preferences object is created lazily, and the change listener is registered at that moment. A
 * change callback therefore fires only after the first get or set. From then on, any change in
 * that file reaches the single listener set by registerConfigChangeListener, which replaces any
 * earlier one.
 */
package com.ca.jalvabex.remote_config.cache

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.ca.jalvabex.remote_config.config.RemoteConfigParser
import com.ca.jalvabex.remote_config.manager.RemoteConfigManager
import com.ca.jalvabex.remote_config.model.RemoteConfiguration

class SharedPreferenceConfigStorage : ConfigStorage {

    private var sharedPreferences: SharedPreferences? = null

    private var mConfigChangeListener: OnConfigChangeListener? = null

    // SharedPreferences holds its change listeners only weakly, so keep a strong reference here
    private val preferenceChangeListener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ ->
        mConfigChangeListener?.onConfigChange()
    }

    /**
     * The first call creates and caches the instance, so the preference listener is registered
     * once per storage object.
     */
    private fun getSharedPreferences(): SharedPreferences? {
        if (sharedPreferences == null) {
            sharedPreferences = createSharedPreferences()
        }
        return sharedPreferences
    }

    private fun createSharedPreferences(): SharedPreferences =
        RemoteConfigManager.getContext().getSharedPreferences("remote_config", Context.MODE_PRIVATE)
            .apply {
                registerOnSharedPreferenceChangeListener(preferenceChangeListener)
            }


    override fun getProperties(): RemoteConfiguration? = getSharedPreferences()
        ?.getString("data", null)
        ?.let { RemoteConfigParser.parse(it) }

    override fun setProperties(properties: RemoteConfiguration?) {
        getSharedPreferences()?.edit {
            // A null configuration writes null, which removes the key, so getProperties then
            // returns null.
            putString("data", properties?.source)
        }
    }

    override fun registerConfigChangeListener(listener: OnConfigChangeListener) {
        mConfigChangeListener = listener
    }


}
