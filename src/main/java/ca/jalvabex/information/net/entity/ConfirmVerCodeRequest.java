/*
 * Holds the values for a verification-code confirmation request. A Builder collects them, and
 * build() copies them into a new instance through the private constructor. Once built, every field
 * can still be changed through its setter. The header map is copied by reference, not duplicated,
 * so the request and the builder share the same map object.
 */
package ca.jalvabex.information.net.entity;

import ca.jalvabex.common.base.request.BaseRequest;

import java.util.Map;

public class ConfirmVerCodeRequest extends BaseRequest {

    private String mobile;
    private String mobileCountryName;
    private String mobileCountryCode;
    private String captcha;
    private String source;
    private String password;
    /**
     * Extra header entries. This stays null unless Builder.headerUserName or setHeadMap was
     * called.
     */
    private Map<String,String>  headMap;

    /**
     * Only reachable through Builder.build(). Fields the builder never set arrive here as null.
     */
    private ConfirmVerCodeRequest(Builder builder) {
        mobile = builder.mobile;
        mobileCountryName = builder.mobileCountryName;
        mobileCountryCode = builder.mobileCountryCode;
        captcha = builder.captcha;
        source = builder.source;
        password = builder.password;
        headMap = builder.headMap;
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

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Map<String, String> getHeadMap() {
        return headMap;
    }

    public void setHeadMap(Map<String, String> headMap) {
        this.headMap = headMap;
    }

    /**
     * Does no validation, so build() succeeds with any mix of fields, including none at all. The
     * builder can be reused: each build() call creates another instance holding the current
     * values.
     */
    public static class Builder{

        String mobile;
        String mobileCountryName;
        String mobileCountryCode;
        String captcha;
        String source;
        String password;
        Map<String,String>  headMap;

        public Builder(){
        }

        public Builder mobile(String mobile){
            this.mobile = mobile;
            return this;
        }

        public Builder mobileCountryName(String mobileCountryName){
            this.mobileCountryName = mobileCountryName;
            return this;
        }

        public Builder mobileCountryCode(String mobileCountryCode){
            this.mobileCountryCode = mobileCountryCode;
            return this;
        }

        public Builder captcha(String captcha){
            this.captcha = captcha;
            return this;
        }

        public Builder source(String source){
            this.source = source;
            return this;
        }

        public Builder password(String password){
            this.password = password;
            return this;
        }

        /**
         * Stores the whole map as headMap rather than a single user-name entry. Because the map is
         * kept by reference, later changes the caller makes to it show up in every request built
         * from it.
         */
        public Builder headerUserName(Map<String,String> headMap){
            this.headMap = headMap;
            return this;
        }

        public ConfirmVerCodeRequest build(){
            return new ConfirmVerCodeRequest(this);
        }
    }
}
