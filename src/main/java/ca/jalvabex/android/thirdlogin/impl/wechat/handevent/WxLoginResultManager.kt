/*
 * Holds at most one WeChat login callback in a lazily created singleton. Registering replaces the
 * previous callback, and results that arrive before any registration or after unregisterCallback
 * are dropped.
 */
package ca.jalvabex.android.thirdlogin.impl.wechat.handevent

import com.tencent.mm.opensdk.modelmsg.SendAuth

internal class WxLoginResultManager private constructor() {
    private var loginCallback: WechatLoginCallback? = null

    companion object {
        private val holder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            WxLoginResultManager()
        }

        fun instance() = holder
    }

    fun registerCallback(callback: WechatLoginCallback) {
        loginCallback = callback
    }

    fun unregisterCallback() {
        loginCallback = null
    }

    fun notifyLoginResult(result: SendAuth.Resp) {
        loginCallback?.onResult(result)
    }
}
