package ca.jalvabex.android.login.captcha.jalvabex

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView

/**
 * Contract of the app's own captcha check: the view hands in the code the user typed and learns
 * whether the server accepted it.
 */
interface CaptchaCodeContact {
    interface View : IView {
        fun onCheckCaptchaCodeSuccess()

        fun onCheckCaptchaCodeFailed()
    }

    interface Presenter : IPresenter<View> {
        fun checkCaptchaCode(code: String)
    }
}
