/*
 * execute runs innerExecute once. If checkNeedCheckCaptcha accepts the response code (2111 by
 * default), it suspends while a captcha dialog is shown on the top activity. It then calls
 * innerExecute a second time only when the dialog returns "success". Any other outcome, or no live
 * activity, returns the first response.
 */
package ca.jalvabex.android.login.usecase

import ca.jalvabex.android.login.captcha.CaptchaManager
import ca.jalvabex.android.manager.ActivityStackManager
import ca.jalvabex.common.base.request.BaseRequest
import ca.jalvabex.common.base.usecase.CoroutineUseCaseCompat
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Desc: 自动检测验证码
 */
abstract class SuspendAutoCheckCaptchaUseCase<R : BaseRequest, D> : CoroutineUseCaseCompat<R, BaseResponse2<D, ExtraData>>() {

    private companion object {
        private const val CAPTCHA_CODE = 2111
    }

    /**
     * 弹验证码并等待
     *
     * @return 验证结果
     */
    private suspend fun displayCaptchaDialog(): String {
        val topActivity = ActivityStackManager.getInstance().stackTopActivity
        // A finishing or destroyed activity is skipped, so no dialog is shown and the method
        // returns "".
        val activity = topActivity?.takeIf {
            !it.isFinishing && !it.isDestroyed
        }
        if (activity != null) {
            // The dialog is shown on the main thread; immediate avoids a re-dispatch when the
            // caller is already on Main.
            return withContext(Dispatchers.Main.immediate) {
                suspendCancellableCoroutine { continuation ->
                    var handleResult = false
                    CaptchaManager.getInstance().captcha.showCaptchaDialog(activity, {
                        handleResult = true
                        // The isActive check prevents resuming a continuation that was already
                        // cancelled.
                        if (continuation.isActive) {
                            continuation.resume("success")
                        }
                    }, null, {
                        if (!handleResult && continuation.isActive) {
                            continuation.resume("cancel")
                        }
                    })
                }
            }
        }
        return ""
    }

    /**
     * 检查是否需要验证码
     *
     * @param code 接口返回码
     */
    open fun checkNeedCheckCaptcha(code: Int): Boolean {
        // This method is open, so subclasses can treat other codes as requiring a captcha.
        return code == CAPTCHA_CODE
    }

    /**
     * 执行用例的入口，内部会有一个验证码处理逻辑
     *
     * @param request 请求参数
     * @return 请求结果
     */
    override suspend fun execute(request: R): BaseResponse2<D, ExtraData> {
        val response = innerExecute(request)
        if (!checkNeedCheckCaptcha(response.code)) {
            return response
        }
        val captcha = displayCaptchaDialog()
        if (captcha != "success") {
            return response
        }
        // The retried response is returned as it is, even if it carries the captcha code again; no
        // second dialog is shown.
        return innerExecute(request)
    }

    /**
     * 内部执行逻辑
     *
     * @param request 请求参数
     */
    abstract suspend fun innerExecute(request: R): BaseResponse2<D, ExtraData>
}
