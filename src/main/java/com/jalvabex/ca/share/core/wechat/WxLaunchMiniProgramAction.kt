/*
 * Validates a mini program launch and hands it to WeChat. The checks run in a fixed order: WeChat
 * installed, user name present, API object available. The first failing check ends the share with
 * its ShareResult, so a missing app is reported before bad data.
 */
package com.jalvabex.ca.share.core.wechat

import com.jalvabex.ca.share.core.ShareAction
import com.jalvabex.ca.share.core.ShareRequestManager
import com.jalvabex.ca.share.model.ShareResult
import com.jalvabex.ca.share.utils.Utils
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram

/**
 * Opens a mini program in WeChat. Success means the request reached WeChat.
 */
class WxLaunchMiniProgramAction(requestManager: ShareRequestManager) :
    ShareAction<WxLaunchMiniProgramData>(requestManager) {

    override fun doShare(data: WxLaunchMiniProgramData) {
        if (!Utils.checkApkExist(context!!, "com.tencent.mm")) {
            dispatchShareFailed(data, ShareResult.APP_UNINSTALL)
            return
        }
        if (data.userName.isNullOrEmpty()) {
            dispatchShareFailed(data, ShareResult.PARAMS_ERROR)
            return
        }
        // Read once into a local so the null check and sendReq use the same object.
        val wxApi = WXApiManager.wxApi
        if (wxApi == null) {
            dispatchShareFailed(data, ShareResult.OTHER_ERROR)
            return
        }
        val request = WXLaunchMiniProgram.Req().apply {
            userName = data.userName
            path = data.path
            miniprogramType = data.miniProgramEnv
        }
        if (wxApi.sendReq(request)) {
            dispatchShareSuccess(data)
        } else {
            dispatchShareFailed(data, ShareResult.OTHER_ERROR)
        }
    }
}
