/*
 * Folds any throwable from a request into one RuntimeException that carries a negative local code
 * from StatusCode, the original message, and the original throwable as its cause. Instances come
 * only from of; codeOf picks the code by type, testing the specific network, HTTP and json types
 * before the general IOException.
 */
package ca.jalvabex.lib_net.exception

import ca.jalvabex.lib_net.base.StatusCode
import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import retrofit2.HttpException
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException

/**
 * 请求异常的统一包装：把请求链路上的任何异常转换成本地错误码和提示语。
 *
 * @param code      [StatusCode] 中的本地错误码
 * @param message   错误提示语，取自原始异常
 * @param throwable 原始异常
 */
class BusinessException private constructor(
    val code: Int,
    message: String?,
    val throwable: Throwable
) : RuntimeException(message, throwable) {

    companion object {

        /**
         * An existing BusinessException is returned as it is, so wrapping twice keeps the first
         * code and the original throwable.
         */
        @JvmStatic
        fun of(throwable: Throwable): BusinessException {
            if (throwable is BusinessException) {
                return throwable
            }
            // The message is taken from the throwable and can be null.
            return BusinessException(codeOf(throwable), throwable.message, throwable)
        }

        /**
         * 异常对应的本地错误码
         */
        @JvmStatic
        fun codeOf(throwable: Throwable): Int {
            // Branches are tested from the top down: MalformedJsonException and
            // SocketTimeoutException are IOExceptions too, so they must stay above the IOException
            // line to keep ERROR_JSON and ERROR_NET.
            return when (throwable) {
                is BusinessException -> throwable.code
                is NonNetException,
                is UnknownHostException,
                is ConnectException,
                is SocketTimeoutException,
                is SSLException -> StatusCode.ERROR_NET.statusCode
                is HttpException -> StatusCode.ERROR_SERVER.statusCode
                is GsonConvertException,
                is JsonParseException,
                is MalformedJsonException -> StatusCode.ERROR_JSON.statusCode
                is IOException -> StatusCode.ERROR_NET.statusCode
                else -> StatusCode.ERROR_UNKNOWN.statusCode
            }
        }
    }
}
