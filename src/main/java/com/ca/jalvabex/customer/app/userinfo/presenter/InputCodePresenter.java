/*
 * Runs the verification-code step for a phone number. It asks the server to send a code, starts a
 * countdown once sending succeeds, confirms the code the user types in, and preloads the country
 * code that matches the stored contact mobile country. attachView builds the send and confirm use
 * cases from the view's lifecycle owner, and each request method shows a loading dialog that its
 * observer's onFinish closes. The success callback of SendAuthCodeObserver triggers
 * startCountDown, which reads its ticks from the same send use case. Every callback that touches
 * the view first checks that one is attached.
 */
package com.ca.jalvabex.customer.app.userinfo.presenter;

import android.content.Context;

import ca.jalvabex.common.area.AreaInfoLoader;
import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.common.utils.UserInfoHolder;
import ca.jalvabex.information.bean.request.SendAuthCodeRequest;
import ca.jalvabex.information.net.entity.ConfirmVerCodeRequest;
import ca.jalvabex.information.usecase.ConfirmVerCodeUseCase;
import ca.jalvabex.information.usecase.SendAuthCodeUseCase;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.userinfo.contact.InputCodeContact;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class InputCodePresenter extends BasePresenter<InputCodeContact.View> implements InputCodeContact.Presenter {

    SendAuthCodeUseCase sendAuthCodeUseCase;
    ConfirmVerCodeUseCase confirmVerCodeUseCase;
    private final static String BIND_MOBILE ="bind_mobile";
    private final static String CHANGE_PASSWORD ="change_password";

    @Inject
    public InputCodePresenter() {
    }

    @Override
    public void attachView(InputCodeContact.View view) {
        super.attachView(view);
        // Both use cases depend on the lifecycle owner, so they are null until this runs; the
        // countdown later reuses sendAuthCodeUseCase.
        sendAuthCodeUseCase = new SendAuthCodeUseCase(view.getLifecycleOwner());
        confirmVerCodeUseCase = new ConfirmVerCodeUseCase(view.getLifecycleOwner());
    }

    @Override
    public void bindMobile(String mobile, String countryCode,String countryName, String captcha) {

    }

    @Override
    public void startVerificationCountdown(String mobile, String mobileCountryCode, String mobileCountryName, String source) {
        //1. 开始发送验证码
        //2. 开启倒计时
        if (!isViewExit()){
            return;
        }
        getView().showLoadingDialog();
        SendAuthCodeRequest sendAuthCode = new SendAuthCodeRequest.Builder()
                .setMobile(mobile)
                .setMobileCountryCode(mobileCountryCode)
                .setSource(source)
                .setMobileCountryName(mobileCountryName)
                .build();
        // The countdown is not started here; it begins only from SendAuthCodeObserver.success, so
        // a failed send leaves the timer untouched.
        sendAuthCodeUseCase.execute(sendAuthCode, new SendAuthCodeObserver());
    }

    @Override
    public void confirmVerification(String captcha,String mobile,String mobileCountryCode,String mobileCountryName,String source) {
        if (!isViewExit()){
            return;
        }
        getView().showLoadingDialog();
        ConfirmVerCodeRequest confirmVerCodeRequest = new
                ConfirmVerCodeRequest.Builder()
                .mobile(mobile)
                .captcha(captcha)
                .mobileCountryCode(mobileCountryCode)
                .mobileCountryName(mobileCountryName)
                .source(source)
                .build();
        // The phone and code are captured in the observer so that a successful check can hand them
        // back to the view unchanged.
        confirmVerCodeUseCase.execute(confirmVerCodeRequest, new ConfirmVerCodeObserver(mobile,captcha));
    }


    /**
     * 验证码倒计时
     */
    private void startCountDown(){
        // Each Long emitted by the send use case's countdown becomes the remaining-seconds
        // display; error and completion both end the display the same way.
        sendAuthCodeUseCase.subscribeToCountDown(new Observer<Long>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // Registering the disposable through addSubscription puts the countdown
                // subscription on the presenter's subscription list instead of leaving it
                // unmanaged.
                addSubscription(d);
            }

            @Override
            public void onNext(@NonNull Long aLong) {
                if (getView() == null){
                    return;
                }
                getView().setVerificationSecondsRemains(aLong);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (getView() == null){
                    return;
                }
                // A failed timer ends the display exactly as completion does.
                getView().setVerificationSecondsEnd();

            }

            @Override
            public void onComplete() {
                if (getView() == null){
                    return;
                }
                getView().setVerificationSecondsEnd();
            }
        });
    }

    @Override
    public void loadDefaultCountryCode(Context context) {
        // Looks up the stored user's contact mobile country name and, on the main thread, pushes
        // the match's name and code to the view; errors reach an empty consumer and leave the view
        // unchanged.
        addSubscription(AreaInfoLoader.getInstance()
                .findItemByCountryName(context, UserInfoHolder.getmInstance().getUserInfoContactMobileCountryName())
                .onErrorResumeNext(throwable -> null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(optionalAreaInfoBean -> {
                    // The view is updated only when the result, its contained item and an attached
                    // view are all present.
                    if (optionalAreaInfoBean != null && optionalAreaInfoBean.get() != null && getView()!= null){
                        getView().updateCountryCode(optionalAreaInfoBean.get().getCountry_name(),optionalAreaInfoBean.get().getCountry_code());
                    }
                }, throwable -> {
                }));
    }

    /**
     * Both failure paths map to confirmAuthCodeFailed with no message, so the view cannot tell a
     * rejected code from a network error.
     */
    private class ConfirmVerCodeObserver extends BizResultObserver<Boolean, ExtraData> {

        private String phone;

        private String code;

        public ConfirmVerCodeObserver(String phone, String code) {
            this.phone = phone;
            this.code = code;
        }

        /**
         * Inside this method the int parameter named code shadows the field of the same name, so
         * code here means the error code.
         */
        @Override
        protected void onBusinessError(int code, String message, BaseResponse2<Boolean, ExtraData> response) {
            if (!isViewExit()){
                return;
            }
            getView().confirmAuthCodeFailed();
        }

        @Override
        protected void success(BaseResponse2<Boolean, ExtraData> response) {
            if (!isViewExit()){
                return;
            }
            getView().confirmAuthCodeSuccess(phone,code);
        }

        @Override
        protected void onApiError(int code, String message, Throwable e) {
            if (!isViewExit()){
                return;
            }
            getView().confirmAuthCodeFailed();
        }

        @Override
        protected void onFinish() {
            super.onFinish();
            if (!isViewExit()){
                return;
            }
            getView().dismissLoadingDialog();
        }
    }

    /**
     * Send failures reach the view as sendVerificationFailed; only a business error also shows the
     * fixed text "unknown" instead of the server message.
     */
    private class SendAuthCodeObserver extends BizResultObserver<Object, ExtraData> {

        @Override
        protected void onBusinessError(int code, String message, BaseResponse2<Object, ExtraData> response) {
            if (getView() == null){
                return;
            }
            getView().sendVerificationFailed();
            getView().showFailedMessage("unknown");
        }

        @Override
        protected void success(BaseResponse2<Object, ExtraData> response) {
            if (getView() == null){
                return;
            }
            // The view is told the countdown has started before the first tick arrives from
            // startCountDown.
            getView().setVerificationSecondsStart();
            startCountDown();
        }

        @Override
        protected void onApiError(int code, String message, Throwable e) {
            if (getView() == null){
                return;
            }
            getView().sendVerificationFailed();
        }

        @Override
        protected void onFinish() {
            // super.onFinish runs before the view check so the base cleanup is not skipped; this
            // closes the dialog shown by startVerificationCountdown.
            super.onFinish();
            if (!isViewExit()){
                return;
            }
            getView().dismissLoadingDialog();
        }

    }

    private boolean isViewExit() {
        return getView() != null;
    }

}
