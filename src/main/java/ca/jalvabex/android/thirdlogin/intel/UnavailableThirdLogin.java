package ca.jalvabex.android.thirdlogin.intel;

import android.app.Activity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ca.jalvabex.android.thirdlogin.constants.FtLoginType;

/**
 * Stand-in for a provider's sign-in, which can't be had here: an attempt fails, so no token is
 * issued, unless a test signed in at the provider (FtThirdLogin.signInAtProvider); then it hands
 * that token once.
 */
final class UnavailableThirdLogin extends FtThirdLogin {

    /** The token of the user a test signed in at each provider, handed to the next attempt. */
    static final Map<FtLoginType, String> signedIn = new ConcurrentHashMap<>();

    UnavailableThirdLogin(FtLoginType loginType) {
        super(loginType);
    }

    @Override
    public void login(Activity activity, Map<String, String> extras, FtThirdLoginObserver observer) {
        String thirdToken = signedIn.remove(loginType);
        if (observer != null && thirdToken != null) {
            observer.onThirdLoginSuccess(thirdToken, loginType);
        } else if (observer != null) {
            observer.onThirdLoginFailed(loginType.getLoginType() + " login is not available", loginType);
        }
    }
}
