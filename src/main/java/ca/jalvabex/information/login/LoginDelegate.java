/*
 * Static hub between the login module and its host: it keeps one registered UserCallback, an
 * InformationBridge, a base URL and a configured country code in static fields shared across the
 * process. Every notify and record method forwards to the callback only when one is registered and
 * otherwise does nothing. Registering again replaces the previous callback.
 */
package ca.jalvabex.information.login;

import ca.jalvabex.common.entity.UserCenterInfo;
import ca.jalvabex.common.utils.UserInfoHolder;
import ca.jalvabex.information.InformationBridge;
import ca.jalvabex.information.login.callback.UserCallback;
import ca.jalvabex.information.login.exception.LoginException;

/**
 * 登录回调回去
 */

public class LoginDelegate {

    /**
     * Written by setCountryCode and read only by getConfigCountryCode; getCountryCode never looks
     * at it.
     */
    private static String countryCode = "";
    private static UserCallback mLoginCallback;
    private static InformationBridge loginBridge;
    private static String baseUrl = "";

    public static InformationBridge getLoginBridge() {
        return loginBridge;
    }

    public static void setLoginBridge(InformationBridge loginBridge) {
        LoginDelegate.loginBridge = loginBridge;
    }

    public static void registerLoginCallback(UserCallback loginCallback) {
        mLoginCallback = loginCallback;
    }

    public static void notifyLoginResult(UserCenterInfo userCenterInfo) {
        if (mLoginCallback != null) {
            mLoginCallback.onSuccessResult(userCenterInfo);
        }
    }

    public static void notifyRegisterResult(UserCenterInfo userCenterInfo) {
        if (mLoginCallback != null) {
            mLoginCallback.onRegisterSuccess(userCenterInfo);
        }
    }


    /**
     * Reads the stored user from UserInfoHolder; nothing is sent if no user is stored or no
     * callback is registered.
     */
    public static void notifyLoginSuccess() {
        UserCenterInfo result = UserInfoHolder.getmInstance().getUserCenterBean();
        if (result != null && mLoginCallback != null) {
            mLoginCallback.onNotifySuccess(result);
        }
    }

    /**
     * After the failure is reported the login screen is closed; with no callback registered the
     * screen stays open.
     */
    public static void notifyLoginFailed(LoginException exception) {
        if (mLoginCallback != null) {
            mLoginCallback.onFailed(exception);
            LoginStateManager.getInstance().close();
        }
    }


    public static void recordEvent(String eventName,String params){
        if (mLoginCallback != null){
            mLoginCallback.track(eventName,params);
        }
    }


    public static String getBaseUrl() {
        return baseUrl;
    }

    public static void setBaseUrl(String baseUrl) {
        LoginDelegate.baseUrl = baseUrl;
    }

    public static String getCountryCode() {
        // Empty string until a bridge is set, otherwise the bridge's area code.
        return loginBridge == null ? "" : loginBridge.getAreaCode();
    }

    public static void setCountryCode(String countryCode) {
        LoginDelegate.countryCode = countryCode;
    }

    public static String getConfigCountryCode() {
        return countryCode;
    }
}
