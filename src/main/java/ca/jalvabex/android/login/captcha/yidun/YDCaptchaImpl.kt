/*
 * Shows a captcha challenge from the captcha SDK, then confirms the token the SDK returns with a
 * server check before telling the caller the outcome. showCaptchaDialog stores the three caller
 * callbacks in fields, builds a configuration bound to the activity, initializes the SDK instance
 * and starts validation. The inner listener sends a successful token to checkCaptcha, and its
 * request handlers fire the callbacks. A non-success close, dismissCaptchaDialog and the request's
 * completer all call release, which clears the configuration, the callbacks and the use case.
 * Because the callbacks live in fields, a second showCaptchaDialog call replaces the first
 * caller's callbacks.
 */
package ca.jalvabex.android.login.captcha.yidun

import android.app.Activity

import androidx.fragment.app.FragmentActivity

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.login.captcha.CaptchaInterface
import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.ktxExecute2Inner
import ca.jalvabex.lib_net.base.BaseResponse2

import com.ca.jalvabex.datastore.BuildConfigDelegate
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener

class YDCaptchaImpl: CaptchaInterface {
    /**
     * The instance is fetched on first access and then kept; release calls destroy on it but never
     * replaces this reference.
     */
    private val captcha: Captcha by lazy {
        Captcha.getInstance()
    }

    private var captchaConfiguration: CaptchaConfiguration? = null
    private var checkYDCaptchaUseCase: CheckYDCaptchaUseCase? = null

    private var checkSuccessBlock: (() -> Unit)? = null
    private var dismissBlock: (() -> Unit)? = null
    private var checkFailedBlock: (() -> Unit)? = null

    override fun showCaptchaDialog(
        activity: Activity,
        checkSuccessBlock: (() -> Unit)?,
        checkFailedBlock: (() -> Unit)?,
        dismissBlock: (() -> Unit)?
    ) {
        this.checkSuccessBlock = checkSuccessBlock
        this.checkFailedBlock = checkFailedBlock
        this.dismissBlock = dismissBlock
        initialize(activity)
        showDialog()
    }

    private fun initialize(activity: Activity?) {
        // When this returns early, the configuration is not rebuilt, so after an earlier release
        // showDialog skips validation and no callback fires.
        if (null == activity || activity.isFinishing) return
        // The cast needs a FragmentActivity; any other Activity throws ClassCastException here.
        checkYDCaptchaUseCase = CheckYDCaptchaUseCase(activity as FragmentActivity)
        //这里初始化并配置验证码组件
        captchaConfiguration = CaptchaConfiguration.Builder()
            .captchaId(BuildConfigDelegate.YIDUN_CAPTCHA_ID)
            .debug(BuildConfigDelegate.IS_DEBUG)
            .touchOutsideDisappear(false)
            .isCloseButtonBottom(true)
            .theme(CaptchaConfiguration.Theme.LIGHT)
            .listener(YDCaptchaListener())
            .build(activity)
        captcha.init(captchaConfiguration)
    }

    /**
     * Validation runs only after initialize has built a configuration.
     */
    private fun showDialog() {
        //提前加载并展示验证码
        if (captchaConfiguration != null) captcha?.validate()
    }

    /**
     * Returns silently once release has cleared the use case; otherwise the request carries the
     * current time in milliseconds with the token.
     */
    private fun checkCaptcha(captchaValidate: String) {
        val useCase = checkYDCaptchaUseCase ?: return
        val option = UseCaseExecuteOption<CheckYDCaptchaRequest, Any, ca.jalvabex.lib_net.base.ExtraData>()
        option.request = CheckYDCaptchaRequest(System.currentTimeMillis(), captchaValidate)

        option.onSuccess = {
            //success
            checkSuccessBlock?.invoke()
        }
        // Business and API errors are handled the same way: the challenge is shown again for
        // another try before the failure callback runs.
        option.businessError = { _, _, _ ->
            //failed
            showDialog()
            checkFailedBlock?.invoke()
        }
        option.apiError = { _, _, _ ->
            //failed
            showDialog()
            checkFailedBlock?.invoke()
        }
        // The completer fires dismissBlock and then releases, which clears every callback and the
        // use case.
        option.completer = {
            dismissBlock?.invoke()
            release()
        }
        useCase.ktxExecute2Inner(option)
    }

    inner class YDCaptchaListener : CaptchaListener {
        override fun onValidate(result: String?, validate: String?, msg: String?) {
            // Only the literal result "true" with a non-blank token reaches the server check;
            // other results are ignored here.
            if ("true" == result && isNotNullOrEmptyOrBlank(validate)) {
                checkCaptcha(validate!!)
            }
        }

        override fun onCaptchaShow() = Unit

        override fun onError(code: Int, msg: String?) {
            checkFailedBlock?.invoke()
        }

        override fun onClose(closeType: Captcha.CloseType?) {
            // A close after successful verification leaves cleanup to checkCaptcha's completer;
            // any other close type dismisses and releases at once.
            if (closeType != Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                dismissBlock?.invoke()
                release()
            }
        }
    }

    /**
     * Closes the SDK dialogs and releases without calling dismissBlock.
     */
    override fun dismissCaptchaDialog() {
        captcha?.dismissAllDialog()
        release()
    }

    /**
     * After this call, showCaptchaDialog must run again before the captcha can be shown or
     * checked.
     */
    fun release() {
        if (captchaConfiguration != null) captchaConfiguration = null
        captcha?.destroy()
        if (checkSuccessBlock != null) checkSuccessBlock = null
        if (dismissBlock != null) dismissBlock = null
        if (checkFailedBlock != null) checkFailedBlock = null
        if (checkYDCaptchaUseCase != null) {
            if (checkYDCaptchaUseCase?.disposable == null || checkYDCaptchaUseCase?.disposable?.isDisposed == false) {
                checkYDCaptchaUseCase?.disposable?.dispose()
            }
        }
        checkYDCaptchaUseCase = null
    }
}
