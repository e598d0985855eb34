/*
 * Routes a link through a new interceptor chain on each navigate call and passes along the params
 * produced by the optional converter.
 */
package com.ca.jalvabex.domain.logic.route

import com.ca.jalvabex.domain.logic.route.context.RouteContext
import org.json.JSONException

/**
 * 协议跳转的抽象类
 */
abstract class AbsLinkRoute<T> : LinkRoute<T> {
    /**
     * Built once per route on first use, so later results of interceptors() or routeCaller() are
     * ignored. The caller goes last.
     */
    private val allInterceptors: MutableList<LinkRouteInterceptor<T>> by lazy {
        val list = mutableListOf<LinkRouteInterceptor<T>>()
        list.addAll(this.interceptors())
        list.add(this.routeCaller())
        list
    }

    /**
     * 解析该协议跳转
     */
    @Throws(RouteExceptions.CallError::class, RouteExceptions.ParamsConvert::class, JSONException::class)
    override fun navigate(
        context: RouteContext<*>,
        link: String,
        bundle: RouteExternalBundle?
    ) {
        val converter = converter()
        // Params stay null when converter() returns null.
        val params = converter?.let { converter.convert(link, bundle) }
        val chain = LinkRouteInterceptorChain<T>()
        val list = mutableListOf<LinkRouteInterceptor<T>>()
        // Put ahead of the cached list so this check runs first.
        list.add(checkWechatIdInterceptors())
        list.addAll(allInterceptors)
        chain.addInterceptors(list)
        chain.chain(context, link, bundle, params)
    }
}
