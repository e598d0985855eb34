package ca.jalvabex.android.payment.service;

import ca.jalvabex.android.login.usecase.api.LoginApiService;
import ca.jalvabex.android.net.extension.annotations.Domain;
import ca.jalvabex.android.payment.model.request.auth.PaymentSendAuthCodeRequest;
import ca.jalvabex.android.payment.net.beans.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The host app's user-centre calls the payment SDK makes itself: sending the SMS code of a phone
 * verification, through the same captcha endpoint as the login pages.
 */
public interface AppApiService {

    @Domain(domainKey = "userCenter")
    @POST(LoginApiService.API_SEND_CODE)
    Observable<BaseResponse> requestSendAuthCode(@Body PaymentSendAuthCodeRequest request);
}
