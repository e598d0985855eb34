/*
 * A sealed family of routing failures, each carrying the link that failed along with its message.
 * Only CallError can also wrap an underlying throwable, which becomes the Exception cause. Because
 * the class is sealed, every subtype is declared here.
 */
package com.ca.jalvabex.domain.logic.route

sealed class RouteExceptions(
    val link: String,
    message: String,
    val throwable: Throwable? = null
) :
    Exception(message, throwable) {

    class RouteNoFound(link: String, message: String) : RouteExceptions(link, message)
    class ParamsConvert(link: String, message: String) : RouteExceptions(link, message)
    class MissParams(link: String, message: String) : RouteExceptions(link, message)
    class Cancel(link: String, message: String) : RouteExceptions(link, message)
    class ContextError(link: String, message: String) : RouteExceptions(link, message)
    class CallError(link: String, message: String, throwable: Throwable? = null) : RouteExceptions(link, message, throwable)
}
