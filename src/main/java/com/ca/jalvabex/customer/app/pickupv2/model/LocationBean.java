/*
 * Holds one coordinate pair, set once in the constructor and read through its getters.
 */
package com.ca.jalvabex.customer.app.pickupv2.model;

/**
 * 一个坐标点（自取地图的中心点或可视区域的角点），按 lat / lon 发送
 */
public class LocationBean {

    /**
     * Neither value is checked for range when it is set.
     */
    private final double lat;
    private final double lon;

    public LocationBean(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }
}
