package ca.jalvabex.common.monitor

/**
 * What HRSentryMonitorV2 found wrong with a response, if anything; each kind is reported with its
 * own exception.
 */
sealed class ErrorType {

    /**
     * A non-2xx HTTP status. Codes outside 300-599 stay plain HttpError.
     */
    open class HttpError(val httpCode: Int, val msg: String) : ErrorType()

    class HttpRedirectError(httpCode: Int, msg: String) : HttpError(httpCode, msg)

    class HttpClientError(httpCode: Int, msg: String) : HttpError(httpCode, msg)

    class HttpServerError(httpCode: Int, msg: String) : HttpError(httpCode, msg)

    /**
     * HTTP 2xx whose body carries a code other than the success code.
     */
    class BusinessError(val code: Int, val msg: String?, val traceId: String?) : ErrorType()

    /**
     * A successful body of 1 MB or more.
     */
    object LargeResponse : ErrorType()

    /**
     * A text body that is not JSON.
     */
    object ResponseBodyTypeError : ErrorType()

    /**
     * A text response without a body.
     */
    object ResponseBodyNullError : ErrorType()

    object Success : ErrorType()
}
