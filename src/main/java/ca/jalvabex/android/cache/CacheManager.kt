/*
 * Hands out ICacheProxy instances over several storage backends (MMKV, in-memory,
 * SharedPreferences and DiskLruCache), each wrapped in CacheProxyImpl. The default MMKV, memory
 * and preference proxies are built lazily on first access and then reused. Proxies for named MMKV
 * and preference stores are kept in concurrent maps keyed by id, so repeated calls with one id
 * return the same object, while disk proxies are opened anew on every call. A class-keyed
 * deserializer registry sits alongside. The preference paths read CacheUtils.appContext, so it
 * must be available before they run.
 */
package ca.jalvabex.android.cache

import android.content.Context
import android.content.SharedPreferences
import android.os.Process
import ca.jalvabex.android.cache.disk.DiskLruCache
import ca.jalvabex.android.cache.disk.DiskLruCacheProxy
import ca.jalvabex.android.cache.memory.MemoryCacheProxy
import ca.jalvabex.android.cache.mmkv.MMKVCacheProxy
import ca.jalvabex.android.cache.preference.PreferenceCacheProxy
import ca.jalvabex.android.cache.sp.CacheUtils
import com.tencent.mmkv.MMKV
import java.io.IOException
import java.io.Serializable
import java.util.concurrent.ConcurrentHashMap

object CacheManager {

    private val _mmkvCacheProxy: ICacheProxy by lazy {
        CacheProxyImpl(MMKVCacheProxy(MMKV.defaultMMKV()))
    }

    private val _memoryCacheProxy: ICacheProxy by lazy {
        CacheProxyImpl(MemoryCacheProxy.instance)
    }

    /**
     * [SharedPreferences]无版本依赖
     *
     */
    private val _defaultSharedPreferencesCacheProxy: ICacheProxy by lazy {
        // Uses the same file name that getPreferenceCacheProxy picks for a null or empty id, but
        // that call stores a separate CacheProxyImpl over the file.
        val sharedPreferences =
            CacheUtils.appContext.getSharedPreferences(
                CacheUtils.appContext.packageName.plus("_preferences_default"),
                Context.MODE_PRIVATE
            )
        CacheProxyImpl(PreferenceCacheProxy(sharedPreferences))
    }

    /**
     * [SharedPreferences]分隔缓存区，无版本依赖
     */
    private val _preferenceCacheMap = ConcurrentHashMap<String, ICacheProxy>()

    /**
     * MMKV分隔缓存区
     */
    private val _mmkvCacheMap = ConcurrentHashMap<String, ICacheProxy>()

    /**
     * 通用反序列化器
     */
    private val _deserializers = ConcurrentHashMap<Class<*>, Deserializer<*>>()

    fun registerDeserializer(tClass: Class<*>, deserializer: Deserializer<*>) {
        // The first deserializer registered for a class wins, and later registrations for it are
        // silently ignored.
        _deserializers.putIfAbsent(tClass, deserializer)
    }

    /**
     * Matches only the exact class T, not a supertype; the cast is unchecked, so it relies on each
     * class being registered with a matching deserializer.
     */
    @Suppress("UNCHECKED_CAST")
    internal inline fun <reified T : Serializable> getDeserializer(): Deserializer<T>? {
        val deserializer = _deserializers[T::class.java]
        return deserializer?.let { it as Deserializer<T> }
    }

    /**
     * 32位进程使用默认的SharedPreferences缓存，否则使用MMKV
     */
    fun getCacheProxy(id: String? = null): ICacheProxy {
        // In a 32-bit process the id is ignored, so every id shares one preferences store.
        if (!Process.is64Bit()) {
            return _defaultSharedPreferencesCacheProxy
        }
        if (id == null) {
            return _mmkvCacheProxy
        }
        // Kotlin's getOrPut on a ConcurrentMap may run the factory twice under contention, but
        // only one stored proxy is returned.
        return _mmkvCacheMap.getOrPut(id) {
            CacheProxyImpl(MMKVCacheProxy(MMKV.mmkvWithID(id)))
        }
    }

    @Throws(IOException::class)
    fun getDiskCacheProxy(block: (DiskCacheBlock.() -> Unit)? = null): ICacheProxy {
        val diskCacheBlock = DiskCacheBlock().apply {
            block?.invoke(this)
        }
        // Opens a new cache on every call with no reuse, and IOException from open propagates to
        // the caller.
        val diskCache: DiskLruCache = DiskLruCache.open(
            diskCacheBlock._cacheFile,
            diskCacheBlock.version,
            diskCacheBlock.valueCount,
            diskCacheBlock.maxSize
        )
        return CacheProxyImpl(DiskLruCacheProxy(diskCache))
    }

    fun getMemoryCacheProxy(): ICacheProxy {
        return _memoryCacheProxy
    }

    fun getPreferenceCacheProxy(id: String? = null): ICacheProxy {
        // Null and "" both map to the default name, so either one returns the same cached proxy.
        val key = if (id.isNullOrEmpty()) {
            CacheUtils.appContext.packageName.plus("_preferences_default")
        } else {
            id
        }
        return _preferenceCacheMap.getOrPut(key) {
            val sharedPreferences =
                CacheUtils.appContext.getSharedPreferences(key, Context.MODE_PRIVATE)
            CacheProxyImpl(PreferenceCacheProxy(sharedPreferences))
        }
    }

}
