/*
 * Contract for the bind-phone presenter: send a code with a countdown, bind a mobile number to a
 * user record using the SMS code, load the default country code, and fetch service info.
 */
package ca.jalvabex.information.login.presenter;

import android.content.Context;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.entity.UserCenterInfo;
import ca.jalvabex.information.login.view.IBindPhoneView;

public interface IBindPhonePresenter extends IPresenter<IBindPhoneView> {

    void startVerificationCountdown(String mobileNo, String countryCode, String countryName);

    void requestBindMobile(String account, String smsCode, String countryCode, String countryName, UserCenterInfo userCenterInfo);

    void loadDefaultCountryCode(Context context);

    void requestUserService(UserCenterInfo info);

}
