package ca.jalvabex.android.cache

import ca.jalvabex.android.cache.sp.CacheUtils
import java.io.File

/**
 * [CacheManager.getDiskCacheProxy] 的配置：缓存目录、版本、每个 key 的值个数与最大字节数
 */
class DiskCacheBlock {

    /**
     * 缓存目录，为空时使用应用缓存目录下的 [DEFAULT_DIR_NAME]
     */
    var cacheFile: File? = null

    var version: Int = 1

    var valueCount: Int = 1

    var maxSize: Long = DEFAULT_MAX_SIZE

    internal val _cacheFile: File
        get() = cacheFile ?: File(CacheUtils.appContext.cacheDir, DEFAULT_DIR_NAME)

    companion object {
        const val DEFAULT_DIR_NAME = "disk_cache"
        const val DEFAULT_MAX_SIZE = 10L * 1024 * 1024
    }
}
