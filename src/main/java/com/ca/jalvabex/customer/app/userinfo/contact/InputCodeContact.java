/*
 * Defines the contract for a verification-code step. The presenter loads a default country code,
 * starts a resend countdown, confirms an entered code and binds a mobile number. The view shows
 * loading, updates the country code and gets the countdown and confirmation results. The countdown
 * reaches the view as a start call, then remaining-second updates, then an end call that allows
 * resending.
 */
package com.ca.jalvabex.customer.app.userinfo.contact;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;

public interface InputCodeContact {

    interface View extends IView{
        LifecycleOwner getLifecycleOwner();

        void showLoadingDialog();

        void dismissLoadingDialog();

        void updateCountryCode(String nationalCode, String countryDesc);

        //验证码验证成功
        void confirmAuthCodeSuccess(String phoneNum, String authCode);

        //验证码验证失败
        void confirmAuthCodeFailed();

        //发送短信验证码失败
        void sendVerificationFailed();

        //设置倒计时中
        void setVerificationSecondsRemains(long seconds);

        //设置可以重新发送验证码
        void setVerificationSecondsEnd();

        //设置开始倒计时
        void setVerificationSecondsStart();

        void showFailedMessage(String message);
    }

    /**
     * The presenter also extends IView, so it can be passed anywhere an IView is expected as well
     * as holding a real view.
     */
    interface Presenter extends IPresenter<View>, IView {

        void loadDefaultCountryCode(Context context);

        void confirmVerification(String countryCode, String mobileNumber, String type, String code, String token);

        void bindMobile(String countryCode, String mobileNumber, String type, String token);

        void startVerificationCountdown(String countryCode, String type, String message, String token);
    }

}
