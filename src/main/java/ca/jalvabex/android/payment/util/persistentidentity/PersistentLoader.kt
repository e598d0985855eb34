package ca.jalvabex.android.payment.util.persistentidentity

import android.annotation.SuppressLint
import android.content.Context
import java.util.UUID

/**
 * Keeps an installation id for the payment SDK: created once, stored in the SDK's own
 * preferences, and the same on every later launch until the app data is cleared.
 */
object PersistentLoader {

    private const val PREFERENCES_NAME = "ft_payment_persistent_identity"
    private const val KEY_DEVICE_ID = "device_id"

    @Volatile
    private var deviceId: String? = null

    /**
     * Loads (or creates) the id up front, so later reads need no disk access.
     */
    @JvmStatic
    fun initLoader(context: Context) {
        getDeviceId(context)
    }

    @JvmStatic
    @SuppressLint("ApplySharedPref")
    fun getDeviceId(context: Context): String {
        deviceId?.let { return it }
        synchronized(this) {
            deviceId?.let { return it }
            val preferences = context.applicationContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
            val id = preferences.getString(KEY_DEVICE_ID, null) ?: UUID.randomUUID().toString().also {
                preferences.edit().putString(KEY_DEVICE_ID, it).commit()
            }
            deviceId = id
            return id
        }
    }
}
