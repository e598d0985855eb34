/*
 * Opens a red packet dialog when the hybrid layer asks for one, using the url, replace and extra
 * params. The params are checked in order: a non-empty map, then a non-blank url, then a non-blank
 * replace. The first failure is reported through HBReportManager to the error callback, and the
 * method returns without a success reply. It then looks in the activity's fragment manager for a
 * visible DialogFragment tagged "native". Based on replace, it either dismisses that dialog before
 * showing the new one or stacks the new one on top. RedPacketManager shows the dialog with the
 * source "hybrid".
 */
package com.ca.jalvabex.customer.app.hybrid.plugins.prompt

import androidx.fragment.app.DialogFragment
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.hybrid.common.plugins.PluginsErrorCallbackMsg
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.exception.HBParamsErrorException
import ca.jalvabex.android.hybrid.core.plugins.HBAsyncPluginImpl
import ca.jalvabex.android.hybrid.core.report.HBReportManager
import ca.jalvabex.common.hybrid.redpackage.RedPacketManager
import com.jalvabex.hybrid.annotation.Plugin

/**
 * Description:
 *  弹框能力插件：开启 red packet 相关弹框
 */
@Plugin(methods = ["showRedPacketDialog"])
class ShowRedPacketDialogPlugins : HBAsyncPluginImpl() {

    companion object {
        /**
         * These are the keys read from the params map; the NO_FOUND messages go into
         * HBParamsErrorException when url or replace is missing or blank.
         */
        private const val EXTRA = "extra"
        private const val URL = "url"
        private const val REPLACE = "replace"

        private const val NO_FOUND_URL = "No found Url in Params"
        private const val NO_FOUND_REPLACE = "No found replace in Params"

        //先关闭旧的dialog，再开启新的dialog
        private const val DIALOG_REPLACE_TYPE_1 = "1"

        //新的dialog直接堆叠在旧dialog上面
        private const val DIALOG_REPLACE_TYPE_2 = "2"
    }

    override fun executeInner(
        protocol: String,
        method: String?,
        params: Map<String?, Any?>?,
        extras: ByteArray?,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?
    ) {
        // A null or empty map fails here, before any key is read, and isNullOrEmpty smart-casts
        // params to non-null for the getters below.
        if (params.isNullOrEmpty()) {
            HBReportManager.getInstance().handleHybridException(
                error,
                handleCallback,
                HBParamsErrorException.of(
                    protocol,
                    PluginsErrorCallbackMsg.PLUGINS_ERROR_MSG_PARAM_IS_EMPTY.msg
                )
            )
            return
        }

        val url = getParamsUrl(params)
        // The explicit null check smart-casts url to String, so it can be passed to
        // showHybridDialog.
        if (url == null || url.isNullOrEmptyOrBlank()) {
            HBReportManager.getInstance()
                .handleHybridException(
                    error,
                    handleCallback,
                    HBParamsErrorException.of(protocol, NO_FOUND_URL)
                )
            return
        }

        val replace = getParamsReplace(params)
        if (replace == null || replace.isNullOrEmptyOrBlank()) {
            HBReportManager.getInstance()
                .handleHybridException(
                    error,
                    handleCallback,
                    HBParamsErrorException.of(protocol, NO_FOUND_REPLACE)
                )
            return
        }

        // extra is not validated: an absent key still reaches the dialog (see getParamsExtra).
        val extra = getParamsExtra(params)

        // 查找当前可见的 dialog
        val currentDialog = activity.supportFragmentManager.findFragmentByTag("native")
            .let {
                // A fragment under the tag that is not a DialogFragment, or one that is not
                // visible, counts as no current dialog, so the else branch shows the new dialog
                // directly.
                it as? DialogFragment
            }?.takeIf {
                it.isVisible
            }
        if (currentDialog != null) {
            // With a visible dialog and a replace value other than "1" or "2", for example "3",
            // neither branch runs, so no dialog is shown, yet success is still reported below.
            when (replace) {
                DIALOG_REPLACE_TYPE_1 -> {
                    //先关闭再开启dialog
                    currentDialog.dismiss()
                    showHybridDialog(url, extra)
                }
                DIALOG_REPLACE_TYPE_2 -> {
                    //重叠在当前dialog上
                    showHybridDialog(url, extra)
                }
            }
        } else {
            showHybridDialog(url, extra)
        }

        // Success is sent only after every check passed; the earlier returns skip it.
        callback?.callback(handleCallback, HBResultEntity.success())
    }

    /**
     * 显示红包弹框
     */
    private fun showHybridDialog(url: String, extra: String) {
        RedPacketManager
            .getInstance()
            .showRedPacketDialogFragment(
                activity,
                activity.supportFragmentManager,
                url, extra, "hybrid"
            )
    }


    /**
     * 跳转的通道
     */
    private fun getParamsUrl(params: Map<String?, Any?>): String? {
        return params[URL]?.toString()
    }

    /**
     * 弹框透传参数
     */
    private fun getParamsExtra(params: Map<String?, Any?>): String {
        // Unlike url and replace, there is no safe call here: a missing extra key gives the string
        // "null", because toString on a null Any? returns "null".
        return params[EXTRA].toString()
    }

    /**
     * 弹框替换type
     */
    private fun getParamsReplace(params: Map<String?, Any?>): String? {
        return params[REPLACE]?.toString()
    }
}
