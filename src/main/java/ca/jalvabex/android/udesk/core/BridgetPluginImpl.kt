/*
 * Gives plugin subclasses string access to request parameters, with BridgeRequest.getParamByKey's
 * rules for missing keys and whole numbers.
 */
package ca.jalvabex.android.udesk.core

/**
 * 插件基类，提供读取请求参数的方法
 */
abstract class BridgetPluginImpl : IBridgePlugin {

    protected fun getParamByKey(request: BridgeRequest, key: String): String? =
        request.getParamByKey(key)
}
