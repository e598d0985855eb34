/*
 * Turns a scanned QR URL into an in-app action. requestQrCodeScan sends the URL to the server
 * through QrCodeResultUseCase and parses the returned result string into a QrCodeScanBean. It
 * caches the bean's fChannel when present, then opens a link, shows a coupon popup, or reports the
 * unexpected response to SentryMetrics. Business error codes lead to a plain alert dialog or a
 * login prompt, and after a successful login the same URL is requested again. Dialogs attach to
 * the top stack activity that is not a BaseLoginActivity, and nothing is shown when there is none.
 */
package com.ca.jalvabex.customer.app.qrcodescan

import android.app.Activity
import android.content.Context
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.json.JsonParseUtils
import ca.jalvabex.android.login.BaseLoginActivity
import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.android.login.obsever.FTLoginResultObserver
import ca.jalvabex.android.login.obsever.LoginSubscription
import ca.jalvabex.android.manager.ActivityStackManager
import ca.jalvabex.android.metrics.SentryMetrics
import ca.jalvabex.common.ktx.toJson
import ca.jalvabex.common.net.observer.BizResultObserver
import ca.jalvabex.common.utils.FChannelHelper
import ca.jalvabex.common.utils.UserInfoHolder
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.mainv2.utils.LinkSkipHelper
import com.ca.jalvabex.customer.app.mainv2.utils.parseFTLinkToLatLng
import com.ca.jalvabex.customer.app.qrcodescan.dialog.QrCodeScanCouponsDialog
import com.ca.jalvabex.customer.app.qrcodescan.model.QrCodeResultBean
import com.ca.jalvabex.customer.app.qrcodescan.model.QrCodeScanBean
import com.ca.jalvabex.customer.app.qrcodescan.usecase.QrCodeResultUseCase
import com.ca.jalvabex.model.common.AppLinkEntity
import com.lxj.xpopup.core.BasePopupView
import jalvabex.common.android.prompt.xpopup.impl.PromptDialog

class QrCodeScanManager {

    companion object {
        const val QR_CODE_SCAN_MODULE = "QR_CODE_SCAN_MODULE"
        const val RESULT_TYPE = "scanQrCode"

        const val TYPE_LINK = "link"
        const val TYPE_POPUP = "popup"
        const val SCAN_TYPE_APP = 1
        const val SCAN_TYPE_EXTERNAL = 2
        const val NEED_LOGIN_CODE = 1001
        const val ALERT_DIALOG = 102

        /**
         * Gives this property's JVM getter another name so it does not clash with the explicit
         * getInstance() below.
         */
        @get:JvmName("lazyInstance")
        private val instance: QrCodeScanManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            QrCodeScanManager()
        }

        fun getInstance():QrCodeScanManager {
            return instance
        }
    }


    /**
     * scanType only ends up in the error report; the retry after login always passes
     * SCAN_TYPE_APP.
     */
    fun requestQrCodeScan(url: String, scanType: Int) {
        QrCodeResultUseCase().execute(
            body = QrCodeResultUseCase.QrCodeResultRequestBody(url),
            observer = object : BizResultObserver<QrCodeResultBean, ExtraData>() {

                // Returns false for the two codes that onBusinessError answers with its own
                // dialogs, and true for every other code.
                override fun isBizCommonToast(code: Int): Boolean {
                    if (code == NEED_LOGIN_CODE || code == ALERT_DIALOG) return false
                    return true
                }

                override fun onApiError(errCode: Int, errMsg: String?, error: Throwable?) {
                }

                override fun success(result: BaseResponse2<QrCodeResultBean, ExtraData>) {
                    // A response without data does nothing, not even a report; the bean may be
                    // null when result is missing or fails to parse.
                    result.data?.let {
                        val bean =
                            JsonParseUtils.parseObjectJson(it.result, QrCodeScanBean::class.java)

                        // The channel is cached before the type check, so it is stored even when
                        // the response is then reported as an error; the !! relies on this check
                        // having seen a non-null bean and fChannel.
                        if (bean?.fChannel.isNotNullOrEmptyOrBlank()) {
                            FChannelHelper.setFChannelCache(bean?.fChannel!!)
                        }

                        // Only top-level type "scanQrCode" with a parsed bean is acted on; for
                        // example type "link" or an unparsable result goes to Sentry with url,
                        // scanType, type and result, nulls written as empty strings.
                        if (it.type == RESULT_TYPE && null != bean) {
                            showQrCodeScanResultDialog(bean, url)
                        } else {
                            val map = HashMap<String, Any>()
                            map["url"] = url
                            map["scanType"] = scanType
                            map["type"] = it.type ?: ""
                            map["result"] = it.result ?: ""
                            SentryMetrics.catchEvent(
                                QR_CODE_SCAN_MODULE,
                                "scan_result_error",
                                "扫描失败",
                                map
                            )
                        }
                    }
                }

                override fun onBusinessError(
                    code: Int,
                    msg: String?,
                    response: BaseResponse2<QrCodeResultBean, ExtraData>?
                ) {
                    when (code) {
                        ALERT_DIALOG -> {
                            msg?.let {
                                showNormalDialog(it)
                            }
                        }
                        // A user who is logged in locally but still got 1001 is logged out first,
                        // then prompted to log in with the same url kept for the retry.
                        NEED_LOGIN_CODE -> {
                            if (UserInfoHolder.getmInstance().isLogin())
                                LoginSubscription.getInstance().loginOut()
                            showLoginDialog(url)
                        }
                        else -> {
                        }
                    }
                }
            })
    }

    /**
     * Skips a BaseLoginActivity at the top of the stack; a null result makes every caller below
     * silently show nothing.
     */
    private fun getTopActivity(): Activity? {
        return ActivityStackManager.getInstance()
            .getStackTopActivityExceptAssignActivity(BaseLoginActivity::class.java)
    }

    /**
     * url is used only in the Sentry report; scanBean.type picks the action.
     */
    private fun showQrCodeScanResultDialog(scanBean: QrCodeScanBean, url: String) {
        val activity = getTopActivity()
        activity?.let {
            when (scanBean.type) {
                TYPE_LINK -> {
                    skipLink(scanBean.link)
                }
                // A popup type whose popup object is null does nothing and is not reported.
                TYPE_POPUP -> {
                    if (scanBean.popup != null) {
                        showCouponsDialog(activity, scanBean)
                    }
                }
                else -> {
                    val map = HashMap<String, Any>()
                    map["json"] = scanBean.toJson() ?: ""
                    map["url"] = url
                    SentryMetrics.catchEvent(
                        QR_CODE_SCAN_MODULE,
                        "unrecognition_type_error",
                        "不识别的type",
                        map
                    )
                }
            }
        }
    }

    /**
     * A null or blank link is dropped; otherwise the link is routed with source tag
     * "inAppScanQrcode" and the coordinates parsed from the same link.
     */
    private fun skipLink(link: String?) {
        if (link.isNullOrEmptyOrBlank()) return
        LinkSkipHelper.instants.skipFromLink(
            AppLinkEntity(
                "inAppScanQrcode",
                link,
                link.parseFTLinkToLatLng()
            )
        )
    }

    private fun showLoginDialog(url: String) {
        getTopActivity()?.let {
            PromptDialog.Builder()
                .hiddenTitle()
                .setContent(it.resources.getString(R.string.code_scan_login))
                .setLeftButton(it.resources.getString(R.string.dialogBtn_cancel)) { _, popupView ->
                    popupView.dismiss()
                }
                .setRightButton(it.resources.getString(R.string.dialogBtn_gotoLogin)) { _, popupView ->
                    showLoginActivity(url)
                    // The login flow starts before this dialog is dismissed; showLoginActivity
                    // looks up the top activity again on its own.
                    popupView.dismiss()
                }
                .build(it)
                .showDialog()
        }
    }

    /**
     * On loginSuccess the whole request is sent again for the same url, so the server decides
     * afresh; loginCancel leaves the scan dropped.
     */
    private fun showLoginActivity(url: String) {
        getTopActivity()?.let {
            FTLoginUnifyManager.getInstance()
                .startLogin(it, object : FTLoginResultObserver {
                    override fun loginSuccess() {
                        requestQrCodeScan(url, SCAN_TYPE_APP)
                    }

                    override fun loginCancel() {
                    }
                })
        }
    }

    /**
     * activity is the one already checked non-null in showQrCodeScanResultDialog, not a fresh
     * lookup.
     */
    private fun showCouponsDialog(activity: Activity, qrCodeScanBean: QrCodeScanBean) {
        QrCodeScanCouponsDialog(activity, qrCodeScanBean).showDialog()
    }

    /**
     * content is the server message from an ALERT_DIALOG error; the only button just dismisses.
     */
    private fun showNormalDialog(content: String) {
        getTopActivity()?.let {
            PromptDialog.Builder()
                .hiddenTitle()
                .setContent(content)
                .setRightButton(it.resources.getString(R.string.restaurant_dialogBtn_iGotIt))
                { _, popupView ->
                    popupView.dismiss()
                }
                .build(it)
                .showDialog()
        }
    }


}
