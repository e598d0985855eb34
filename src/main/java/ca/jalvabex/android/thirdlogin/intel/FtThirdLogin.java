package ca.jalvabex.android.thirdlogin.intel;

import android.app.Activity;
import android.content.Intent;

import java.util.Map;

import ca.jalvabex.android.thirdlogin.constants.FtLoginType;

/**
 * One third-party login attempt. login starts the provider's sign-in and reports to the observer;
 * the page hands its activity results to onActivityResult and calls onDestroy when it ends.
 */
public abstract class FtThirdLogin {

    protected final FtLoginType loginType;

    protected FtThirdLogin(FtLoginType loginType) {
        this.loginType = loginType;
    }

    /**
     * The login of the given way. The providers' sign-in (the WeChat and Alipay apps, Facebook's
     * and Google's sign-in pages and servers) can't be had here, so every way is served by
     * {@link UnavailableThirdLogin}: it fails, unless a test has signed in at the provider with
     * {@link #signInAtProvider}.
     */
    public static FtThirdLogin create(FtLoginType loginType) {
        return new UnavailableThirdLogin(loginType);
    }

    /**
     * Stands for the user signing in at the provider: the next login of that way hands the token
     * the provider would issue for that user. Only a test's own call sets it.
     */
    public static void signInAtProvider(FtLoginType loginType, String thirdToken) {
        UnavailableThirdLogin.signedIn.put(loginType, thirdToken);
    }

    public FtLoginType getLoginType() {
        return loginType;
    }

    public abstract void login(Activity activity, Map<String, String> extras, FtThirdLoginObserver observer);

    /**
     * Providers whose sign-in runs in another activity take its result here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Releases what login holds.
     */
    public void onDestroy() {
    }
}
