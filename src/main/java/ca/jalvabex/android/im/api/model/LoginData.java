/*
 * A mutable bean holding id, display name, avatar URL and role for FTIMSDKManager.autoLogin.
 */
package ca.jalvabex.android.im.api.model;

/**
 * IM登录所用的用户信息
 */
public class LoginData {

    private String userId;
    private String displayName;
    private String headerIconUrl;
    /**
     * The only field autoLogin reads: a non-null role is copied into
     * BusinessOptions.personRoleEnum, and the other fields are not read there.
     */
    private PersonRoleEnum userType;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getHeaderIconUrl() {
        return headerIconUrl;
    }

    public void setHeaderIconUrl(String headerIconUrl) {
        this.headerIconUrl = headerIconUrl;
    }

    public PersonRoleEnum getUserType() {
        return userType;
    }

    public void setUserType(PersonRoleEnum userType) {
        this.userType = userType;
    }
}
