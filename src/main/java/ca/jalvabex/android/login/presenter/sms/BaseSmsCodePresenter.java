/*
 * Generic presenter for SMS-code screens, with V narrowed by subclasses to their own view
 * contract. It sends code requests through a use case that attachView creates, and it runs a
 * countdown whose ticks and end are forwarded to the view. getVoiceCode sends its request through
 * getSmsCode unchanged.
 */
package ca.jalvabex.android.login.presenter.sms;

import androidx.annotation.NonNull;

import com.ca.jalvabex.model.user.SendVerifyCodeResultBean;
import ca.jalvabex.android.login.contact.sms.BaseSmsCodeContact;
import ca.jalvabex.android.login.request.SendAuthCodeRequest;
import ca.jalvabex.android.login.usecase.GetSMSCodeUseCase;
import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class BaseSmsCodePresenter<V extends BaseSmsCodeContact.View> extends BasePresenter<V> implements BaseSmsCodeContact.Presenter<V> {
    GetSMSCodeUseCase getSMSCodeUseCase;

    @Override
    public void attachView(V view) {
        super.attachView(view);
        // getSmsCode and startCountDown both use this field, so attachView must run before either
        // of them.
        getSMSCodeUseCase = new GetSMSCodeUseCase(view.getPageLifecycleOwner());
    }

    @Override
    public void getSmsCode(SendAuthCodeRequest request) {
        getSMSCodeUseCase.execute(request, new BizResultObserver<SendVerifyCodeResultBean, ExtraData>() {
            @Override
            protected void success(BaseResponse2<SendVerifyCodeResultBean, ExtraData> response) {
                // Only a detached view is checked here. The response itself is dereferenced, on
                // the next line, without a null check.
                if (getView() ==  null) {
                    return;
                }
                getView().getSmsCodeSuccess(response.getData());
            }

            @Override
            protected boolean isSupportLogin() {
                return false;
            }

            @Override
            protected void onBusinessError(int code, String message, BaseResponse2<SendVerifyCodeResultBean, ExtraData> response) {

            }

            @Override
            protected void onApiError(int code, String message, Throwable e) {

            }
        });
    }

    /**
     * No separate voice call is made. The request goes unchanged through the same use case and
     * success handling as an SMS request.
     */
    @Override
    public void getVoiceCode(@NonNull SendAuthCodeRequest request) {
        getSmsCode(request);
    }

    @Override
    public void startCountDown(Long seconds) {
        // Each value the countdown emits reaches the view as the seconds remaining.
        getSMSCodeUseCase.subscribeToCountDown(seconds, new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The disposable is handed to addSubscription at subscribe time, before any tick
                // arrives.
                addSubscription(d);
            }

            @Override
            public void onNext(Long remainSeconds) {
                if (getView() ==  null) {
                    return;
                }
                getView().setVerificationSecondsRemains(remainSeconds);
            }

            // Both error and completion call setVerificationSecondsEnd, so the view leaves the
            // countdown state whether the timer finishes or fails.
            @Override
            public void onError(Throwable e) {
                if (getView() ==  null) {
                    return;
                }
                getView().setVerificationSecondsEnd();
            }

            @Override
            public void onComplete() {
                if (getView() ==  null) {
                    return;
                }
                getView().setVerificationSecondsEnd();
            }
        });
    }
}
