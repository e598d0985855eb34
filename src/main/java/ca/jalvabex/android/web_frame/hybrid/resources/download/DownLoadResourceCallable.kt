package ca.jalvabex.android.web_frame.hybrid.resources.download

import java.util.concurrent.Callable

/**
 * A download of the resource [request] that yields [R].
 */
interface DownLoadResourceCallable<T, R> : Callable<R> {
    val request: T
}
