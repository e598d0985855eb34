package ca.jalvabex.android.cache.mmkv

import ca.jalvabex.android.cache.ICacheProxy
import com.tencent.mmkv.MMKV

/**
 * [MMKV] 存储；对象的读写由 [ca.jalvabex.android.cache.CacheProxyImpl] 转为字符串
 */
class MMKVCacheProxy(private val mmkv: MMKV) : ICacheProxy {

    override fun putString(key: String, value: String?) {
        mmkv.encode(key, value)
    }

    override fun getString(key: String, defValue: String?): String? = mmkv.decodeString(key, defValue)

    override fun putInt(key: String, value: Int) {
        mmkv.encode(key, value)
    }

    override fun getInt(key: String, defValue: Int): Int = mmkv.decodeInt(key, defValue)

    override fun putLong(key: String, value: Long) {
        mmkv.encode(key, value)
    }

    override fun getLong(key: String, defValue: Long): Long = mmkv.decodeLong(key, defValue)

    override fun putFloat(key: String, value: Float) {
        mmkv.encode(key, value)
    }

    override fun getFloat(key: String, defValue: Float): Float = mmkv.decodeFloat(key, defValue)

    override fun putBoolean(key: String, value: Boolean) {
        mmkv.encode(key, value)
    }

    override fun getBoolean(key: String, defValue: Boolean): Boolean = mmkv.decodeBool(key, defValue)

    override fun putObject(key: String, value: Any?) {
        putString(key, value?.toString())
    }

    override fun <T> getObject(key: String, clazz: Class<T>): T? {
        val value = getString(key) ?: return null
        return if (clazz.isInstance(value)) clazz.cast(value) else null
    }

    override fun contains(key: String): Boolean = mmkv.containsKey(key)

    override fun remove(key: String) {
        mmkv.removeValueForKey(key)
    }

    override fun clear() {
        mmkv.clearAll()
    }
}
