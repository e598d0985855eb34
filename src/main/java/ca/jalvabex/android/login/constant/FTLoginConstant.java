/*
 * Shared constants for the login screens: activity request codes, intent extra keys, login-method
 * names, country codes and verification-code source tags. It also holds a parser that turns a
 * verification-type string into a VerifyCodeType.
 */
package ca.jalvabex.android.login.constant;

import android.text.TextUtils;

import androidx.annotation.NonNull;

public class FTLoginConstant {

    /**
     * Request codes hold the distinct values 0 to 4 so that activity results can be told apart; a
     * new code needs an unused value.
     */
    public static final int COUNTRY_CODE_REQUEST_CODE = 0;
    public static final int COUNTRY_CODE_REQUEST_CODE_SPECIAL = 1;
    public static final int GOOGLE_LOGIN_REQUEST_CODE = 2;
    public static final int ACTIVITY_PWD_LOGIN_REQUEST_CODE = 3;
    public static final int ACTIVITY_FORGET_PWD_LOGIN_REQUEST_CODE = 4;

    /*intent key start */
    public static final String INTENT_VERIFY_CODE_TYPES = "INTENT_VERIFY_CODE_TYPES";
    public static final String INTENT_CURRENT_VERIFY_CODE_TYPE = "INTENT_CURRENT_VERIFY_CODE_TYPE";
    public static final String INTENT_ACTIVITY_FROM = "INTENT_ACTIVITY_FROM";
    public static final String INTENT_COUNTDOWN_TIME = "INTENT_COUNTDOWN_TIME";
    public static final String INTENT_PHONE_NUM = "INTENT_PHONE_NUM";
    public static final String INTENT_USER_ID_TOKEN = "INTENT_USER_ID_TOKEN";
    public static final String INTENT_USER_CENTER_DATA = "INTENT_USER_CENTER_DATA";
    public static final String INTENT_USER_LOGIN_TYPE = "INTENT_USER_LOGIN_TYPE";
    public static final String INTENT_COUNTRY_NAME = "INTENT_COUNTRY_NAME";
    public static final String INTENT_COUNTRY_NUM = "INTENT_COUNTRY_NUM";
    public static final String INTENT_COUNTRY_DATA = "INTENT_COUNTRY_DATA";
    public static final String INTENT_SMS_CODE = "INTENT_SMS_CODE";
    public static final String INTENT_INVITE_CODE = "INTENT_INVITE_CODE";

    /**
     * The stored strings spell WEBVIEW without the underscore used in the constant names; intent
     * extras match by string value, so the value itself is what counts.
     */
    public static final String KEY_COMMON_WEB_VIEW_TITLE = "KEY_COMMON_WEBVIEW_TITLE";
    public static final String KEY_COMMON_WEB_VIEW_URL = "KEY_COMMON_WEBVIEW_URL";


    /**
     * 登录方式
     */
    public static final String LOGIN_METHOD_WECHAT = "WECHAT";
    public static final String LOGIN_METHOD_FACEBOOK = "FACEBOOK";
    public static final String LOGIN_METHOD_NEW_MOBILE = "NEW_MOBILE";
    public static final String LOGIN_METHOD_ALIPAY = "ALIPAY";
    public static final String LOGIN_METHOD_PASSWORD = "PASSWORD";
    public static final String LOGIN_METHOD_GOOGLE = "GOOGLE";


    public static final String COUNTRY_CODE_US = "US";
    public static final String COUNTRY_CODE_CA = "CA";
    public static final String COUNTRY_CODE_AU = "AU";
    /**
     * Named CHN but holds the two-letter code, like the other country constants.
     */
    public static final String COUNTRY_CODE_CHN = "CN";

    //发送验证码来源
    public static final String SOURCE_LOGIN = "login";
    public static final String SOURCE_BIND_MOBILE = "bind_mobile";
    public static final String SOURCE_CHANGE_BIND_MOBILE = "change_bind_mobile";
    public static final String SOURCE_FORGET_PASSWORD = "forget_password";
    public static final String SOURCE_CHANGE_PASSWORD = "change_password";
    public static final String SOURCE_CHECK_DEVICE = "check_device";


    /**
     * Only "PHONE" maps to PHONE_CODE; every other string, including "ALL", "SMS" or an empty one,
     * maps to SMS_CODE, so "ALL" yields SMS_CODE.
     */
    public static VerifyCodeType findVerifyCodeTypeEnum(@NonNull String s) {
        if (TextUtils.equals(VerifyCodeType.PHONE_CODE.type, s)) {
            return VerifyCodeType.PHONE_CODE;
        } else {
            return VerifyCodeType.SMS_CODE;
        }
    }

    /**
     * Each constant carries its wire string in type; the parser above never returns ALL.
     */
    public enum VerifyCodeType {
        SMS_CODE("SMS"),
        PHONE_CODE("PHONE"),
        ALL("ALL");

        public final String type;

        VerifyCodeType(String s) {
            type = s;
        }
    }

}
