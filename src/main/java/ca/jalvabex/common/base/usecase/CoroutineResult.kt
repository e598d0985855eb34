/*
 * Stages of one request, emitted as Start, then Success or Error, then Complete.
 */
package ca.jalvabex.common.base.usecase

/**
 * 协程请求各阶段的结果
 */
sealed class CoroutineResult<out D> {

    data class Success<D>(val data: D) : CoroutineResult<D>()

    data class Error(val error: Throwable) : CoroutineResult<Nothing>()

    data object Complete : CoroutineResult<Nothing>()

    data object Start : CoroutineResult<Nothing>()

}
