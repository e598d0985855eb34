/*
 * Parcelable holder of seven payment-request strings that getWxPayReq copies one-to-one into a
 * WxReq.PayReq. Values go in through individual setters and there are no getters. They come out
 * only through getWxPayReq, toString or parceling. writeToParcel and the Parcel constructor handle
 * the strings in the same fixed order.
 */
package com.ca.jalvabex.customer.app.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

import ca.jalvabex.android.pay.wxpay.WxReq;

public class WxPayVoucherBean implements Parcelable {
    /**
     * 时间戳
     */
    private String timeStamp;
    /**
     * package
     */
    private String packageValue;
    /**
     * appid
     */
    private String appId;
    /**
     * sign
     */
    private String sign;
    /**
     * prepay id
     */
    private String prepayId;
    /**
     * partner id
     */
    private String partnerId;
    /**
     * nonce str
     */
    private String nonceStr;

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    /**
     * Builds a new PayReq on each call, copying every field directly. A field that was never set
     * stays null in the request.
     */
    public WxReq.PayReq getWxPayReq() {
        WxReq.PayReq req = new WxReq.PayReq();
        req.timeStamp = this.timeStamp;
        req.packageValue = this.packageValue;
        req.appId = this.appId;
        req.sign = this.sign;
        req.prepayId = this.prepayId;
        req.partnerId = this.partnerId;
        req.nonceStr = this.nonceStr;
        return req;
    }

    /**
     * Prints all seven fields, sign included; unset fields appear as null.
     */
    @Override
    public String toString() {
        return "WxPayVoucherBean{" +
                "timeStamp='" + timeStamp + '\'' +
                ", packageValue='" + packageValue + '\'' +
                ", appId='" + appId + '\'' +
                ", sign='" + sign + '\'' +
                ", prepayId='" + prepayId + '\'' +
                ", partnerId='" + partnerId + '\'' +
                ", nonceStr='" + nonceStr + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order: timeStamp, packageValue, appId, sign, prepayId, partnerId, nonceStr; the Parcel
     * constructor must read in exactly this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.timeStamp);
        dest.writeString(this.packageValue);
        dest.writeString(this.appId);
        dest.writeString(this.sign);
        dest.writeString(this.prepayId);
        dest.writeString(this.partnerId);
        dest.writeString(this.nonceStr);
    }

    /**
     * The only constructor, and it is protected; outside the package and subclasses, CREATOR is
     * how instances are made.
     */
    protected WxPayVoucherBean(Parcel in) {
        this.timeStamp = in.readString();
        this.packageValue = in.readString();
        this.appId = in.readString();
        this.sign = in.readString();
        this.prepayId = in.readString();
        this.partnerId = in.readString();
        this.nonceStr = in.readString();
    }

    /**
     * Required by Parcelable; newArray returns an array of nulls of the requested size.
     */
    public static final Creator<WxPayVoucherBean> CREATOR = new Creator<WxPayVoucherBean>() {
        @Override
        public WxPayVoucherBean createFromParcel(Parcel source) {
            return new WxPayVoucherBean(source);
        }

        @Override
        public WxPayVoucherBean[] newArray(int size) {
            return new WxPayVoucherBean[size];
        }
    };
}
