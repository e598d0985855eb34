/*
 * Checks a captcha code through CheckCaptchaCodeUseCase, which is built on first use with the
 * presenter's lifecycle owner, and reports success or failure to the view only while one is
 * attached.
 */
package ca.jalvabex.android.login.captcha.jalvabex

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.ktxExecute

class CaptchaCodePresenter : BasePresenter<CaptchaCodeContact.View>(), CaptchaCodeContact.Presenter {

    private val checkCaptchaCodeUseCase: CheckCaptchaCodeUseCase by lazy { CheckCaptchaCodeUseCase(lifecycleOwnerCompat) }


    override fun checkCaptchaCode(code: String) {
        checkCaptchaCodeUseCase.ktxExecute(code,
                onSuccess = { view?.onCheckCaptchaCodeSuccess() },
                onFailed = { _, _, _ -> view?.onCheckCaptchaCodeFailed() })
    }
}
