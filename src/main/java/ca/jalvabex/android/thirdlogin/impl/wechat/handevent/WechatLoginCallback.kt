/*
 * Receives the WeChat SDK's authorization response for a login attempt.
 */
package ca.jalvabex.android.thirdlogin.impl.wechat.handevent

import com.tencent.mm.opensdk.modelmsg.SendAuth

/**
 * 接收微信授权登录的结果，由 [WxLoginResultManager] 转发
 */
internal interface WechatLoginCallback {

    fun onResult(result: SendAuth.Resp)
}
