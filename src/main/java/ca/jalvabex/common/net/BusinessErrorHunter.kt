package ca.jalvabex.common.net

import ca.jalvabex.common.net.observer.ApiStatusCode

/**
 * 业务异常捕获: the request observers hand it the codes that concern the whole app (login
 * expired, captcha challenge), and it passes them to the callback the app registered at start-up
 * (log out and open the login page, show the captcha dialog).
 */
class BusinessErrorHunter private constructor() {

    /**
     * What the app does with a caught code.
     */
    interface BusinessErrorCallbackInterface {
        /**
         * The http business status code to recognise; no longer read.
         */
        @Deprecated("The codes are recognised by BusinessErrorHunter itself")
        fun errorCode(): Int

        fun onCatchError(code: Int, errorMsg: String?)

        /**
         * @param captchaSuccessCallback run once the user has passed the captcha, e.g. to send the
         * request again
         */
        fun onCatchError(code: Int, errorMsg: String?, captchaSuccessCallback: Runnable?)
    }

    @Volatile
    private var callback: BusinessErrorCallbackInterface? = null

    /**
     * Registers the app's handling; a later call replaces the earlier one.
     */
    fun setBusinessErrorCallback(callback: BusinessErrorCallbackInterface?) {
        this.callback = callback
    }

    /**
     * 未登录或登录失效
     */
    fun isLoginErrorCode(code: Int): Boolean {
        return code == ApiStatusCode.LOGIN_ERROR_JAVA.apiStatusCode ||
            code == ApiStatusCode.LOGIN_ERROR_JAVA_1311.apiStatusCode
    }

    /**
     * 需要人机验证
     */
    fun isBusinessErrorCode(code: Int): Boolean {
        return code == ApiStatusCode.ERROR_CAPTCHA_CODE.apiStatusCode
    }

    /**
     * Reports a login error; other codes are ignored.
     */
    fun notify(code: Int, msg: String?) {
        if (isLoginErrorCode(code)) {
            callback?.onCatchError(code, msg)
        }
    }

    /**
     * Reports a business (captcha) error; other codes are ignored.
     * @param captchaSuccessCallback run after the captcha has been passed
     */
    @JvmOverloads
    fun notifyBusiness(code: Int, msg: String?, captchaSuccessCallback: Runnable? = null) {
        if (isBusinessErrorCode(code)) {
            callback?.onCatchError(code, msg, captchaSuccessCallback)
        }
    }

    companion object {
        @get:JvmName("instance")
        val instance: BusinessErrorHunter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { BusinessErrorHunter() }

        @JvmStatic
        fun getInstance(): BusinessErrorHunter = instance
    }
}
