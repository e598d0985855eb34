@file:JvmName("BaseResponseKt")

package ca.jalvabex.lib_net.base

import ca.jalvabex.lib_net.exception.BusinessException

/**
 * 把请求异常转换成失败的 [BaseResponse2]：code 为 [StatusCode] 中的本地错误码，message 为异常信息，
 * exception 为原始异常（BusinessException 会被拆开）。
 */
fun <T, E : ExtraData> Throwable.toResponse(): BaseResponse2<T, E> {
    val businessException = BusinessException.of(this)
    return BaseResponse2<T, E>(businessException.code, businessException.message).apply {
        exception = businessException.throwable
    }
}

/**
 * Same as [Throwable.toResponse], for callers that pass the throwable as an argument.
 */
@JvmName("toResponseOf")
fun <T, E : ExtraData> toResponse(throwable: Throwable): BaseResponse2<T, E> = throwable.toResponse()
