/*
 * Holds the fields of a request to send a verification code to a mobile number: phone, country
 * name, country code, source, invite code and send kind. It extends BaseRequest. The public
 * constructor needs a Builder and copies its values once. The class has getters but no setters, so
 * its fields don't change after construction.
 */
package ca.jalvabex.android.login.request;

import ca.jalvabex.common.base.request.BaseRequest;

public class SendAuthCodeRequest extends BaseRequest {


    private String mobile;
    private String mobileCountryName;
    private String mobileCountryCode;
    private String source;
    private String inviteCode;
    private String sendKind;


    public String getSendKind() {
        return sendKind;
    }

    public String getMobile() {
        return mobile;
    }


    public String getMobileCountryName() {
        return mobileCountryName;
    }

    public String getMobileCountryCode() {
        return mobileCountryCode;
    }

    public String getSource() {
        return source;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public SendAuthCodeRequest(Builder builder) {
        this.mobile = builder.mobile;
        this.mobileCountryName = builder.mobileCountryName;
        this.mobileCountryCode = builder.mobileCountryCode;
        this.source = builder.source;
        this.inviteCode = builder.inviteCode;
        this.sendKind = builder.sendKind;
    }

    /**
     * Each setter returns the same builder so calls can be chained. Any field that is never set
     * stays null in the built request.
     */
    public static class Builder {

        private String mobile;
        private String mobileCountryName;
        private String mobileCountryCode;
        private String source;
        private String inviteCode;
        private String sendKind;


        public Builder setSendKind(String sendKind) {
            this.sendKind = sendKind;
            return this;
        }

        public Builder setInviteCode(String inviteCode) {
            this.inviteCode = inviteCode;
            return this;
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
         * Each call makes a new request from the builder's values at that moment. One builder can
         * therefore produce several requests, and later setter calls don't change requests already
         * built.
         */
        public SendAuthCodeRequest build() {
            return new SendAuthCodeRequest(this);
        }

    }
}
