/*
 * Login request body built through its nested Builder: callers set only the fields their login
 * method needs, and build() copies every builder field into a new LoginRequest. The request's
 * fields are package-private with no accessors, so once built they are reachable only from code in
 * this package.
 */
package ca.jalvabex.information.bean.request;

import ca.jalvabex.common.base.request.BaseRequest;

/**
 * 登录请求类
 */
public class LoginRequest extends BaseRequest {

    /**
     * Set only by the constructor from the Builder; the request itself has no setters.
     */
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
     * Primitive, so an unset WeChat id is 0 rather than null, unlike the string fields.
     */
    int wechatId;
    String email;
    String country;

    /**
     * Copies the values the builder holds now; setters called on the builder afterwards do not
     * change this request.
     */
    public LoginRequest(Builder builder) {
        this.authCode = builder.authCode;
        this.captcha = builder.captcha;
        this.code = builder.code;
        this.loginMethod = builder.loginMethod;
        this.mobile = builder.mobile;
        this.mobileCountryCode = builder.mobileCountryCode;
        this.mobileCountryName = builder.mobileCountryName;
        this.password = builder.password;
        this.userCode = builder.userCode;
        this.wechatId = builder.wechatId;
        this.email = builder.email;
        this.country = builder.country;
    }

    /**
     * Fluent builder: each setter stores one value and returns this, so calls can chain; unset
     * strings stay null.
     */
    public static class Builder {
        /**
         * 验证码
         */
        String authCode;

        /**
         * 极验返回缓存码
         */
        String captcha;

        /**
         * 商品人唯一标识，可为空
         */
        String code;

        /**
         * 登录方式
         */
        String loginMethod;

        /**
         * 手机号
         */
        String mobile;

        /**
         * 手机国家代码
         */
        String mobileCountryCode;

        /**
         * 手机国家名称
         */
        String mobileCountryName;

        /**
         * 密码
         */
        String password;

        /**
         * 客户端ID
         */
        String userCode;

        /**
         * 微信用户id
         */
        int wechatId;

        /**
         * 邮箱
         */
        String email;

        /**
         * 国家
         */
        String country;

        /**
         * Starts with every string field null and wechatId 0.
         */
        public Builder() {

        }

        public Builder setAuthCode(String authCode) {
            this.authCode = authCode;
            return this;
        }

        public Builder setCaptcha(String captcha) {
            this.captcha = captcha;
            return this;
        }

        public Builder setCode(String code) {
            this.code = code;
            return this;
        }

        public Builder setLoginMethod(String loginMethod) {
            this.loginMethod = loginMethod;
            return this;
        }

        public Builder setMobile(String mobile) {
            this.mobile = mobile;
            return this;
        }

        public Builder setMobileCountryCode(String mobileCountryCode) {
            this.mobileCountryCode = mobileCountryCode;
            return this;
        }

        public Builder setMobileCountryName(String mobileCountryName) {
            this.mobileCountryName = mobileCountryName;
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
         * Can be called more than once; each call returns a separate request with the current
         * values, so one builder can produce several requests.
         */
        public LoginRequest build(){
            return new LoginRequest(this);
        }
    }
}
