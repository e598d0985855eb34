package ca.jalvabex.android.login.captcha.yidun

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import io.reactivex.Observable

/**
 * Sends the validate token of a passed Yidun captcha to the server, which decides whether the
 * captcha counts as passed.
 */
class CheckYDCaptchaUseCase(owner: LifecycleOwner) :
    LoadingNetUseCase<CheckYDCaptchaRequest, Any, ExtraData>(owner) {

    override fun getObserver(request: CheckYDCaptchaRequest?): Observable<BaseResponse2<Any, ExtraData>> {
        return FTRetrofitClientV3.getService(YDCaptchaApiService::class.java)
            .checkYDCaptcha(requireNotNull(request) { "CheckYDCaptchaRequest" })
    }
}
