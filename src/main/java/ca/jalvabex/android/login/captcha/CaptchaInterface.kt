package ca.jalvabex.android.login.captcha

import android.app.Activity

/**
 * @description captcha dialog manage interface
 *
 */
interface CaptchaInterface {

    /**
     * show captcha code dialog
     */
    fun showCaptchaDialog(activity: Activity, checkSuccessBlock: (() -> Unit)? = null,
                          checkFailedBlock: (() -> Unit)?,
                          dismissBlock: (() -> Unit)? = null)

    /**
     * dismiss captcha code dialog
     */
    fun dismissCaptchaDialog()
}
