/*
 * Defines string constants for login flows and login channels. The annotation restricts annotated
 * String parameters, fields and return values to exactly these constants.
 */
package ca.jalvabex.android.login.constant;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * With SOURCE retention, only the compiler and lint see the restriction. At runtime the values are
 * plain Strings, each equal to its constant's name, so code must compare them with equals.
 */
@Retention(RetentionPolicy.SOURCE)
@StringDef({
        LoginModuleType.LOGIN_MODULE_REGISTER,
        LoginModuleType.LOGIN_MODULE_LOGIN,
        LoginModuleType.LOGIN_MODULE_FORGET,
        LoginModuleType.LOGIN_BY_MOBILE,
        LoginModuleType.LOGIN_BY_NEW_MOBILE,
        LoginModuleType.LOGIN_BY_WX,
        LoginModuleType.LOGIN_BY_ALI,
        LoginModuleType.LOGIN_BY_GOOGLE,
        LoginModuleType.LOGIN_BY_APPLE,
        LoginModuleType.LOGIN_BY_FACEBOOK,
})
public @interface LoginModuleType {
    String LOGIN_MODULE_REGISTER = "LOGIN_MODULE_REGISTER";
    String LOGIN_MODULE_LOGIN = "LOGIN_MODULE_LOGIN";
    String LOGIN_MODULE_FORGET = "LOGIN_MODULE_FORGET";

    String LOGIN_BY_MOBILE = "LOGIN_BY_MOBILE";
    String LOGIN_BY_NEW_MOBILE = "LOGIN_BY_NEW_MOBILE";
    String LOGIN_BY_WX = "LOGIN_BY_WX";
    String LOGIN_BY_ALI = "LOGIN_BY_ALI";
    String LOGIN_BY_GOOGLE = "LOGIN_BY_GOOGLE";
    String LOGIN_BY_APPLE = "LOGIN_BY_APPLE";
    String LOGIN_BY_FACEBOOK = "LOGIN_BY_FACEBOOK";
}
