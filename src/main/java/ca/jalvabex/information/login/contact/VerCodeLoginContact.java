/*
 * Contract between a presenter and a view for the phone verification-code login screen. The
 * presenter loads the default country code, sends and confirms codes, drives a countdown and
 * requests the user service. The view shows progress, failures, the country code and the remaining
 * seconds, and can open the account list.
 */
package ca.jalvabex.information.login.contact;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;
import ca.jalvabex.common.entity.UserCenterInfo;

/** 手机验证码登陆的Contact **/
public interface VerCodeLoginContact {

    interface Presenter extends IPresenter<View> {

        void loadDefaultCountryCode(Context context);

        void startVerificationCountdown(String countryCode, String mobile, String vc);

        /**
         * Confirming takes the device id in addition to the country code, mobile and code.
         */
        void confirmVerification(String cc, String mobile, String vc, String deviceId);

        void requestUserService(UserCenterInfo userInfo);
    }

    interface View extends IView {

        void showProgressDialog();

        void dismissProgressDialog();

        void showFailedMessage(String msg);

        void startAccountListFragment(UserCenterInfo userInfo);

        void updateCountryCode(String countryCode, String countryName);

        void sendVerificationFailed();

        void setVerificationSecondsEnd();

        void setVerificationSecondsStart();

        /**
         * Receives the number of seconds still left in the countdown.
         */
        void setVerificationSecondsRemains(long sec);

        /**
         * Gives the presenter the view's LifecycleOwner.
         */
        LifecycleOwner getLifecycleOwner();

    }
}
