/*
 * Declares the mobile-and-password login screen's callbacks: success, failure with a message,
 * country-code updates, progress dialog control and the page's lifecycle owner.
 */
package ca.jalvabex.information.login.view;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.iml.IView;

public interface ILoginMobileView extends IView {

    LifecycleOwner getPageLifecycleOwner();

    void loginFinish();

    void loginFailed(String message);

    void updateCountryCode(String areaCode, String countryCode);

    void showProgressDialog();

    void dismissProgressDialog();
}
