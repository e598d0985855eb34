/*
 * Base for bridge plugins that gate each request before passing it to the subclass's onProcessing.
 * onExecute first logs a tracking event, then may show an address-change dialog when the request
 * carries link data that differs from the stored selection. If no dialog is shown, it requires a
 * logged-in user, opening the login flow when needed. Business handling then runs immediately, or
 * after login succeeds.
 */
package com.ca.jalvabex.customer.app.udesk.plugins

import android.webkit.WebView
import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.android.login.obsever.FTLoginResultObserver
import ca.jalvabex.android.tracker.FTTracker
import ca.jalvabex.android.tracker.TrackerApi
import ca.jalvabex.android.udesk.core.BridgeRequest
import ca.jalvabex.android.udesk.core.BridgeResult
import ca.jalvabex.android.udesk.core.BridgetPluginImpl
import ca.jalvabex.android.udesk.core.UDeskSessionActivity
import ca.jalvabex.android.udesk.core.exceptions.UDeskBusinessException
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.utils.UserInfoHolder
import com.ca.jalvabex.customer.app.p_main.main.view.AppLinksChangeAddressDialogFragment
import com.ca.jalvabex.customer.manager.AppLinkAddress

abstract class BusinessBridgePlugin : BridgetPluginImpl() {

    /**
     * 开始处理业务
     */
    abstract fun onProcessing(
        activity: UDeskSessionActivity, engine: WebView,
        request: BridgeRequest, callback: (Result<BridgeResult>) -> Unit
    )

    /**
     * The event name is "udesk_" plus the request method, so a method "cancelOrder" is logged as
     * "udesk_cancelOrder". The tracking call comes before the checks, so it is recorded even when
     * the dialog or login flow stops the request.
     */
    override fun onExecute(
        activity: UDeskSessionActivity, engine: WebView,
        request: BridgeRequest, callback: (Result<BridgeResult>) -> Unit
    ) {
        (FTTracker.getInstance() as TrackerApi).trackGrafanaEvent("udesk_${request.method}")
        // When the dialog is shown, execution ends here: neither login nor onProcessing runs, and
        // this method does not invoke the callback.
        val isNeedWechat = doVerifyWechat(activity, request)
        if (isNeedWechat) {
            return
        }
        // doStartLogin returns false only when the user is already logged in, so onProcessing then
        // runs at once. Otherwise onProcessing is deferred to the login success observer, and a
        // cancelled login reports a "login canceled" failure.
        if (!doStartLogin(activity,
                success = {
                    //登录成功继续执行
                    onProcessing(activity, engine, request, callback)
                },
                cancel = {
                    //登录取消
                    callback(Result.failure(UDeskBusinessException.get("login canceled")))
                })
        ) {
            //已经登录无需开启登录页面，继续执行业务
            onProcessing(activity, engine, request, callback)
        }
    }

    private fun isLogin(): Boolean = UserInfoHolder.getmInstance().isLogin

    /**
     *  @return true 开始登陆，false：已经登陆
     *  @param activity
     *  @param success 登录回调
     */
    private fun doStartLogin(
        activity: UDeskSessionActivity,
        success: () -> Unit,
        cancel: () -> Unit,
    ): Boolean {
        if (isLogin()) {
            return false
        }
        FTLoginUnifyManager.getInstance().startLogin(activity, object : FTLoginResultObserver {
            override fun onLoginSuccess() {
                success()
            }

            override fun onLoginCancel() {
                cancel()
            }
        })
        return true
    }


    // Wechat 相关
    private fun doVerifyWechat(
        activity: UDeskSessionActivity, request: BridgeRequest
    ): Boolean {
        // Returns false, so the request proceeds, when there is no link data, when verification is
        // turned off, or when the id or country is missing. For example, with stored id 3 and
        // country "CA", a request carrying 3 and "CA" proceeds, while 3 and "US" shows the dialog
        // and returns true.
        val data: AppLinkAddress = getWechatData(request) ?: return false
        return if (isNeedVerifyWechat()) {
            if (data.wechatId == null || data.country.isNullOrEmpty()) {
                return false
            }
            val appMemory = ApplicationMemory.getInstance()
            val lastWechatId: Int = appMemory.wechatId
            if (data.wechatId != null && lastWechatId == data.wechatId) {
                if (appMemory.getCountryCode() == data.country) {
                    return false
                }
            }
            AppLinksChangeAddressDialogFragment.showDialog(activity.supportFragmentManager, data, null, true)
            true
        }else{
            false
        }
    }

    /**
     * Subclasses can override this to return false, which skips the address check entirely.
     */
    open fun isNeedVerifyWechat() = true

    companion object

}
