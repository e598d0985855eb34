/*
 * Keeps the last wake-up channel data in a private SharedPreferences file. init opens the file
 * once, setWakeUpAppData writes both fields asynchronously with apply, loadWakeUpdate rebuilds an
 * OSAppData, and clearCache empties the file. Before init, each call does nothing or returns null.
 */
package ca.jalvabex.android.analytics.deeplink

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

/**
 * 以 SharedPreferences 保存唤醒数据；[init] 之前读写不生效
 */
internal class DeeplinkDataCache {

    private var sharedPreferences: SharedPreferences? = null

    fun init(application: Application) {
        if (sharedPreferences == null) {
            sharedPreferences = application.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
        }
    }

    fun setWakeUpAppData(data: OSAppData) {
        sharedPreferences?.edit()
            ?.putString(KEY_CHANNEL_CODE, data.channelCode)
            ?.putString(KEY_DATA, data.data)
            ?.apply()
    }

    fun loadWakeUpdate(): OSAppData? {
        val sp = sharedPreferences ?: return null
        // Passing a null field to putString removes its key, so if both fields were null on save,
        // loading returns null. With only one key left, the other field comes back null.
        if (!sp.contains(KEY_CHANNEL_CODE) && !sp.contains(KEY_DATA)) {
            return null
        }
        return OSAppData(sp.getString(KEY_CHANNEL_CODE, null), sp.getString(KEY_DATA, null))
    }

    fun clearCache() {
        sharedPreferences?.edit()?.clear()?.apply()
    }

    private companion object {
        const val FILE_NAME = "deeplink_wake_up_data"
        const val KEY_CHANNEL_CODE = "channel_code"
        const val KEY_DATA = "data"
    }
}
