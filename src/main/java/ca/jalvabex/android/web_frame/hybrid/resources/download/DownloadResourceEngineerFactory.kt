/*
 * Builds a network downloader on OkHttp. Each download copies the request's headers onto a GET for
 * its URL and runs it with 15-second connect and read timeouts. A successful response becomes a
 * response model tagged "network". An unsuccessful status or a missing body yields null instead.
 */
package ca.jalvabex.android.web_frame.hybrid.resources.download

import ca.jalvabex.android.web_frame.hybrid.resources.model.ResRequestModel
import ca.jalvabex.android.web_frame.hybrid.resources.model.ResResponseModel
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

/**
 * Gives the engineer that downloads resources with OkHttp, sending the page's request headers.
 * Response header names are lower-case, as CacheController looks them up.
 */
class DownloadResourceEngineerFactory {

    fun get(): DownloadResourceEngineer = OkHttpEngineer()

    private class OkHttpEngineer : DownloadResourceEngineer {

        private val client = OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .build()

        override fun download(request: ResRequestModel): ResResponseModel? {
            val builder = Request.Builder().url(request.url)
            request.header?.forEach { (name, value) -> builder.header(name, value) }
            // execute() blocks the calling thread, and use closes the response on every return
            // path, including the early null returns.
            client.newCall(builder.build()).execute().use { response ->
                if (!response.isSuccessful) {
                    return null
                }
                val bytes = response.body?.bytes() ?: return null
                // A header repeated under one name, such as two Cache-Control lines, is joined
                // into one comma-separated value, because the model holds one string per name.
                val header = response.headers.toMultimap().mapValues { it.value.joinToString(",") }
                return ResResponseModel(request.url, header, bytes, "network")
            }
        }

        private companion object {
            const val TIMEOUT_SECONDS = 15L
        }
    }
}
