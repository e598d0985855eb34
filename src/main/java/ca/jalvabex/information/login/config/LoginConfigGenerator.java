/*
 * Turns the login-way names reported by the bridge from LoginDelegate into LoginConfig entries,
 * each with an icon and a localized label. buildDefaultLoginConfig checks its inputs first, then
 * getConfigList maps each name in order.
 */
package ca.jalvabex.information.login.config;

import android.content.Context;

import ca.jalvabex.information.InformationBridge;
import ca.jalvabex.information.R;
import ca.jalvabex.information.login.LoginDelegate;
import ca.jalvabex.information.login.LoginType;

import java.util.ArrayList;
import java.util.List;

public class LoginConfigGenerator {

    public static List<LoginConfig> buildDefaultLoginConfig(Context context) {
        // A null context, a missing bridge or a null list each return a new empty list rather than
        // null, so callers can iterate the result directly.
        if (context == null) {
            return new ArrayList<>();
        }
        InformationBridge loginBridge = LoginDelegate.getLoginBridge();
        if (loginBridge == null) {
            return new ArrayList<>();
        }
        List<String> list = loginBridge.loadLoginWays(context);
        if (list == null) {
            return new ArrayList<>();
        }
        return getConfigList(context, list);
    }

    /**
     * Keeps one entry per input string, in the same order. A name that matches none of the three
     * types adds null, so the input [GOOGLE's type string, an unmatched string] gives [GOOGLE
     * config, null].
     */
    private static List<LoginConfig> getConfigList(Context context, List<String> types) {
        List<LoginConfig> loginConfigs = new ArrayList<>();
        LoginConfig loginConfig;
        for (String type : types) {
            // Reset on each pass so an unmatched name does not re-add the previous iteration's
            // config.
            loginConfig = null;
            if (LoginType.GOOGLE.getLoginType().equals(type)) {
                loginConfig = new LoginConfig(LoginType.GOOGLE, R.drawable.icon_login_google, context.getResources().getString(R.string.login_btn_google));
            } else if (LoginType.FACEBOOK.getLoginType().equals(type)) {
                loginConfig = new LoginConfig(LoginType.FACEBOOK, R.drawable.icon_login_facebook, context.getResources().getString(R.string.login_btn_facebook));
            } else if (LoginType.WE_CHAT.getLoginType().equals(type)) {
                loginConfig = new LoginConfig(LoginType.WE_CHAT, R.drawable.icon_login_wechat, context.getResources().getString(R.string.login_btn_wechat));
            }
            loginConfigs.add(loginConfig);
        }
        return loginConfigs;
    }
}
