package ca.jalvabex.common.handlers

/**
 * 异常处理
 */
fun interface CoroutineNetErrorHandler {
    companion object {
        /**
         * Wraps a lambda as a handler; its result passes through unchanged, true meaning the error
         * is intercepted.
         */
        fun create(handler: (Int, String?) -> Boolean): CoroutineNetErrorHandler {
            return object : CoroutineNetErrorHandler {
                override fun handleError(code: Int, msg: String?): Boolean {
                    return handler.invoke(code, msg)
                }
            }
        }
    }

    /**
     * 错误处理
     * @param [code]        错误码
     * @param [msg]         错误信息
     * @return              是否需要拦截, true 拦截, false 不拦截
     */
    fun handleError(code: Int, msg: String?): Boolean
}
