package ca.jalvabex.android.thirdlogin.intel;

import android.app.Activity;

import java.util.Map;

import ca.jalvabex.android.thirdlogin.constants.FtLoginType;

/**
 * A login way whose provider SDK is not in this build: every attempt fails, so no token is ever
 * issued.
 */
final class UnavailableThirdLogin extends FtThirdLogin {

    UnavailableThirdLogin(FtLoginType loginType) {
        super(loginType);
    }

    @Override
    public void login(Activity activity, Map<String, String> extras, FtThirdLoginObserver observer) {
        if (observer != null) {
            observer.onThirdLoginFailed(loginType.getLoginType() + " login is not available", loginType);
        }
    }
}
