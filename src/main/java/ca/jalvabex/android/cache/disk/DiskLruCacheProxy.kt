package ca.jalvabex.android.cache.disk

import ca.jalvabex.android.cache.ICacheProxy
import java.math.BigInteger
import java.security.MessageDigest

/**
 * [DiskLruCache] 存储：值以字符串写入条目的第一个值，key 取 md5 以满足磁盘缓存的 key 规则。
 * 对象的读写由 [ca.jalvabex.android.cache.CacheProxyImpl] 转为字符串。
 */
class DiskLruCacheProxy(private val diskLruCache: DiskLruCache) : ICacheProxy {

    private fun diskKey(key: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(key.toByteArray())
        return String.format("%032x", BigInteger(1, digest))
    }

    private fun write(key: String, value: String?) {
        if (value == null) {
            remove(key)
            return
        }
        // 其余的值位写空串，新条目提交时每个值位都须写入
        val values = List(diskLruCache.valueCount) { index -> if (index == 0) value else "" }
        diskLruCache.putStrings(diskKey(key), values)
        diskLruCache.flush()
    }

    private fun read(key: String): String? = diskLruCache.getString(diskKey(key), 0)

    override fun putString(key: String, value: String?) = write(key, value)

    override fun getString(key: String, defValue: String?): String? = read(key) ?: defValue

    override fun putInt(key: String, value: Int) = write(key, value.toString())

    override fun getInt(key: String, defValue: Int): Int = read(key)?.toIntOrNull() ?: defValue

    override fun putLong(key: String, value: Long) = write(key, value.toString())

    override fun getLong(key: String, defValue: Long): Long = read(key)?.toLongOrNull() ?: defValue

    override fun putFloat(key: String, value: Float) = write(key, value.toString())

    override fun getFloat(key: String, defValue: Float): Float = read(key)?.toFloatOrNull() ?: defValue

    override fun putBoolean(key: String, value: Boolean) = write(key, value.toString())

    override fun getBoolean(key: String, defValue: Boolean): Boolean =
        read(key)?.toBooleanStrictOrNull() ?: defValue

    override fun putObject(key: String, value: Any?) = write(key, value?.toString())

    override fun <T> getObject(key: String, clazz: Class<T>): T? {
        val value = read(key) ?: return null
        return if (clazz.isInstance(value)) clazz.cast(value) else null
    }

    override fun contains(key: String): Boolean = read(key) != null

    override fun remove(key: String) {
        diskLruCache.remove(diskKey(key))
    }

    override fun clear() {
        diskLruCache.clear()
    }
}
