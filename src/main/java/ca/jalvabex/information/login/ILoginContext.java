/*
 * Starts a third-party login of the chosen type for a fragment, reporting through the callback.
 */
package ca.jalvabex.information.login;

import androidx.fragment.app.Fragment;

import ca.jalvabex.information.login.callback.LoginCallback;

/**
 * 第三方登录的Context
 *
 */
public interface ILoginContext {

    void login(LoginType loginType, Fragment fragment, LoginCallback loginCallback);

}
