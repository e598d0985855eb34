/*
 * Holds one errand request in memory: a pickup address, a delivery address, and free-text goods,
 * weight and remark. Each field is a plain property whose getter and setter hand back and store
 * the reference as given, with no checks. Every field starts as null and stays null until it is
 * set. toString prints the two addresses through their own toString and wraps the three strings in
 * single quotes.
 */
package com.ca.jalvabex.customer.bean;

import com.ca.jalvabex.customer.dao.address.ShippingAddress;

public class RunErrandCacheBean {

    private ShippingAddress pickupAddress;
    private ShippingAddress shippingAddress;
    private String errandGoods;
    /**
     * Weight is kept as text, so no unit, number format or range is enforced here.
     */
    private String errandWeight;
    private String userRemark;

    public ShippingAddress getPickupAddress() {
        return pickupAddress;
    }

    public void setPickupAddress(ShippingAddress pickupAddress) {
        this.pickupAddress = pickupAddress;
    }

    public ShippingAddress getShippingAddress() {
        return shippingAddress;
    }

    public void setShippingAddress(ShippingAddress shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    public String getErrandGoods() {
        return errandGoods;
    }

    public void setErrandGoods(String errandGoods) {
        this.errandGoods = errandGoods;
    }

    public String getErrandWeight() {
        return errandWeight;
    }

    public void setErrandWeight(String errandWeight) {
        this.errandWeight = errandWeight;
    }

    public String getUserRemark() {
        return userRemark;
    }

    public void setUserRemark(String userRemark) {
        this.userRemark = userRemark;
    }

    @Override
    public String toString() {
        return "RunErrandCacheBean{" +
                "pickupAddress=" + pickupAddress +
                ", shippingAddress=" + shippingAddress +
                ", errandGoods='" + errandGoods + '\'' +
                ", errandWeight='" + errandWeight + '\'' +
                ", userRemark='" + userRemark + '\'' +
                '}';
    }
}
