package ca.jalvabex.android.thirdlogin.intel;

import ca.jalvabex.android.thirdlogin.constants.FtLoginType;

/**
 * Outcome of a third-party login: the token the provider issued, a cancel or a failure.
 */
public interface FtThirdLoginObserver {
    void onThirdLoginSuccess(String thirdToken, FtLoginType loginType);

    void onThirdLoginCancel(String errorMsg, FtLoginType loginType);

    void onThirdLoginFailed(String errorMsg, FtLoginType loginType);
}
