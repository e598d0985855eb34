package com.ca.jalvabex.domain.logic.route

/**
 * A chain of route interceptors; each interceptor hands over to the next one by [resumeNext].
 */
interface InterceptorChain<T> {

    fun resumeNext(interceptor: LinkRouteInterceptor<T>)
}
