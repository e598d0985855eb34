/*
 * Login methods, each with a string key, a numeric code and an event code; LoginContext sends the
 * event code with its social-login tracking event. MOBILE, ALI and NEW_MOBILE share event code
 * 100.
 */
package ca.jalvabex.information.login;

public enum  LoginType {
    //登录方式
    MOBILE("mobile",1,100), ALI("ali",2,100), WE_CHAT("wechat",3,0), FACEBOOK("facebook",6,2), GOOGLE("gmail",5,3), NEW_MOBILE("new_mobile",7,100),APPLE("apple",4,1);

    private LoginType(String loginType,int code,int eventCode){
        this.loginType =loginType;
        this.code = code;
        this.eventCode = eventCode;
    }


    public int getCode() {
        return code;
    }

    public String getLoginType() {
        return loginType;
    }

    private final String loginType;
    private final int code;
    private final int eventCode;


    public int getEventCode() {
        return eventCode;
    }
}
