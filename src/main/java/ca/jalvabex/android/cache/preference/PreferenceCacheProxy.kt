package ca.jalvabex.android.cache.preference

import android.content.SharedPreferences
import ca.jalvabex.android.cache.ICacheProxy

/**
 * [SharedPreferences] 存储；对象的读写由 [ca.jalvabex.android.cache.CacheProxyImpl] 转为字符串
 */
class PreferenceCacheProxy(private val sharedPreferences: SharedPreferences) : ICacheProxy {

    override fun putString(key: String, value: String?) {
        sharedPreferences.edit().putString(key, value).apply()
    }

    override fun getString(key: String, defValue: String?): String? =
        sharedPreferences.getString(key, defValue)

    override fun putInt(key: String, value: Int) {
        sharedPreferences.edit().putInt(key, value).apply()
    }

    override fun getInt(key: String, defValue: Int): Int = sharedPreferences.getInt(key, defValue)

    override fun putLong(key: String, value: Long) {
        sharedPreferences.edit().putLong(key, value).apply()
    }

    override fun getLong(key: String, defValue: Long): Long = sharedPreferences.getLong(key, defValue)

    override fun putFloat(key: String, value: Float) {
        sharedPreferences.edit().putFloat(key, value).apply()
    }

    override fun getFloat(key: String, defValue: Float): Float = sharedPreferences.getFloat(key, defValue)

    override fun putBoolean(key: String, value: Boolean) {
        sharedPreferences.edit().putBoolean(key, value).apply()
    }

    override fun getBoolean(key: String, defValue: Boolean): Boolean =
        sharedPreferences.getBoolean(key, defValue)

    override fun putObject(key: String, value: Any?) {
        putString(key, value?.toString())
    }

    override fun <T> getObject(key: String, clazz: Class<T>): T? {
        val value = getString(key) ?: return null
        return if (clazz.isInstance(value)) clazz.cast(value) else null
    }

    override fun contains(key: String): Boolean = sharedPreferences.contains(key)

    override fun remove(key: String) {
        sharedPreferences.edit().remove(key).apply()
    }

    override fun clear() {
        sharedPreferences.edit().clear().apply()
    }
}
