package ca.jalvabex.android.web_frame.hybrid.resources.cache

import ca.jalvabex.android.web_frame.HybridWebManager
import ca.jalvabex.android.web_frame.hybrid.resources.cache_control.CacheController
import ca.jalvabex.android.web_frame.hybrid.resources.model.ResResponseModel

/**
 * The resource cache the web pages read: disk entries, kept only while their headers say they
 * are fresh. A stale entry is deleted and reported as a miss.
 */
internal class ResourceCacheImpl private constructor() : ResourceCache {

    companion object {
        private val INSTANCE by lazy { ResourceCacheImpl() }

        fun getInstance(): ResourceCacheImpl = INSTANCE
    }

    private val diskCache: ResourceCache = ResourceDiskCacheImpl()

    override fun cache(url: String, header: Map<String, String>?, data: ByteArray) {
        if (header == null || !CacheController.checkCouldCache(header)) {
            HybridWebManager.printLog("resource may not be cached:$url")
            return
        }
        diskCache.cache(url, header, data)
    }

    override fun get(url: String): ResResponseModel? {
        val result = diskCache.get(url) ?: return null
        val header = result.header
        if (header == null || !CacheController.checkCacheAvailable(header)) {
            HybridWebManager.printLog("cached resource is stale:$url")
            diskCache.delete(url)
            return null
        }
        return result
    }

    override fun delete(url: String) {
        diskCache.delete(url)
    }
}
