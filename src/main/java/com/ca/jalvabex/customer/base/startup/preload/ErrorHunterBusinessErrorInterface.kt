/*
 * Reacts to business error codes reported by BusinessErrorHunter, on whichever activity is on top
 * of the stack. A captcha code opens a captcha dialog, and passing the captcha reruns the caller's
 * callback. Any other code signs the user out and starts the login flow. Nothing happens when
 * there is no top activity or it is finishing.
 */
package com.ca.jalvabex.customer.base.startup.preload

import androidx.fragment.app.FragmentActivity

import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.android.login.captcha.CaptchaManager
import ca.jalvabex.android.login.obsever.LoginSubscription
import ca.jalvabex.android.manager.ActivityStackManager
import ca.jalvabex.common.net.BusinessErrorHunter
import ca.jalvabex.common.net.observer.ApiStatusCode

/**
 * 业务异常回调
 */
object ErrorHunterBusinessErrorInterface : BusinessErrorHunter.BusinessErrorCallbackInterface {
    @Deprecated("Deprecated in Java", ReplaceWith("0"))
    override fun errorCode(): Int {
        // 返回 0，表示目前没有要识别的 http 业务状态码。
        return 0
    }

    override fun onCatchError(code: Int, errorMsg: String?) {
        // Forwards with a null callback, so passing a captcha after this overload leaves nothing
        // to rerun.
        onCatchError(code, errorMsg, null)
    }

    override fun onCatchError(code: Int, errorMsg: String?, captchaSuccessCallback: Runnable?) {
        val activity = ActivityStackManager.getInstance().stackTopActivity
        if (activity == null || activity.isFinishing) {
            return
        }
        if (code == ApiStatusCode.ERROR_CAPTCHA_CODE.apiStatusCode) {
            // 图形验证码
            if (activity is FragmentActivity) {
                // Only a FragmentActivity can host the dialog; if the top activity is of another
                // kind, a captcha code is dropped.
                CaptchaManager.getInstance().captcha.showCaptchaDialog(activity, {
                    captchaSuccessCallback?.run()
                }, null, null)
            }
        } else {
            // 退出登录
            LoginSubscription.getInstance().loginOut()
            FTLoginUnifyManager.getInstance().startLogin(activity)
        }
    }
}
