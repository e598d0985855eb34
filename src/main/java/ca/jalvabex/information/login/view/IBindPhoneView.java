/*
 * Declares what the bind-phone screen offers its presenter: failure messages, a verification
 * countdown (start, tick, end), country-code updates, the code-entry step, a progress dialog and
 * the page's lifecycle owner.
 */
package ca.jalvabex.information.login.view;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.iml.IView;

public interface IBindPhoneView extends IView {

    void showFailedMessage(String message);

    void setVerificationSecondsStart();

    void setVerificationSecondsEnd();

    void updateCountryCode(String areaCode, String countryCode);

    void showCodeView(String mobile);

    void setVerificationSecondsRemains(long timer);

    void showProgressDialog();

    void dimissProgressDialog();

    LifecycleOwner getPageLifecycleOwner();
}
