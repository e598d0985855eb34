package ca.jalvabex.android.thirdlogin.constants;

/**
 * Third-party login ways. Arguments are the wire name (as listed in the config's login ways), the
 * code shared with ca.jalvabex.common.entity.LoginType and the tracking event code.
 */
public enum FtLoginType {
    ALI("ali", 2, 100), WE_CHAT("wechat", 3, 0), FACEBOOK("facebook", 6, 2), GOOGLE("gmail", 5, 3);

    private final String loginType;
    private final int code;
    private final int eventCode;

    FtLoginType(String loginType, int code, int eventCode) {
        this.loginType = loginType;
        this.code = code;
        this.eventCode = eventCode;
    }

    public String getLoginType() {
        return loginType;
    }

    public int getCode() {
        return code;
    }

    public int getEventCode() {
        return eventCode;
    }
}
