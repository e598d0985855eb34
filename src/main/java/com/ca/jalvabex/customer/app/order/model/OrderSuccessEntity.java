/*
 * Holds the result of creating an order, including ids, amounts, text for the success screen and
 * banner ads, and passes between Android components as a Parcelable. The Parcel constructor reads
 * the fields in exactly the order and with the same types that writeToParcel writes them. A field
 * added to one of these methods has to be added at the same position in the other. Otherwise every
 * later field is read from the wrong bytes. The getters and setters only read and write the
 * fields.
 */
package com.ca.jalvabex.customer.app.order.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ca.jalvabex.customer.bean.AdsBean;

import java.util.List;

/**
 * 创建订单完成实体
 */
public class OrderSuccessEntity implements Parcelable {

    private int orderId;//订单id
    private String discounts;//优惠
    private String alipayDiscounts;//支付宝优惠
    private String successMsg;//下单成功文案
    private String successDesc;//下单成功描述
    private String integral;//可获得积分
    private String estimatedTime;//预计送达时间
    private boolean isAutoSubscribe;//是否自动扣费
    private double price;//价格
    private String sn;//流水号
    private int payType;//订单支付的类型
    private String goodsPrice;//商品价格
    private int shippingType;//配送类型
    private String restaurantId;//餐馆id
    private String redPackage;//红包
    private List<AdsBean> orderBanner;//广告Banner
    /**
     * Exposed as getIsExpress and setIsExpress; it is the last value written to and read from the
     * parcel.
     */
    private int is_express;

    /**
     * Used only by CREATOR. The order here mirrors writeToParcel field by field; reading a type
     * out of step, for example an int where a String was written, shifts every later value.
     */
    protected OrderSuccessEntity(Parcel in) {
        orderId = in.readInt();
        discounts = in.readString();
        alipayDiscounts = in.readString();
        successMsg = in.readString();
        successDesc = in.readString();
        integral = in.readString();
        estimatedTime = in.readString();
        // The flag travels as one byte; 1 reads back as true and 0 as false.
        isAutoSubscribe = in.readByte() != 0;
        price = in.readDouble();
        sn = in.readString();
        payType = in.readInt();
        goodsPrice = in.readString();
        shippingType = in.readInt();
        restaurantId = in.readString();
        redPackage = in.readString();
        // Paired with writeTypedList, so AdsBean must provide a Parcelable CREATOR; a null list is
        // written as a -1 count and comes back as null instead of an empty list.
        orderBanner = in.createTypedArrayList(AdsBean.CREATOR);
        is_express = in.readInt();
    }

    /**
     * Required by the Parcelable contract to rebuild instances; newArray returns an array of the
     * given size filled with nulls.
     */
    public static final Creator<OrderSuccessEntity> CREATOR = new Creator<OrderSuccessEntity>() {
        @Override
        public OrderSuccessEntity createFromParcel(Parcel in) {
            return new OrderSuccessEntity(in);
        }

        @Override
        public OrderSuccessEntity[] newArray(int size) {
            return new OrderSuccessEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * flags is not used; each field is written in the order the Parcel constructor reads it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(orderId);
        dest.writeString(discounts);
        dest.writeString(alipayDiscounts);
        dest.writeString(successMsg);
        dest.writeString(successDesc);
        dest.writeString(integral);
        dest.writeString(estimatedTime);
        // Booleans go out as 1 or 0 so that readByte() != 0 restores them.
        dest.writeByte((byte) (isAutoSubscribe ? 1 : 0));
        dest.writeDouble(price);
        dest.writeString(sn);
        dest.writeInt(payType);
        dest.writeString(goodsPrice);
        dest.writeInt(shippingType);
        dest.writeString(restaurantId);
        dest.writeString(redPackage);
        dest.writeTypedList(orderBanner);
        dest.writeInt(is_express);
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getDiscounts() {
        return discounts;
    }

    public void setDiscounts(String discounts) {
        this.discounts = discounts;
    }

    public String getAlipayDiscounts() {
        return alipayDiscounts;
    }

    public void setAlipayDiscounts(String alipayDiscounts) {
        this.alipayDiscounts = alipayDiscounts;
    }

    public String getSuccessMsg() {
        return successMsg;
    }

    public void setSuccessMsg(String successMsg) {
        this.successMsg = successMsg;
    }

    public String getSuccessDesc() {
        return successDesc;
    }

    public void setSuccessDesc(String successDesc) {
        this.successDesc = successDesc;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getEstimatedTime() {
        return estimatedTime;
    }

    public void setEstimatedTime(String estimatedTime) {
        this.estimatedTime = estimatedTime;
    }

    public boolean isAutoSubscribe() {
        return isAutoSubscribe;
    }

    public void setAutoSubscribe(boolean autoSubscribe) {
        isAutoSubscribe = autoSubscribe;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public int getShippingType() {
        return shippingType;
    }

    public void setShippingType(int shippingType) {
        this.shippingType = shippingType;
    }

    public String getRestaurantId() {
        return restaurantId;
    }

    public void setRestaurantId(String restaurantId) {
        this.restaurantId = restaurantId;
    }

    public String getRedPackage() {
        return redPackage;
    }

    public void setRedPackage(String redPackage) {
        this.redPackage = redPackage;
    }

    public List<AdsBean> getOrderBanner() {
        return orderBanner;
    }

    public void setOrderBanner(List<AdsBean> orderBanner) {
        this.orderBanner = orderBanner;
    }

    /**
     * The accessor names drop the underscore used by the field is_express.
     */
    public int getIsExpress() {
        return is_express;
    }

    public void setIsExpress(int is_express) {
        this.is_express = is_express;
    }
}
