/*
 * Downloads one url into a file with OkHttp and reports each stage to a FileDownloadListener.
 * start or startWithProgress builds a GET request, calls onRequestStart and enqueues it on one
 * shared plain OkHttpClient. The response callback streams the body into a temporary sibling file,
 * optionally reporting progress after each read, then moves it into place and reports the path.
 * Server and file errors reach downloadErrorListener before onRequestError, while transport errors
 * reach only onRequestError.
 */
package ca.jalvabex.lib_net.download.impl

import android.content.Context

import ca.jalvabex.lib_net.NetUtils
import ca.jalvabex.lib_net.download.DownloadErrorException
import ca.jalvabex.lib_net.download.FileDownloadListener
import ca.jalvabex.lib_net.exception.NonNetException

import java.io.File
import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * 下载文件到指定路径。
 *
 * The download runs on OkHttp's threads and every listener call happens there. The file is first
 * written next to the target as "<name>.tmp" and renamed when complete, so savePath never holds a
 * partial file. A canceled download reports nothing more.
 *
 * @param url      文件地址
 * @param savePath 保存路径（含文件名）
 */
class FileDownloadRequestImpl(
    private val url: String,
    private val savePath: String
) {

    /**
     * Set before enqueue so that cancel can abort the running request; it is volatile because
     * cancel may run on a different thread than download.
     */
    @Volatile
    private var call: Call? = null

    /**
     * Read after the call is created and in each callback, so a cancel that happens before call is
     * assigned still stops the download.
     */
    @Volatile
    private var canceled = false

    /**
     * 开始下载，不回调进度
     */
    fun start(listener: FileDownloadListener) {
        download(listener, false)
    }

    /**
     * 先检查网络，再开始下载并回调进度；无网络时以 NonNetException 回调 onRequestError
     */
    fun startWithProgress(context: Context, listener: FileDownloadListener) {
        // When offline, no request is built and onRequestStart is not called; the error is
        // delivered on the caller's thread.
        if (!NetUtils.isConnected(context)) {
            listener.onRequestError(NonNetException.of())
            return
        }
        download(listener, true)
    }

    /**
     * 取消下载
     */
    fun cancel() {
        canceled = true
        call?.cancel()
    }

    private fun download(listener: FileDownloadListener, withProgress: Boolean) {
        // A malformed url makes Request.Builder.url throw IllegalArgumentException, which is
        // reported before onRequestStart, so a listener can get an error without a start.
        val request = try {
            Request.Builder().url(url).get().build()
        } catch (e: IllegalArgumentException) {
            listener.onRequestError(e)
            return
        }
        listener.onRequestStart()
        val newCall = client.newCall(request)
        // Publishing the call and then re-reading canceled covers a cancel that ran before call
        // was set: that cancel only flipped the flag, so the new call is canceled here, and its
        // onFailure stays silent.
        call = newCall
        if (canceled) {
            newCall.cancel()
        }
        newCall.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                if (!canceled) {
                    listener.onRequestError(e)
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response and its body on every exit, including the early returns.
                response.use {
                    if (canceled) {
                        return
                    }
                    val body = it.body
                    // A non-2xx reply such as 404 gives the message "download failed, response
                    // code 404".
                    if (!it.isSuccessful || body == null) {
                        fail(listener, DownloadErrorException("download failed, response code ${it.code}"))
                        return
                    }
                    val target = File(savePath)
                    val tempFile = File(savePath + TEMP_SUFFIX)
                    try {
                        // The result of mkdirs is ignored; a folder that cannot be made surfaces
                        // as an IOException when the temp file is opened.
                        target.parentFile?.mkdirs()
                        // This is -1 when the server sends no length, and it is passed to
                        // onProgressUpdate unchanged.
                        val contentLength = body.contentLength()
                        var bytesWritten = 0L
                        body.byteStream().use { input ->
                            tempFile.outputStream().use { output ->
                                val buffer = ByteArray(BUFFER_SIZE)
                                while (true) {
                                    val read = input.read(buffer)
                                    if (read == -1) break
                                    output.write(buffer, 0, read)
                                    bytesWritten += read
                                    // Progress follows each read of up to 8 KiB; with full reads,
                                    // a 20000-byte file reports 8192, 16384, then 20000.
                                    if (withProgress) {
                                        listener.onProgressUpdate(bytesWritten, contentLength)
                                    }
                                }
                            }
                        }
                        // File.renameTo can fail when the destination exists, so the old file is
                        // deleted first.
                        if (target.exists()) {
                            target.delete()
                        }
                        if (!tempFile.renameTo(target)) {
                            throw IOException("can not rename ${tempFile.path} to $savePath")
                        }
                    } catch (e: IOException) {
                        // The partial temp file is removed on any IO failure, including a read cut
                        // short by cancel, which is then not reported.
                        tempFile.delete()
                        if (!canceled) {
                            fail(listener, DownloadErrorException("download failed, ${e.message}", e))
                        }
                        return
                    }
                    // Reached only after the data is fully written and moved to savePath.
                    listener.onRequestResult(savePath)
                }
            }
        })
    }

    /**
     * Listeners rely on this order: downloadErrorListener gets the cause first, then
     * onRequestError ends the download.
     */
    private fun fail(listener: FileDownloadListener, exception: DownloadErrorException) {
        listener.downloadErrorListener(exception)
        listener.onRequestError(exception)
    }

    /**
     * Every instance shares one client, created on first use, so downloads share its connections
     * and threads.
     */
    companion object {
        private const val TEMP_SUFFIX = ".tmp"
        private const val BUFFER_SIZE = 8 * 1024

        /**
         * Downloads go to plain file hosts, so they use a client without the api interceptors.
         */
        private val client: OkHttpClient by lazy { OkHttpClient() }
    }
}
