/*
 * Holds string constants, one for each login module or sign-in method that their comments label,
 * and each value equals its constant name: LOGIN_BY_WX is "LOGIN_BY_WX". Because this is an
 * annotation type with SOURCE retention, any use of it as an annotation is dropped at compile
 * time, while the fields are compile-time constants copied into the code that reads them.
 */
package ca.jalvabex.information.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LoginModuleType {
    /**
     * 登陆模块
     */
    String LOGIN_MODULE_LOGIN="LOGIN_MODULE_LOGIN";
    /**
     * 注册模块
     */
    String LOGIN_MODULE_REGISTER="LOGIN_MODULE_REGISTER";
    /**
     * 忘记密码模块
     */
    String LOGIN_MODULE_FORGET="LOGIN_MODULE_FORGET";
    /**
     * 手机快速登录模块
     */
    String LOGIN_BY_MOBILE="LOGIN_BY_MOBILE";
    /**
     * 新的手机快速登录模块
     */
    String LOGIN_BY_NEW_MOBILE="LOGIN_BY_NEW_MOBILE";

    /**
     * 微信登录
     */
    String LOGIN_BY_WX="LOGIN_BY_WX";
    /**
     * 支付宝登录
     */
    String LOGIN_BY_ALI="LOGIN_BY_ALI";
    /**
     * facebook 登录
     */
    String LOGIN_BY_FACEBOOK="LOGIN_BY_FACEBOOK";

    /**
     * Google 登录
     */
    String LOGIN_BY_GOOGLE = "LOGIN_BY_GOOGLE";

    /**
     * Apple 登录
     */
    String LOGIN_BY_APPLE = "LOGIN_BY_APPLE";
}
