/*
 * If the callback throws in onNext, the stream ends through onError instead of the exception
 * propagating.
 */
package ca.jalvabex.lib_net.v3

import ca.jalvabex.lib_net.DataResultObserver

/**
 * 兼容版请求观察者：与 [RequestResultObserver] 相同，但业务回调处理结果时抛出的异常不会中断流，
 * 而是作为失败交给同一个回调的 onError，随后请求被取消。
 */
class RequestResultCompatObserver<R : Any>(callback: DataResultObserver<R>?) : RequestResultObserver<R>(callback) {

    override fun onNext(t: R) {
        try {
            super.onNext(t)
        } catch (e: Exception) {
            // Disposed first so upstream sends nothing more once the error has been delivered.
            dispose()
            onError(e)
        }
    }
}
