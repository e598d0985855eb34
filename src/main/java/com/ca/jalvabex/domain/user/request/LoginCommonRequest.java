/*
 * Holds the phone-and-code account request, built once through the nested Builder. The fields
 * carry SerializedName for Gson, and toMap gives the same names as a map that the
 * change-bind-phone use case sends as its body. The private constructor copies each Builder value
 * into a final field, so a built request never changes afterwards. Gson skips idToken because it
 * is transient, and toMap never reads it either, so it only leaves through getIdToken.
 */
package com.ca.jalvabex.domain.user.request;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

import ca.jalvabex.common.base.request.BaseRequest;

/**
 * The request body shared by the phone-and-code account calls (confirm a code, reset the password
 * and log in, bind or change the phone). Fields not set are left out of the JSON. The id token is
 * no body field: it travels as the "idToken" header of the bind call.
 */
public class LoginCommonRequest extends BaseRequest {

    @SerializedName("mobile")
    private final String mobile;
    @SerializedName("captcha")
    private final String captcha;
    @SerializedName("mobileCountryCode")
    private final String mobileCountryCode;
    @SerializedName("mobileCountryName")
    private final String mobileCountryName;
    @SerializedName("password")
    private final String password;
    @SerializedName("source")
    private final String source;
    /**
     * Being transient keeps idToken out of any Gson output of this object.
     */
    private final transient String idToken;

    /**
     * Reads the Builder's values at the moment build runs. Later setter calls on the same Builder
     * do not reach a request already built.
     */
    private LoginCommonRequest(Builder builder) {
        mobile = builder.mobile;
        captcha = builder.captcha;
        mobileCountryCode = builder.mobileCountryCode;
        mobileCountryName = builder.mobileCountryName;
        password = builder.password;
        source = builder.source;
        idToken = builder.idToken;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCaptcha() {
        return captcha;
    }

    public String getMobileCountryCode() {
        return mobileCountryCode;
    }

    public String getMobileCountryName() {
        return mobileCountryName;
    }

    public String getPassword() {
        return password;
    }

    public String getSource() {
        return source;
    }

    public String getIdToken() {
        return idToken;
    }

    /**
     * The body fields that are set, by their JSON names.
     */
    public Map<String, Object> toMap() {
        // A new HashMap is made on each call. For example, with only mobile and captcha set, the
        // result has exactly those two keys.
        Map<String, Object> map = new HashMap<>();
        putIfSet(map, "mobile", mobile);
        putIfSet(map, "captcha", captcha);
        putIfSet(map, "mobileCountryCode", mobileCountryCode);
        putIfSet(map, "mobileCountryName", mobileCountryName);
        putIfSet(map, "password", password);
        putIfSet(map, "source", source);
        return map;
    }

    /**
     * Only null is skipped, so a field set to null and a field never set give the same map.
     */
    private static void putIfSet(Map<String, Object> map, String key, String value) {
        if (value != null) {
            map.put(key, value);
        }
    }

    /**
     * Each setter returns the same Builder for chaining. Any field left unset stays null, so toMap
     * leaves it out.
     */
    public static class Builder {
        private String mobile;
        private String captcha;
        private String mobileCountryCode;
        private String mobileCountryName;
        private String password;
        private String source;
        private String idToken;

        public Builder mobile(String mobile) {
            this.mobile = mobile;
            return this;
        }

        public Builder captcha(String captcha) {
            this.captcha = captcha;
            return this;
        }

        public Builder mobileCountryCode(String mobileCountryCode) {
            this.mobileCountryCode = mobileCountryCode;
            return this;
        }

        public Builder mobileCountryName(String mobileCountryName) {
            this.mobileCountryName = mobileCountryName;
            return this;
        }

        public Builder password(String password) {
            this.password = password;
            return this;
        }

        public Builder source(String source) {
            this.source = source;
            return this;
        }

        /**
         * The id token is stored on the request, but it never enters the body map.
         */
        public Builder idToken(String idToken) {
            this.idToken = idToken;
            return this;
        }

        /**
         * May be called more than once; each call makes a new request from the values then set. No
         * field is checked for presence, so an empty Builder gives a request whose toMap is empty.
         */
        public LoginCommonRequest build() {
            return new LoginCommonRequest(this);
        }
    }
}
