/*
 * Process-wide singleton that hands out a stable app device id. It returns the copy held in
 * memory, or else reads it from shared preferences, or else makes a fresh id and saves it.
 */
package com.ca.jalvabex.customer.app.device

import android.content.SharedPreferences
import com.ca.jalvabex.customer.base.FTApplication
import java.util.UUID

class DeviceIdManager private constructor() {

    /**
     * Volatile so the unlocked read in getAppDeviceId sees a value set by another thread.
     */
    @Volatile
    private var deviceId: String? = null
    private var sp: SharedPreferences? = null

    private object Holder {
        val INSTANCE = DeviceIdManager()
    }

    companion object {
        fun getInstants(): DeviceIdManager {
            return Holder.INSTANCE
        }
    }

    fun getAppDeviceId(): String {
        var appDeviceId = deviceId
        if (null == appDeviceId) {
            // Checks again under the lock so that two threads racing here create and store only
            // one id.
            appDeviceId = synchronized(this) {
                deviceId ?: getDeviceIdFromCache() ?: createDeviceId()
            }
        }
        return appDeviceId
    }

    private fun getDeviceIdFromCache(): String? {
        return getSharePreference().getString("device_key", null)?.also {
            deviceId = it
        }
    }

    private fun createDeviceId(): String {
        // A 36-character UUID minus its four hyphens leaves 32 hex characters.
        val uuid = UUID.randomUUID().toString().replace("-", "")

        deviceId = uuid

        val edit = getSharePreference().edit()
        edit.putString("device_key", uuid)
        edit.apply()

        return uuid
    }

    private fun getSharePreference(): SharedPreferences {
        if (null == sp) {
            sp = FTApplication.getApp().getSharedPreferences("device_sp_file", 0)
        }
        return sp!!
    }

}
