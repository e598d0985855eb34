/*
 * Contract for a login presenter: log in with a ticket of a given LoginType, record a failed
 * attempt for a type and ticket, fetch service info and load default config.
 */
package ca.jalvabex.information.login.presenter;

import android.content.Context;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.entity.UserCenterInfo;
import ca.jalvabex.information.login.LoginType;
import ca.jalvabex.information.login.view.ILoginView;

public interface ILoginPresenter extends IPresenter<ILoginView> {

    void doLogin(String ticket, LoginType verityType);

    void recordFailure(LoginType verityType, String ticket);

    void requestUserService(UserCenterInfo userCenterInfo);
    void loadDefaultConfig(Context context);
}
