/*
 * Holds the relative endpoint paths used by the LoginApiService annotations. Retrofit resolves
 * each path against the base URL the service was created with. The api/usercenter/public paths are
 * called with the user-center domain, while the users/ paths go through getService.
 */
package ca.jalvabex.information.usecase.api;

public class LoginApiContacts {
    /**
     * 发送验证码
     */
    public final static String API_SEND_CODE = "api/usercenter/public/captcha/send";
    /**
     * 登录
     */
    public final static String API_LOGIN = "api/usercenter/public/single/login";
    /**
     * 查询用户信息
     */
    public final static String API_QUERY_USERINFO = "api/usercenter/public/queryUserInfo";

    /**
     * Shared by two LoginApiService methods that differ only in whether a caller-supplied header
     * map is sent.
     */
    public final static String API_QUERY_USERINFO_SERVICE = "users/info";

    /**
     * 设置密码
     */
    public final static String API_SET_PASSWORD = "api/usercenter/public/setPassword";

    /**
     * 验证验证码
     */
    public final static String API_CONFIRM_VER_CODE = "api/usercenter/public/captcha/verify";

    /**
     * 绑定手机号
     */
    public final static String API_BIND_MOBILE = "api/usercenter/public/bind/mobile";

    /**
     * 忘记密码登录
     */
    public final static String API_FORGET_PASSWORK_LOGIN = "api/usercenter/public/forgetPassword";
    /**
     * 刷新token
     */
    public final static String API_REFRESH_TOKEN = "api/usercenter/public/refreshToken";
    /**
     * Used by the account-list query, which sends headers supplied by the caller.
     */
    public final static String API_QUERY_ACCOUNT = "users/user_related";
}
