/*
 * Contract for the sign-up presenter, attached to an ISignUpView. It sends a verification code
 * with a countdown, logs in with that code, sets a password, fetches service info and finds the
 * default country code.
 */
package ca.jalvabex.information.singup.presenter;

import android.content.Context;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.entity.UserCenterInfo;
import ca.jalvabex.information.singup.view.ISignUpView;

public interface ISignUpPresenter extends IPresenter<ISignUpView> {

    void startVerificationCountDown(String mobile,String mobileCountryName,String mobileCountryCode);

    void requestLogin(String captcha,String mobile,String mobileCountryName,String mobileCountryCode,String email);

    void setPassword(String captcha,String mobile,String password,String mobileCountryName,String mobileCountryCode);

    void requestServiceInfo(UserCenterInfo info);

    void getDefaultCountryCode(Context context);
}
