package ca.jalvabex.common.request

import ca.jalvabex.common.handlers.CoroutineNetErrorHandler

/**
 * request dsl.
 *
 */
@CoroutineNetRequestDslMarker
interface CoroutineNetRequestDsl<Request> {

    /**
     * 构建请求体内容
     */
    fun request(request: Request): CoroutineNetRequest<Request>

    /**
     * Error handler dsl.
     * ErrorHandler定义了如何处理错误码，是自定义实现[CoroutineNetErrorHandler类]
     * 既可以对已经定义错误处理的错误码进行覆盖处理，也可以扩展新的错误码的处理
     * 注意，当添加多个ErrorHandler处理同一个错误码的时候，后添加的ErrorHandler为霸权处理方式(会覆盖已经存在的错误处理方式)。
     */
    fun registerErrorHandler(handler: CoroutineNetErrorHandler): CoroutineNetRequest<Request>

    /**
     * 忽略完全忽略错误处理
     */
    fun ignoreError(): CoroutineNetRequest<Request>

    /**
     *忽略登录错误
     */
    fun ignoreLoginError(): CoroutineNetRequest<Request>

    /**
     *忽略验证码错误
     */
    fun ignoreCaptchaError(): CoroutineNetRequest<Request>

    /**
     *忽略toast错误
     */
    fun ignoreToastError(): CoroutineNetRequest<Request>
}
