/*
 * Mutable holder for one login button: the LoginType it triggers, a drawable icon and the label
 * text.
 */
package ca.jalvabex.information.login.config;

import androidx.annotation.DrawableRes;

import ca.jalvabex.information.login.LoginType;

public class LoginConfig {

    private LoginType loginType;
    /**
     * Holds the drawable resource id for the button icon. It stays 0 when the object is built with
     * the empty constructor and never set.
     */
    @DrawableRes
    private int resourceId;
    private String loginText;

    /**
     * Leaves the type and text null and the icon 0 until the setters run.
     */
    public LoginConfig() {
    }

    public LoginConfig(LoginType loginType, int resourceId, String loginText) {
        this.loginType = loginType;
        this.resourceId = resourceId;
        this.loginText = loginText;
    }

    public LoginType getLoginType() {
        return loginType;
    }

    public void setLoginType(LoginType loginType) {
        this.loginType = loginType;
    }

    public int getResourceId() {
        return resourceId;
    }

    public String getLoginText() {
        return loginText;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public void setLoginText(String loginText) {
        this.loginText = loginText;
    }
}
