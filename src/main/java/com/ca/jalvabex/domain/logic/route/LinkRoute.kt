package com.ca.jalvabex.domain.logic.route

import com.ca.jalvabex.domain.logic.route.context.RouteContext
import org.json.JSONException

/**
 * 协议跳转
 */
interface LinkRoute<T> {

    /**
     * 匹配该条路由规则的协议
     * @param link 需匹配的协议
     */
    fun match(link: String): Boolean

    /**
     * 协议跳转的解析器
     */
    fun converter(): LinkDataConverter<T>? {
        // Returning null means no parsing is done and params stays null.
        return null
    }

    /**
     * 解析该协议跳转
     * @param link 跳转协议
     * @param bundle 扩展数据
     * 1、这里会对 link 进行解析，复用 converter 返回 params 参数
     * 2、这里的 params 参数会传递给 interceptors
     */
    @Throws(RouteExceptions.CallError::class, RouteExceptions.ParamsConvert::class, JSONException::class)
    fun navigate(
        context: RouteContext<*>,
        link: String,
        bundle: RouteExternalBundle?
    )

    //解析该协议跳转的 路由拦截器列表
    fun interceptors(): List<LinkRouteInterceptor<T>> {
        return emptyList()
    }

    //路由调用器
    fun routeCaller(): LinkRouteCaller<T> {
        // The default caller does nothing. A route that does not override it ends the chain
        // silently, and the manager still reports success.
        return object : LinkRouteCaller<T>() {
            override fun call(
                context: RouteContext<*>,
                link: String,
                bundle: RouteExternalBundle?,
                params: T?
            ) {

            }
        }
    }

    //检查微信Id拦截器
    fun checkWechatIdInterceptors(): LinkRouteInterceptor<T> {
        // This runs first in every chain. Override it to put a check ahead of the route's own
        // interceptors.
        return LinkRouteIgnoreInterceptor()
    }
}
