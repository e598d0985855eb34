/*
 * Runs interceptors in order. chain() stores the call's arguments and starts the first
 * interceptor, and each interceptor continues the run by passing itself to resumeNext. The run
 * stops at the last interceptor, or at any interceptor that never calls resumeNext.
 */
package com.ca.jalvabex.domain.logic.route

import com.ca.jalvabex.domain.logic.route.context.RouteContext

/**
 * 协议路由的拦截器责任链
 */
class LinkRouteInterceptorChain<T> : InterceptorChain<T> {
    private val interceptors: MutableList<LinkRouteInterceptor<T>> = ArrayList()
    private lateinit var context: RouteContext<*>
    private lateinit var link: String
    private var bundle: RouteExternalBundle? = null
    private var params: T? = null
    fun addInterceptor(interceptor: LinkRouteInterceptor<T>) {
        this.interceptors.add(interceptor)
    }

    fun addInterceptors(vararg interceptors: LinkRouteInterceptor<T>) {
        this.interceptors.addAll(interceptors)
    }

    fun addInterceptors(interceptors: List<LinkRouteInterceptor<T>>) {
        this.interceptors.addAll(interceptors)
    }

    /**
     * 开启责任链
     */
    @Throws(RouteExceptions.CallError::class)
    internal fun chain(
        context: RouteContext<*>,
        link: String,
        bundle: RouteExternalBundle?,
        params: T?
    ) {
        // An empty list fails with CallError before any state is stored.
        if (this.interceptors.isEmpty()) {
            throw RouteExceptions.CallError(link, "interceptors is empty", null)
        }
        this.link = link
        this.params = params
        this.context = context
        this.bundle = bundle

        val first = interceptors.first()
        first.intercept(context, link, params, bundle, this)
    }

    /**
     * 继续执行后续拦截器
     */
    override fun resumeNext(interceptor: LinkRouteInterceptor<T>) {
        // indexOf finds the first match, so a repeated instance resumes after its first position,
        // and an instance not in the list (index -1) restarts at the first interceptor.
        val index = this.interceptors.indexOf(interceptor)
        // Past the end of the list, the run simply ends.
        if (index + 1 >= this.interceptors.size) {
            return
        }
        val next = this.interceptors[index + 1]
        next.intercept(this.context, this.link, this.params, this.bundle, this)
    }
}
