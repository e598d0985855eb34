/*
 * Shared contract for SMS code pages. Besides requesting a text code, the Presenter can request a
 * voice code and start a countdown. The View shows the remaining seconds, the countdown's end, and
 * login or code errors.
 */
package ca.jalvabex.android.login.contact.sms;

import androidx.lifecycle.LifecycleOwner;

import com.ca.jalvabex.model.user.SendVerifyCodeResultBean;
import ca.jalvabex.android.login.request.SendAuthCodeRequest;
import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;

public interface BaseSmsCodeContact {
    interface View extends IView {
        void getSmsCodeSuccess(SendVerifyCodeResultBean sendVerifyCodeResultBean);

        void setVerificationSecondsRemains(long time);

        void setVerificationSecondsEnd();

        void loginFailed(String message);

        LifecycleOwner getPageLifecycleOwner();

        void verificationCodeError();
    }

    /**
     * V is bounded by this View, so contracts extending it keep a Presenter typed to their own
     * View.
     */
    interface Presenter<V extends View> extends IPresenter<V> {
        void getSmsCode(SendAuthCodeRequest sendAuthCodeRequest);

        void startCountDown(Long serverTime);

        void getVoiceCode(SendAuthCodeRequest sendVoiceCodeRequest);
    }
}
