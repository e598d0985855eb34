/*
 * Builds a FileDownloadListener from lambdas, with each interface callback passing its arguments
 * unchanged to the matching function. Any function left out defaults to a no-op, so callers pass
 * only the events they care about, usually as named arguments.
 */
package com.ca.jalvabex.customer.app.p_main.ads.domain

import ca.jalvabex.lib_net.download.DownloadErrorException
import ca.jalvabex.lib_net.download.FileDownloadListener

/**
 * Every call returns a new listener that keeps the given functions and runs them on whatever
 * thread the downloader calls back on.
 */
fun addFileDownloadListener(
    onRequestStart: () -> Unit = {},
    onRequestResult: (result: String?) -> Unit = {},
    onRequestError: (errorThrowable: Throwable?) -> Unit = {},
    onProgressUpdate: (bytesWritten: Long, contentLength: Long) -> Unit = { _: Long, _: Long -> },
    downloadErrorListener: (throwable: DownloadErrorException?) -> Unit = {}
): FileDownloadListener {
    return object : FileDownloadListener {
        override fun onRequestStart() {
            onRequestStart.invoke()
        }

        override fun onRequestResult(result: String?) {
            onRequestResult.invoke(result)
        }

        override fun onRequestError(errorThrowable: Throwable?) {
            onRequestError.invoke(errorThrowable)
        }

        override fun onProgressUpdate(bytesWritten: Long, contentLength: Long) {
            onProgressUpdate.invoke(bytesWritten, contentLength)
        }

        override fun downloadErrorListener(throwable: DownloadErrorException?) {
            downloadErrorListener.invoke(throwable)
        }
    }
}
