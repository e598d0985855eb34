/*
 * Wraps a request built by a subclass so that a response with code 2111 opens a captcha dialog on
 * the top activity, and the same request is sent again once the dialog reports success.
 * getObserver hands off to realExecObserver. realExecObserver turns any stream error into a
 * response with a JSON or unknown error status, then checks the response code. captchaCodeObserver
 * and displayCaptchaDialog supply the dialog outcome as a stream. The request is subscribed on the
 * io scheduler, while the dialog stream is subscribed on the main thread.
 */
package ca.jalvabex.android.login.usecase

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.android.login.captcha.CaptchaManager
import ca.jalvabex.android.manager.ActivityStackManager
import ca.jalvabex.common.base.request.BaseRequest
import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import ca.jalvabex.lib_net.exception.GsonConvertException
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 需要基于实际接口返回值重写，才可以支持自动图形验证
 */
abstract class AutoCheckCaptchaUseCase<R : BaseRequest, D, E : ExtraData>(
    owner: LifecycleOwner
) : LoadingNetUseCase<R, D, E>(owner) {

    private companion object {
        /**
         * realExecObserver compares each response code with this value, and a match starts the
         * captcha flow.
         */
        private const val CAPTCHA_CODE = 2111
    }

    override fun getObserver(request: R): Observable<BaseResponse2<D, E>> {
        return realExecObserver(request)
    }

    private fun realExecObserver(request: R): Observable<BaseResponse2<D, E>> {
        return createRequestObserver(request)
            .onErrorReturn {
                val response = BaseResponse2<D, E>()
                response.code = when (it) {
                    is GsonConvertException -> ApiStatusCode.ERROR_JSON.getApiStatusCode()
                    else -> ApiStatusCode.ERROR_UNKNOWN.getApiStatusCode()
                }
                response
            }.concatMap {
                if (it.code == CAPTCHA_CODE) {
                    captchaCodeObserver().flatMap { captionResponse ->
                        if (captionResponse.code == ApiStatusCode.SUCCESS_CODE_JAVA.getApiStatusCode()) {
                            // Recursing runs the retried response through the same error mapping
                            // and captcha check.
                            realExecObserver(request)
                        } else {
                            Observable.just(it)
                        }
                    }
                } else {
                    Observable.just(it)
                }
            }.subscribeOn(Schedulers.io())
    }

    /**
     * Builds the actual network call; realExecObserver subscribes to it again for each retry.
     */
    abstract fun createRequestObserver(request: R): Observable<BaseResponse2<D, E>>

    private fun captchaCodeObserver(): Observable<BaseResponse2<Any, ExtraData>> {
        // Emits a success-coded response only for a non-empty code; otherwise it completes without
        // emitting anything.
        return displayCaptchaCodeDialog().flatMap { captchaCode ->
            Observable.create { emitter ->
                if (captchaCode.isNotEmpty()) {
                    val response = BaseResponse2<Any, ExtraData>()
                    response.code = ApiStatusCode.SUCCESS_CODE_JAVA.getApiStatusCode()
                    emitter.onNext(response)
                }
                emitter.onComplete()
            }
        }
    }

    private fun displayCaptchaCodeDialog(): Observable<String> {
        // The top activity is skipped if it is null or finishing, and the stream then completes
        // without a value. The first dialog callback emits "success" and the third completes the
        // stream.
        return Observable.create<String> { emitter ->
            val topActivity = ActivityStackManager.getInstance().stackTopActivity
            val activity: Activity? = if (topActivity == null
                || topActivity.isFinishing) {
                null
            } else {
                topActivity
            }
            if (activity != null) {
                CaptchaManager.getInstance().captcha.showCaptchaDialog(activity, {
                    emitter.onNext("success")
                }, null, {
                    emitter.onComplete()
                })
            } else {
                emitter.onComplete()
            }
        }.subscribeOn(AndroidSchedulers.mainThread())
    }


}
