/*
 * Fixed error texts that plugins return, held in msg.
 */
package ca.jalvabex.android.hybrid.common.plugins

/**
 * 插件回传的通用错误信息
 */
enum class PluginsErrorCallbackMsg(val msg: String) {
    PLUGINS_ERROR_MSG_PARAM_IS_EMPTY("params is empty"),
}
