/*
 * Carries the fields of a login request and is assembled through the nested Builder. Callers chain
 * setters and then call build, and the constructor copies every builder field into the request.
 * Fields that are never set stay null, except wechatId, which defaults to 0. Only loginMethod,
 * code and mobile have public getters; the other fields are package-private.
 */
package ca.jalvabex.android.login.request;

import ca.jalvabex.common.base.request.BaseRequest;

public class LoginRequest extends BaseRequest {

    /**
     * Each setter stores its value and returns the same builder so that calls chain. Setting a
     * field twice keeps the last value, for example setMobile("1") then setMobile("2") leaves "2".
     */
    public static class Builder {
        String authCode;
        String captcha;
        String code;
        String loginMethod;
        String mobile;
        String mobileCountryCode;
        String mobileCountryName;
        String password;
        String userCode;
        /**
         * wechatId is a primitive int, so an unset value reads as 0 and cannot be told apart from
         * an explicit setWechatId(0).
         */
        int wechatId;
        String email;
        String country;
        String inviteCode;

        public Builder setInviteCode(String inviteCode) {
            this.inviteCode = inviteCode;
            return this;
        }

        public Builder setAuthCode(String authCode) {
            this.authCode = authCode;
            return this;
        }

        public Builder setCaptcha(String val) {
            captcha = val;
            return this;
        }

        public Builder setCode(String code) {
            this.code = code;
            return this;
        }

        public Builder setLoginMethod(String val) {
            loginMethod = val;
            return this;
        }

        public Builder setMobile(String mobile) {
            this.mobile = mobile;
            return this;
        }

        public Builder setMobileCountryCode(String val) {
            mobileCountryCode = val;
            return this;
        }

        public Builder setMobileCountryName(String val) {
            mobileCountryName = val;
            return this;
        }

        public Builder setPassword(String password) {
            this.password = password;
            return this;
        }

        public Builder setUserCode(String userCode) {
            this.userCode = userCode;
            return this;
        }

        public Builder setWechatId(int wechatId) {
            this.wechatId = wechatId;
            return this;
        }

        public Builder setEmail(String email) {
            this.email = email;
            return this;
        }

        public Builder setCountry(String country) {
            this.country = country;
            return this;
        }

        /**
         * Every call creates a new request from the builder's current values. Because the
         * constructor copies the fields, later setter calls do not change requests already built.
         */
        public LoginRequest build() {
            return new LoginRequest(this);
        }
    }

    String authCode;
    String captcha;
    String code;
    String loginMethod;
    String mobile;
    String mobileCountryCode;
    String mobileCountryName;
    String password;
    String userCode;
    int wechatId;
    String email;
    String country;
    String inviteCode;

    /**
     * The constructor is public, so a request can also be made directly from a Builder. Each field
     * is copied by hand, so a new field needs a builder field, a setter and a copy here, or it
     * will silently stay null.
     */
    public LoginRequest(Builder builder) {
        authCode = builder.authCode;
        captcha = builder.captcha;
        code = builder.code;
        loginMethod = builder.loginMethod;
        mobile = builder.mobile;
        mobileCountryCode = builder.mobileCountryCode;
        mobileCountryName = builder.mobileCountryName;
        password = builder.password;
        userCode = builder.userCode;
        wechatId = builder.wechatId;
        email = builder.email;
        country = builder.country;
        inviteCode = builder.inviteCode;
    }

    /**
     * These three getters are the only public read access; the other fields are reachable only
     * from within this package.
     */
    public String getLoginMethod() {
        return loginMethod;
    }

    public String getCode() {
        return code;
    }

    public String getMobile() {
        return mobile;
    }

}
