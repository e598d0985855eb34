/*
 * Lists the callbacks a sign-up screen offers its presenter: country code updates, the start,
 * ticks, end and failure of the verification-code countdown, a loading dialog, the switch to the
 * password step, opening the account list, and a lifecycle owner.
 */
package ca.jalvabex.information.singup.view;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.iml.IView;
import ca.jalvabex.common.entity.UserCenterInfo;

public interface ISignUpView extends IView {
    void updateCountryCode(String countryCode, String areaCode);

    void requestLoginSuccess(UserCenterInfo userInfo);

    void setVerificationSecondsEnd();

    void setVerificationSecondsStart();

    void setVerificationSecondsRemains(long time);

    void showLoadingDialog();

    void dismissLoadingDialog();

    void sendVerificationFailed();

    void startAccountList(UserCenterInfo userInfo);

    void showPasswordView();

    LifecycleOwner getPageLifecycleOwner();
}
