/*
 * Declares what a forgot-password presenter can call on its screen: the verification countdown,
 * separate send failures for general and unregistered numbers, the new-password step, reset
 * success, a progress dialog and the lifecycle owner.
 */
package ca.jalvabex.information.login.view;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.iml.IView;

public interface IForgetPasswordView extends IView{

    void showFailedMessage(String message);

    void setVerificationSecondsStart();

    void setVerificationSecondsEnd();

    void updateCountryCode(String areaCode, String countryCode);

    void showPasswordView();

    void sendVerificationFailed();

    void sendVerificationFailedNotRegister();

    void resetPasswordSuccess();

    void setVerificationSecondsRemains(long timer);

    void showProgressDialog();

    void dimissProgressDialog();

    LifecycleOwner getPageLifecycleOwner();
}
