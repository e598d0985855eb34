/*
 * Carries an order's summary for a customer-service session and turns it into a UDeskProductBean.
 * Five strings are parcelled in a fixed order, and the Parcel constructor must read them back in
 * that same order. The image URL is kept raw and is only expanded through RequestUtils when read
 * through getImgUrl.
 */
package com.ca.jalvabex.customer.app.orderdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import ca.jalvabex.android.udesk.model.UDeskProductBean;

import com.ca.jalvabex.customer.utils.RequestUtils;

public class OrderDetailServiceInfoBean implements Parcelable {
    private String orderSn;
    private String imgUrl;
    private String merchantName;
    private String goodsName;
    private String totalPrice;

    public String getOrderSn() {
        return orderSn;
    }

    /**
     * The field keeps the raw value, and the raw value is what writeToParcel writes, so the
     * assembly runs again on every call.
     */
    public String getImgUrl() {
        return RequestUtils.assembleImageUrl(imgUrl);
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    /**
     * The sn is orderSn with partnerDeliveryText appended directly, with no separator: "123" and
     * "-P" give "123-P". A null text becomes "123null" by Java string concatenation. The URL goes
     * through getImgUrl, so it is the assembled form.
     */
    public UDeskProductBean createUdeskProductBean(String partnerDeliveryText) {
        UDeskProductBean productBean = new UDeskProductBean();
        productBean.setSn(orderSn + partnerDeliveryText);
        productBean.setGoodsName(goodsName);
        productBean.setUrl(getImgUrl());
        productBean.setStoreName(merchantName);
        productBean.setTotal(totalPrice);
        return productBean;
    }

    /**
     * Read order must match writeToParcel: orderSn, imgUrl, merchantName, goodsName, totalPrice.
     */
    protected OrderDetailServiceInfoBean(Parcel in) {
        orderSn = in.readString();
        imgUrl = in.readString();
        merchantName = in.readString();
        goodsName = in.readString();
        totalPrice = in.readString();
    }

    public static final Creator<OrderDetailServiceInfoBean> CREATOR = new Creator<OrderDetailServiceInfoBean>() {
        @Override
        public OrderDetailServiceInfoBean createFromParcel(Parcel in) {
            return new OrderDetailServiceInfoBean(in);
        }

        @Override
        public OrderDetailServiceInfoBean[] newArray(int size) {
            return new OrderDetailServiceInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderSn);
        dest.writeString(imgUrl);
        dest.writeString(merchantName);
        dest.writeString(goodsName);
        dest.writeString(totalPrice);
    }
}
