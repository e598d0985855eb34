/*
 * Subclasses give the real network call through createRequestObserver, and getObserver hands it to
 * realExecObserver. There, failures become responses with error codes and do not end the stream.
 * Any response with the captcha error code is routed through the captcha dialog. A sign from the
 * dialog leads to a fresh run of the same request.
 */
package ca.jalvabex.android.login.captcha.jalvabex

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.android.manager.ActivityStackManager
import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import ca.jalvabex.lib_net.exception.GsonConvertException

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * describe : request captcha check use case
 * When the server answers with the captcha error code, waits for the captcha result and repeats the request.
 *
 */
abstract class CaptchaUseCase<R, D, E : ExtraData>(owner: LifecycleOwner) : LoadingNetUseCase<R, D, E>(owner) {

    override fun getObserver(request: R?): Observable<BaseResponse2<D, E>> {
        return realExecObserver(request)
    }

    private fun realExecObserver(request: R?): Observable<BaseResponse2<D, E>> {
        return createRequestObserver(request)
            .onErrorReturn {
                BaseResponse2<D, E>().apply {
                    // A GsonConvertException maps to ERROR_JSON and any other error maps to
                    // ERROR_UNKNOWN, so callers receive a code and not onError.
                    this.code = if (it is GsonConvertException) ApiStatusCode.ERROR_JSON.apiStatusCode else ApiStatusCode.ERROR_UNKNOWN.apiStatusCode
                }
            }.concatMap {
                // Responses with any other code, successes included, pass through unchanged.
                if (it.code != ApiStatusCode.ERROR_CAPTCHA_CODE.apiStatusCode) {
                    Observable.just(it)
                } else {
                    captchaCodeObserver().flatMap { response ->
                        if (response.code == ApiStatusCode.SUCCESS_CODE_JAVA.apiStatusCode) {
                            // Recurses, so a retried request that again gets the captcha code
                            // prompts once more; each round builds a new
                            // createRequestObserver(request).
                            realExecObserver(request)
                        } else {
                            Observable.just(it)
                        }
                    }
                }
            }
            .subscribeOn(Schedulers.io())
    }


    /**
     * turn the captcha dialog result into a success response when a sign was returned
     */
    private fun captchaCodeObserver(): Observable<BaseResponse2<Any, ExtraData>> {
        return displayCaptchaCodeDialog().flatMap { sign ->
            Observable.create { emitter ->
                if (sign.isNotEmpty()) {
                    val response = BaseResponse2<Any, ExtraData>()
                    response.code = ApiStatusCode.SUCCESS_CODE_JAVA.apiStatusCode
                    emitter.onNext(response)
                }
                emitter.onComplete()
            }
        }
    }

    /**
     * captcha code dialog result; completes at once when no activity is on top of the stack
     */
    private fun displayCaptchaCodeDialog(): Observable<String> {
        return Observable.create<String> { emitter ->
            if (ActivityStackManager.getInstance().getStackTopActivity() == null) {
                emitter.onComplete()

            }

        }.subscribeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Builds the network call for request; it is called again on every captcha retry.
     */
    abstract fun createRequestObserver(request: R?): Observable<BaseResponse2<D, E>>
}
