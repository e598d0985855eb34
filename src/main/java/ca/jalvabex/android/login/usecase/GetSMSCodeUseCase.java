/*
 * Asks the user center to send a verification code and drives the resend countdown.
 * createRequestObserver is the AutoCheckCaptchaUseCase hook and picks the endpoint from the
 * request's send kind. subscribeToCountDown is a separate timer the screen starts on its own.
 */
package ca.jalvabex.android.login.usecase;

import androidx.lifecycle.LifecycleOwner;

import com.ca.jalvabex.model.user.SendVerifyCodeResultBean;
import ca.jalvabex.android.login.constant.FTLoginConstant;
import ca.jalvabex.android.login.request.SendAuthCodeRequest;
import ca.jalvabex.android.login.usecase.api.LoginApiService;
import ca.jalvabex.lib_net.FTRetrofitClientV3;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class GetSMSCodeUseCase extends AutoCheckCaptchaUseCase<SendAuthCodeRequest, SendVerifyCodeResultBean, ExtraData> {
    public static final long COUNT_DOWN_TOTAL = 60L;

    public GetSMSCodeUseCase(LifecycleOwner owner) {
        super(owner);
    }

    /**
     * A null time starts the full 60 seconds. The range emits 0..n-1 at one-second steps with no
     * initial delay and is mapped to n - value. So for n = 60 the callback gets 60, 59, ..., 1 and
     * then onComplete, and 0 is never delivered. Ticks are produced on the io scheduler and
     * delivered on the main thread.
     */
    public void subscribeToCountDown(Long time, Observer<Long> callback) {
        long currTimeDown = time == null ? COUNT_DOWN_TOTAL : time;
        Observable.intervalRange(0, currTimeDown, 0, 1, TimeUnit.SECONDS)
                .map(value -> currTimeDown - value)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public Observable<BaseResponse2<SendVerifyCodeResultBean, ExtraData>> createRequestObserver(SendAuthCodeRequest request) {

        // The SMS kind goes to the SMS endpoint and the phone kind to the voice-call endpoint. Any
        // other kind, null included (Objects.equals is null-safe), falls to the generic send
        // endpoint.
        if (Objects.equals(request.getSendKind(), FTLoginConstant.VerifyCodeType.SMS_CODE.type)) {
            return FTRetrofitClientV3.INSTANCE.getService(LoginApiService.class).requestSendSMSCode(request);
        } else if (Objects.equals(request.getSendKind(), FTLoginConstant.VerifyCodeType.PHONE_CODE.type)) {
            return FTRetrofitClientV3.INSTANCE.getService(LoginApiService.class).requestSendVoiceCode(request);
        } else {
            return FTRetrofitClientV3.INSTANCE.getService(LoginApiService.class).requestSendAuthCode(request);
        }

    }
}
