/*
 * Carries a restaurant's position and distance texts, which have getters only. It also holds the
 * user's query coordinates, which only the two setters fill.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.module;

/**
 * 商家位置：商家坐标、距离描述；用户坐标由请求带入后回填（不来自接口）
 */
public class RestaurantLocationBean {

    /**
     * Boxed Doubles, so a missing coordinate reads as null.
     */
    private Double shopLat; //商家纬度
    private Double shopLon; //商家经度
    private String distanceDesc; //地图气泡上的距离描述
    private String detailDistanceDesc; //配送方式文案中替换&distance&的距离描述

    /**
     * Primitive and transient, so these read 0.0 until set and are skipped by serializers that
     * honor the transient modifier.
     */
    private transient double userLat; //查询时用户所在纬度
    private transient double userLon; //查询时用户所在经度

    public Double getShopLat() {
        return shopLat;
    }

    public Double getShopLon() {
        return shopLon;
    }

    public String getDistanceDesc() {
        return distanceDesc;
    }

    public String getDetailDistanceDesc() {
        return detailDistanceDesc;
    }

    public double getUserLat() {
        return userLat;
    }

    public void setUserLat(double userLat) {
        this.userLat = userLat;
    }

    public double getUserLon() {
        return userLon;
    }

    public void setUserLon(double userLon) {
        this.userLon = userLon;
    }
}
