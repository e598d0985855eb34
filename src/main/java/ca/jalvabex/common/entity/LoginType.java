package ca.jalvabex.common.entity;

/**
 * Login methods. Arguments are the wire name (as listed in the config's login ways), the code kept
 * by UserInfoHolder.getLoginTypeNum and the tracking event code. The first seven match
 * ca.jalvabex.information.login.LoginType; PASSWORD is the account-and-password login that the
 * config may offer.
 */
public enum LoginType {
    //登录方式
    MOBILE("mobile", 1, 100), ALI("ali", 2, 100), WE_CHAT("wechat", 3, 0), FACEBOOK("facebook", 6, 2),
    GOOGLE("gmail", 5, 3), NEW_MOBILE("new_mobile", 7, 100), APPLE("apple", 4, 1), PASSWORD("password", 8, 100);

    private final String loginType;
    private final int code;
    private final int eventCode;

    LoginType(String loginType, int code, int eventCode) {
        this.loginType = loginType;
        this.code = code;
        this.eventCode = eventCode;
    }

    public int getCode() {
        return code;
    }

    public String getLoginType() {
        return loginType;
    }

    public int getEventCode() {
        return eventCode;
    }
}
