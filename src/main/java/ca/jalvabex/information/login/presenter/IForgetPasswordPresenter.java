/*
 * Contract implemented by ForgetPasswordPresenter. It covers requesting an SMS code, confirming
 * it, resetting the password with the code, preloading the default country code, and fetching
 * service info for a login result.
 */
package ca.jalvabex.information.login.presenter;

import android.content.Context;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.entity.UserCenterInfo;
import ca.jalvabex.information.login.view.IForgetPasswordView;

public interface IForgetPasswordPresenter extends IPresenter<IForgetPasswordView> {
    void startVerificationCountdown(String mobileNo, String countryCode, String countryName);
    void confirmVerification(String smsCode, String mobileNo, String countryCode, String countryName);
    void resetPassword(String smsCode, String mobileNo, String newPassword, String countryCode, String countryName);
    void loadDefaultCountryCode(Context context);
    void requestUserService(UserCenterInfo info);
}
