/*
 * Wraps one network call so that the offline case and thrown exceptions come back as response
 * values. With no connection, it returns a NonNetException response without calling the block, and
 * any Exception is converted through toResponse.
 */
package ca.jalvabex.common.base.mvvm.viewmodel

import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.lib_net.NetUtils
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import ca.jalvabex.lib_net.base.toResponse
import ca.jalvabex.lib_net.exception.NonNetException
import java.util.concurrent.CancellationException

object RequestLauncher {
    suspend fun <T, E : ExtraData> launch(block: suspend () -> BaseResponse2<T, E>): BaseResponse2<T, E> {
        return try {
            if (!NetUtils.isConnected(BaseApplication.getApplication())) {
                NonNetException.of().toResponse()
            } else {
                block()
            }
        } catch (e: Exception) {
            e.toResponseOrThrowCancellation<T, E>()
        }
    }

    private fun <T, E : ExtraData> Throwable.toResponseOrThrowCancellation(): BaseResponse2<T, E> {
        // Rethrowing lets coroutine cancellation stop the caller instead of turning into an error
        // response.
        if (this is CancellationException) {
            throw this
        }
        return this.toResponse()
    }
}
