/*
 * A pair of callbacks around the domain-url replacement for one OkHttp call.
 */
package ca.jalvabex.lib_net.v3.extension.events

import okhttp3.Call

/**
 * 域名解析（按 Domain 注解替换请求地址）开始与结束的回调
 */
interface DomainUrlInvokeListener {

    fun onDomainInvokeStart(call: Call)

    fun onDomainInvokeEnd(call: Call)
}
