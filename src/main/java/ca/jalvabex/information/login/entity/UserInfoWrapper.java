/*
 * Pairs a UserInfoBean with the LoginType that produced it. LoginDataManager.requestLogin builds
 * one per response, so subscribers to subscribeToLogin know which provider was used.
 */
package ca.jalvabex.information.login.entity;

import ca.jalvabex.information.login.LoginType;

public class UserInfoWrapper {

    private LoginType loginType;
    private UserInfoBean userDetail;

    /**
     * Stores both values as given, with no null checks.
     */
    public UserInfoWrapper(LoginType loginType, UserInfoBean userDetail) {
        this.loginType = loginType;
        this.userDetail = userDetail;
    }

    public LoginType getLoginType() {
        return loginType;
    }

    public void setLoginType(LoginType loginType) {
        this.loginType = loginType;
    }

    public UserInfoBean getUserDetail() {
        return userDetail;
    }

    public void setUserDetail(UserInfoBean userDetail) {
        this.userDetail = userDetail;
    }
}
