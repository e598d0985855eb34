package com.ca.jalvabex.customer.app.mainv2.presenter;

import ca.jalvabex.android.login.obsever.FTIdTokenRefreshCallback;
import ca.jalvabex.android.login.obsever.LoginSubscription;
import ca.jalvabex.common.net.BusinessErrorHunter;
import ca.jalvabex.common.utils.UserInfoHolder;

/**
 * Watches the looping id token refresh: when the server answers that the login is no longer valid,
 * the user is logged out (the login observers then clear the app's user data).
 */
public class TokenRefreshObserverImpl extends FTIdTokenRefreshCallback {

    @Override
    public void onIdTokenRefreshBusinessError(int errorCode, String errorMsg) {
        super.onIdTokenRefreshBusinessError(errorCode, errorMsg);
        if (UserInfoHolder.getmInstance().isLogin() && BusinessErrorHunter.getInstance().isLoginErrorCode(errorCode)) {
            LoginSubscription.getInstance().loginOut();
        }
    }
}
