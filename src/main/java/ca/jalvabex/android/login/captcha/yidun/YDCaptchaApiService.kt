package ca.jalvabex.android.login.captcha.yidun

import ca.jalvabex.android.net.extension.annotations.Domain
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Server check of a passed Yidun captcha.
 */
interface YDCaptchaApiService {

    /**
     * The server verifies the validate token with Yidun; only a success code lets the guarded
     * request go on.
     */
    @Domain(domainKey = "userCenter")
    @POST("api/usercenter/public/captcha/yidun/check")
    fun checkYDCaptcha(@Body request: CheckYDCaptchaRequest): Observable<BaseResponse2<Any, ExtraData>>
}
