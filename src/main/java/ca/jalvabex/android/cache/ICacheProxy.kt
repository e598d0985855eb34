package ca.jalvabex.android.cache

/**
 * 缓存的统一读写接口，由 [CacheManager] 按存储方式（MMKV、SharedPreferences、内存、磁盘）取得。
 */
interface ICacheProxy {

    fun putString(key: String, value: String?)

    fun getString(key: String, defValue: String? = null): String?

    fun putInt(key: String, value: Int)

    fun getInt(key: String, defValue: Int = 0): Int

    fun putLong(key: String, value: Long)

    fun getLong(key: String, defValue: Long = 0L): Long

    fun putFloat(key: String, value: Float)

    fun getFloat(key: String, defValue: Float = 0f): Float

    fun putBoolean(key: String, value: Boolean)

    fun getBoolean(key: String, defValue: Boolean = false): Boolean

    /**
     * 以 json 存储对象，null 时移除 key
     */
    fun putObject(key: String, value: Any?)

    /**
     * 读取以 json 存储的对象，无数据或解析失败时返回 null
     */
    fun <T> getObject(key: String, clazz: Class<T>): T?

    fun contains(key: String): Boolean

    fun remove(key: String)

    fun clear()
}
