package ca.jalvabex.android.web_frame.hybrid.resources.download

import ca.jalvabex.android.web_frame.HybridWebManager
import ca.jalvabex.android.web_frame.hybrid.resources.cache.ResourceCacheImpl
import ca.jalvabex.android.web_frame.hybrid.resources.model.ResRequestModel

/**
 * Downloads the resource and puts it in the resource cache, so the next load of the url is served
 * from disk. Yields the bytes, or an empty array when the download failed.
 */
internal class DownLoadResourceCallableImpl(
    override val request: ResRequestModel,
    private val engineer: DownloadResourceEngineer
) : DownLoadResourceCallable<ResRequestModel, ByteArray> {

    override fun call(): ByteArray {
        return try {
            val response = engineer.download(request)
            if (response == null) {
                HybridWebManager.printLog("download resource failed:${request.url}")
                ByteArray(0)
            } else {
                ResourceCacheImpl.getInstance().cache(response.url, response.header, response.resource)
                HybridWebManager.printLog("download resource complete:${request.url}")
                response.resource
            }
        } catch (e: Exception) {
            HybridWebManager.printLog("download resource error:${request.url},${e.message}")
            ByteArray(0)
        }
    }
}
