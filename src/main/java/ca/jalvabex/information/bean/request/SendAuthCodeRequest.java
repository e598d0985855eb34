/*
 * Request for sending a verification code to a mobile number, made through its Builder. Unlike
 * LoginRequest it has public getters and setters, so its fields can still be read or changed after
 * build().
 */
package ca.jalvabex.information.bean.request;

import ca.jalvabex.common.base.request.BaseRequest;

/**
 * 发送验证码请求类
 */
public class SendAuthCodeRequest extends BaseRequest {

    private String mobile;
    private String mobileCountryName;
    private String mobileCountryCode;
    private String source;

    /**
     * Copies the four builder values; a null builder field leaves the request field null.
     */
    public SendAuthCodeRequest(Builder builder) {
        this.mobile = builder.mobile;
        this.mobileCountryName = builder.mobileCountryName;
        this.mobileCountryCode = builder.mobileCountryCode;
        this.source = builder.source;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobileCountryName() {
        return mobileCountryName;
    }

    public void setMobileCountryName(String mobileCountryName) {
        this.mobileCountryName = mobileCountryName;
    }

    public String getMobileCountryCode() {
        return mobileCountryCode;
    }

    public void setMobileCountryCode(String mobileCountryCode) {
        this.mobileCountryCode = mobileCountryCode;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }


    /**
     * Each setter stores one value and returns the builder for chaining; its fields are private,
     * so build() is the only way their values leave it.
     */
    public static class Builder {

        /**
         * 手机号
         */
        private String mobile;

        /**
         * 手机国家名称
         */
        private String mobileCountryName;

        /**
         * 手机国家代码 缩写：ca
         */
        private String mobileCountryCode;

        /**
         * 请求来源
         */
        private String source;

        public Builder() {

        }

        public Builder setMobile(String mobile) {
            this.mobile = mobile;
            return this;
        }

        public Builder setMobileCountryName(String mobileCountryName) {
            this.mobileCountryName = mobileCountryName;
            return this;
        }

        public Builder setMobileCountryCode(String mobileCountryCode) {
            this.mobileCountryCode = mobileCountryCode;
            return this;
        }

        public Builder setSource(String source) {
            this.source = source;
            return this;
        }

        /**
         * Returns a new request per call, so reusing the builder gives separate objects with the
         * same values.
         */
        public SendAuthCodeRequest build(){
            return new SendAuthCodeRequest(this);
        }
    }
}
