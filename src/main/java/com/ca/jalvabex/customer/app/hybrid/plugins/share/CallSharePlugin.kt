/*
 * Serves the hybrid method CallShare by turning the request params into HybridShareData, building
 * share request data from it and showing an FTShareDialog where the user picks a platform. The
 * dialog's item listener, OnShareResultCallbackImpl, shows and hides a loading dialog around some
 * platforms and turns each outcome into a map with status and actionClick. Success, failure and
 * dismissal all report through the same SingleShotCallback, so one request can lead to more than
 * one call to fire.
 */
package com.ca.jalvabex.customer.app.hybrid.plugins.share

import androidx.core.os.bundleOf
import ca.jalvabex.android.hybrid.common.plugins.PluginsErrorCallbackMsg
import ca.jalvabex.android.hybrid.core.HybridCatchExceptionHandler
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.exception.HBParamsErrorException
import ca.jalvabex.android.hybrid.core.plugins.HBAsyncPluginImpl
import ca.jalvabex.android.json.JsonParseUtils
import ca.jalvabex.common.base.view.loading.LoadingDelegate
import ca.jalvabex.common.base.view.loading.LoadingDialogDelegate
import ca.jalvabex.common.hybrid.redpackage.convertShareData
import com.ca.jalvabex.customer.app.hybrid.plugins.share.model.HybridShareData
import com.jalvabex.ca.share.FTShareDialog
import com.jalvabex.ca.share.OnShareDialogDismissListener
import com.jalvabex.ca.share.OnShareItemClickListener
import com.jalvabex.ca.share.model.ShareItemBean
import com.jalvabex.ca.share.model.ShareResult
import com.jalvabex.hybrid.annotation.Plugin
import java.util.HashMap

/**
 * 通用分享协议
 * {
 *      platformList = ["wechat","wxMoments","shareMore"];
 *      data = {
 *          type : "wechat",
 *          shareType : "webpage",
 *          title : "this is title",
 *          content : "this is description",
 *          thumbal : "https://xxxx",
 *          url      : "https://xxxx",
 *          miniPath : ‘指定小程序页面路径’       // 小程序类型才需要
 *          miniUserName : "gh_xxxxxxxxxxxx"     // 小程序原始id, 小程序类型才需要
 *      }
 * }
 */
@Plugin(methods = ["CallShare"])
class CallSharePlugin : HBAsyncPluginImpl() {

    /**
     * Created on first use and shared by every share started from this plugin instance.
     */
    private val mLoadingDelegate: LoadingDelegate by lazy { LoadingDialogDelegate() }

    companion object {
        const val SHARE = "share"
        private const val STATUS = "status"
        private const val ACTION_CLICK = "actionClick"
        private const val CLOSE = "close"

        private const val SHARE_ITEM_LIST_IS_EMPTY = "shareItemListIsEmpty"
        private const val SHARE_DIALOG_DISMISS = "share dialog dismiss"
    }

    override fun executeInner(
        protocol: String?,
        method: String?,
        params: Map<String?, Any?>?,
        extras: ByteArray?,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?
    ) {
        // Null or empty params are rejected with a params error before any parsing, and no dialog
        // is shown.
        if (params.isNullOrEmpty()) {
            HybridCatchExceptionHandler.handleException(
                error,
                handleCallback,
                HBParamsErrorException.of(
                    protocol,
                    PluginsErrorCallbackMsg.PLUGINS_ERROR_MSG_PARAM_IS_EMPTY.msg)
            )
            return
        }

        val jsonParams = JsonParseUtils.parseObjectToJson(params)
        // The map is round-tripped through JSON to fill HybridShareData; if parsing yields null,
        // the same empty-params error is reported.
        val bean = JsonParseUtils.parseObjectJson<HybridShareData>(jsonParams, HybridShareData::class.java) ?: kotlin.run {
            HybridCatchExceptionHandler.handleException(
                error,
                handleCallback,
                HBParamsErrorException.of(
                    protocol,
                    PluginsErrorCallbackMsg.PLUGINS_ERROR_MSG_PARAM_IS_EMPTY.msg)
            )
            return
        }

        // The built data goes both into the dialog's arguments under the key data and into
        // showShareDialog.
        val shareRequestData = bean.convertShareData().build()
        val shareDialog = FTShareDialog()
        shareDialog.arguments = bundleOf("data" to shareRequestData)
        val onShareResultCallbackImpl = OnShareResultCallbackImpl(SingleShotCallback(callback, handleCallback))
        shareDialog.setOnShareItemClickListener(onShareResultCallbackImpl)
        // A dismiss reports status 1 with actionClick close through the same listener as the
        // platform results.
        shareDialog.setOnShareDialogDismissListener(object : OnShareDialogDismissListener {
            override fun onDismiss() {
                // 弹窗关闭时回传关闭结果
                onShareResultCallbackImpl.setShareResult(1, CLOSE)
            }
        })
        shareDialog.showShareDialog(getActivity().supportFragmentManager, shareRequestData, SHARE)
    }

    private inner class OnShareResultCallbackImpl(private val callback: SingleShotCallback) : OnShareItemClickListener {
        /**
         * Only these four platforms get a loading dialog while sharing; the rest share without
         * one.
         */
        private fun needShowDialog(data: ShareItemBean): Boolean {
            return setOf("wechat", "wechatFriend", "download", "downloadMulti").contains(data.platform)
        }

        override fun onShareStart(data: ShareItemBean) {
            super.onShareStart(data)
            // The activity must be present and not finishing before a dialog is attached to it.
            if (needShowDialog(data) && getActivity() != null && !getActivity().isFinishing) {
                mLoadingDelegate.showLoading(getActivity(), true)
            }
        }

        override fun onShareComplete(data: ShareItemBean) {
            super.onShareComplete(data)
            // Dismissed for every platform, including those where needShowDialog was false and
            // nothing was shown.
            mLoadingDelegate.dismissLoading()
        }

        override fun onShareSuccess(data: ShareItemBean) {
            setShareResult(0, data.platform)
        }

        override fun onShareFail(data: ShareItemBean, code: Int, msg: String?) {
            // Only the app-not-installed failure maps to a platform-specific code; other failures
            // give 1. For example, an uninstalled whatsApp gives status "3" with actionClick
            // whatsApp.
            setShareResult(if (code == ShareResult.APP_UNINSTALL.code) getShareErrorCode(
                data.platform) else 1, data.platform)
        }

        /**
         * Builds {status: code as text, actionClick} and sends it as a success entity even for
         * failures, so the web side reads the outcome from status: 0 success, 1 failure or close,
         * 2 to 4 app missing.
         */
        fun setShareResult(code: Int, actionClick: String) {
            val map = HashMap<String?, String?>()
            map[STATUS] = code.toString()
            map[ACTION_CLICK] = actionClick
            val entity = HBResultEntity.success(map)
            callback.fire(entity)
        }

        private fun getShareErrorCode(shareType: String?): Int {
            // A null platform and any platform not listed fall back to 1; wechat and wechatFriend
            // share code 2.
            shareType?.also {
                return when (shareType) {
                    "wechat", "wechatFriend" -> 2
                    "whatsApp" -> 3
                    "messenger" -> 4
                    else -> 1
                }
            }
            return 1
        }
    }
}
