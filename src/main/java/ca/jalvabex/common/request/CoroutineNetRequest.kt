/*
 * Collects the settings for one coroutine network request: a request body and an ordered list of
 * error handlers that starts with five defaults. The DSL methods append to the list, remove from
 * it by type, or clear it, and each returns the same instance so calls can be chained. Code
 * outside the module builds instances through createCoroutineNetRequest.
 */
package ca.jalvabex.common.request

import ca.jalvabex.common.handlers.CoroutineNetErrorHandler
import ca.jalvabex.common.handlers.inner.CaptchaErrorHandler
import ca.jalvabex.common.handlers.inner.DefaultToastErrorHandler
import ca.jalvabex.common.handlers.inner.LoginErrorHandler
import ca.jalvabex.common.handlers.inner.OtherCodeErrorHandler
import ca.jalvabex.common.handlers.inner.RequestExceptionErrorHandler

/**
 * request.
 *
 */
class CoroutineNetRequest<Request> internal constructor() : CoroutineNetRequestDsl<Request> {

    var request: Request? = null

    val errorHandlers: MutableList<CoroutineNetErrorHandler> = mutableListOf()

    init {
        // 默认通用错误处理
        errorHandlers.run {
            add(DefaultToastErrorHandler.create())
            add(LoginErrorHandler.create())
            add(CaptchaErrorHandler.create())
            add(RequestExceptionErrorHandler.create())
            add(OtherCodeErrorHandler.create())
        }
    }

    override fun request(request: Request): CoroutineNetRequest<Request> {
        this.request = request
        return this
    }

    /**
     * Appends at the end of the list. A later ignoreError clears this handler too, so register
     * after any ignore call to keep it.
     */
    override fun registerErrorHandler(handler: CoroutineNetErrorHandler): CoroutineNetRequest<Request> {
        errorHandlers.add(handler)
        return this
    }

    override fun ignoreLoginError(): CoroutineNetRequest<Request> {
        // Matches with is, so a registered subclass of LoginErrorHandler is removed as well.
        errorHandlers.removeAll { it is LoginErrorHandler }
        return this
    }

    override fun ignoreCaptchaError(): CoroutineNetRequest<Request> {
        errorHandlers.removeAll { it is CaptchaErrorHandler }
        return this
    }

    override fun ignoreToastError(): CoroutineNetRequest<Request> {
        errorHandlers.removeAll { it is DefaultToastErrorHandler }
        return this
    }

    override fun ignoreError(): CoroutineNetRequest<Request> {
        errorHandlers.clear()
        return this
    }
}

/**
 * Runs the block on a fresh instance whose default handlers are already in place.
 */
fun <Request> createCoroutineNetRequest(block: CoroutineNetRequestDsl<Request>.() -> Unit): CoroutineNetRequest<Request> {
    return CoroutineNetRequest<Request>().apply {
        block.invoke(this)
    }
}
