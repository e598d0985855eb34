/*
 * Plain mutable result of a login: the LoginType used, a detail string and a user token. It is the
 * type LoginCallback.onSuccessResult receives.
 */
package ca.jalvabex.information.login.entity;

import ca.jalvabex.information.login.LoginType;

public class LoginResult {

    private LoginType loginType;
    private String detail;
    private String userToken;

    /**
     * Stores all three values as given, with no null checks.
     */
    public LoginResult(LoginType loginType, String detail, String userToken) {
        this.loginType = loginType;
        this.detail = detail;
        this.userToken = userToken;
    }

    public LoginType getLoginType() {
        return loginType;
    }

    public void setLoginType(LoginType loginType) {
        this.loginType = loginType;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
}
