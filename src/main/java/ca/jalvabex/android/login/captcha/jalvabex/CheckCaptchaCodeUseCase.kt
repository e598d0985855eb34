package ca.jalvabex.android.login.captcha.jalvabex

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.android.net.extension.annotations.Domain
import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Sends the captcha code the user typed to the server, which decides whether it is right.
 */
class CheckCaptchaCodeUseCase(owner: LifecycleOwner) : LoadingNetUseCase<String, Any, ExtraData>(owner) {

    override fun getObserver(request: String?): Observable<BaseResponse2<Any, ExtraData>> {
        return FTRetrofitClientV3.getService(CaptchaCodeApiService::class.java)
            .checkCaptchaCode(CheckCaptchaCodeRequest(requireNotNull(request) { "captcha code" }))
    }
}

data class CheckCaptchaCodeRequest(val captcha: String)

/**
 * Server check of the app's own captcha code.
 */
interface CaptchaCodeApiService {

    @Domain(domainKey = "userCenter")
    @POST("api/usercenter/public/captcha/code/check")
    fun checkCaptchaCode(@Body request: CheckCaptchaCodeRequest): Observable<BaseResponse2<Any, ExtraData>>
}
