package ca.jalvabex.android.login.captcha

import ca.jalvabex.android.login.captcha.yidun.YDCaptchaImpl

/**
 * Gives the app's captcha (the human check some requests ask for): the Yidun captcha dialog.
 */
class CaptchaManager private constructor() {

    val captcha: CaptchaInterface by lazy { YDCaptchaImpl() }

    companion object {
        private val holder: CaptchaManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CaptchaManager() }

        @JvmStatic
        fun getInstance(): CaptchaManager = holder
    }
}
