package ca.jalvabex.android.cache.memory

import ca.jalvabex.android.cache.ICacheProxy
import java.util.concurrent.ConcurrentHashMap

/**
 * 进程内存缓存，进程结束即失效
 */
class MemoryCacheProxy private constructor() : ICacheProxy {

    private val map = ConcurrentHashMap<String, Any>()

    private fun set(key: String, value: Any?) {
        if (value == null) map.remove(key) else map[key] = value
    }

    override fun putString(key: String, value: String?) = set(key, value)

    override fun getString(key: String, defValue: String?): String? = map[key] as? String ?: defValue

    override fun putInt(key: String, value: Int) = set(key, value)

    override fun getInt(key: String, defValue: Int): Int = map[key] as? Int ?: defValue

    override fun putLong(key: String, value: Long) = set(key, value)

    override fun getLong(key: String, defValue: Long): Long = map[key] as? Long ?: defValue

    override fun putFloat(key: String, value: Float) = set(key, value)

    override fun getFloat(key: String, defValue: Float): Float = map[key] as? Float ?: defValue

    override fun putBoolean(key: String, value: Boolean) = set(key, value)

    override fun getBoolean(key: String, defValue: Boolean): Boolean = map[key] as? Boolean ?: defValue

    override fun putObject(key: String, value: Any?) = set(key, value)

    override fun <T> getObject(key: String, clazz: Class<T>): T? {
        val value = map[key] ?: return null
        return if (clazz.isInstance(value)) clazz.cast(value) else null
    }

    override fun contains(key: String): Boolean = map.containsKey(key)

    override fun remove(key: String) {
        map.remove(key)
    }

    override fun clear() {
        map.clear()
    }

    companion object {
        val instance: MemoryCacheProxy by lazy { MemoryCacheProxy() }
    }
}
