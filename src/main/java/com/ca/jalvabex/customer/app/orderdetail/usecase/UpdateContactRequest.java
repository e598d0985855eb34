/*
 * Holds the data for changing an order's contact details: the contact's name, mobile number,
 * country code and country name, a flag for ordering on someone else's behalf, the user's own
 * mobile number, country code and country name, and a business type. Instances come only from
 * Builder.build, because the constructor is private. The builder tidies the phone inputs as they
 * are set, so build copies values that are already normalised.
 */
package com.ca.jalvabex.customer.app.orderdetail.usecase;

import android.text.TextUtils;

import java.io.Serializable;

public class UpdateContactRequest implements Serializable {
    //订单号
    private String orderSn;

    //自定义名字
    private String name;
    //自定义手机号
    private String mobile;

    //自定义区号名字
    private String mobileCountryName;
    //自定义区号
    private String mobileCountryCode;

    //是否帮他人下单
    private boolean isOther;

    //用户区号名字
    private String ownerMobileCountryName;
    //用户手机号
    private String ownerMobile;
    //用户区号
    private String ownerMobileCountryCode;

    private int businessType;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * Returns the isOther flag, which the builder sets through setIs_other; it is false unless
     * that setter is called.
     */
    public boolean isOtherOrder() {
        return isOther;
    }

    public String getOwnerMobile() {
        return ownerMobile;
    }

    public String getMobileCountryCode() {
        return mobileCountryCode;
    }

    public String getOwnerMobileCountryCode() {
        return ownerMobileCountryCode;
    }

    public int getBusinessType() {
        return businessType;
    }

    /**
     * Copies every builder field one for one; fields whose setter was never called stay null for
     * strings, false for isOther and 0 for businessType.
     */
    private UpdateContactRequest(Builder builder) {
        this.orderSn = builder.orderSn;
        this.name = builder.name;
        this.mobile = builder.mobile;
        this.mobileCountryName = builder.mobileCountryName;
        this.mobileCountryCode = builder.mobileCountryCode;
        this.isOther = builder.isOther;
        this.ownerMobileCountryName = builder.ownerMobileCountryName;
        this.ownerMobile = builder.ownerMobile;
        this.ownerMobileCountryCode = builder.ownerMobileCountryCode;
        this.businessType = builder.businessType;
    }

    public static class Builder {

        private String orderSn;

        //自定义名字
        private String name;
        //自定义手机号
        private String mobile;

        //自定义区号名字
        private String mobileCountryName;
        //自定义区号
        private String mobileCountryCode;

        //是否帮他人下单
        private boolean isOther;

        //用户区号名字
        private String ownerMobileCountryName;
        //用户手机号
        private String ownerMobile;
        //用户区号
        private String ownerMobileCountryCode;

        private int businessType;

        public Builder setOrderSn(String orderSn) {
            this.orderSn = orderSn;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setMobile(String mobile) {
            // Null or empty input becomes ""; anything else is trimmed and then has every hyphen
            // removed. For example, " 12-34-56 " gives "123456", and "   " passes the empty check
            // but trims to "".
            this.mobile = TextUtils.isEmpty(mobile) ? "" : mobile.trim().replaceAll("-", "");
            return this;
        }

        public Builder setMobileCountryCode(String mobileCountryCode) {
            // Only null or empty is replaced with ""; unlike the phone setters, the code is
            // neither trimmed nor stripped of hyphens, so " 1 " is stored as it is.
            this.mobileCountryCode = TextUtils.isEmpty(mobileCountryCode) ? "" : mobileCountryCode;
            return this;
        }

        public Builder setMobileCountryName(String mobileCountryName) {
            this.mobileCountryName = mobileCountryName;
            return this;
        }

        public Builder setIs_other(boolean isOther) {
            this.isOther = isOther;
            return this;
        }


        public Builder setOwnerCountryName(String ownerMobileCountryName) {
            this.ownerMobileCountryName = ownerMobileCountryName;
            return this;
        }

        public Builder setOwnerMobile(String ownerMobile) {
            // Same normalisation as setMobile: null or empty gives "", otherwise the value is
            // trimmed and every "-" is dropped.
            this.ownerMobile = TextUtils.isEmpty(ownerMobile) ? "" : ownerMobile.trim().replaceAll("-", "");

            return this;
        }

        public Builder setOwnerMobileCountryCode(String ownerMobileCountryCode) {
            // Same rule as setMobileCountryCode: only null or empty is mapped to "", and any other
            // text is kept untouched.
            this.ownerMobileCountryCode = TextUtils.isEmpty(ownerMobileCountryCode) ? "" : ownerMobileCountryCode;
            return this;
        }

        public Builder setBusinessType(int businessType) {
            this.businessType = businessType;
            return this;
        }

        public UpdateContactRequest build() {
            return new UpdateContactRequest(this);
        }
    }
}
