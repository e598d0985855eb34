/*
 * Contract implemented by LoginMobilePresenter. It covers mobile and password login, preloading
 * the default country code, and fetching service info after a successful login.
 */
package ca.jalvabex.information.login.presenter;

import android.content.Context;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.entity.UserCenterInfo;
import ca.jalvabex.information.login.view.ILoginMobileView;

public interface ILoginMobilePresenter extends IPresenter<ILoginMobileView> {
    void doLogin(String account, String password, String countryCode, String countryName);
    void loadDefaultCountryCode(Context context);
    void requestUserService(UserCenterInfo info);
}
